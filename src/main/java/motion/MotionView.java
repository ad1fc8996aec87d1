/*
 * Builds a fixed-size window with absolute positioning: a label that JGraph draws on, and two
 * vertical scroll bars, each with a centred caption. The X-velocity scroll bar is handed to a
 * JEconLabSlider, which is set up from a spec string and given its caption label. The constructor
 * keeps the controller, shows the frame and only then draws the graph axes into the label.
 */
package motion;

import fweconlab.JEconLabSlider;

import fwgeneral.swing.JGraph;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MotionView extends JFrame 
{
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	MotionController c;
	JGraph graph;
	JLabel labelGraph;
	private JScrollBar scrollBarXVelocity;
	private JScrollBar scrollBarYAccel;
	private JEconLabSlider sliderXVelocity;
	private JEconLabSlider sliderYAccel;
	private JLabel labelYAccel;
	
	public MotionView(MotionController c)
	{
		// --- Create the Frame
		this.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE); //Deal with close button
		this.setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout each component's setBounds fixes its position and size, so these
		// coordinates are the whole layout and nothing reflows when the frame is resized.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		labelGraph = new JLabel("Label Graph");
		labelGraph.setBounds(19, 25, 292, 241);
		contentPane.add(labelGraph);
		
		scrollBarXVelocity = new JScrollBar();
		scrollBarXVelocity.setBounds(359, 25, 15, 96);
		contentPane.add(scrollBarXVelocity);
		
		JLabel labelXVelocity = new JLabel("X-Velocity");
		labelXVelocity.setHorizontalAlignment(SwingConstants.CENTER);
		labelXVelocity.setBounds(320, -3, 92, 16);
		contentPane.add(labelXVelocity);


		scrollBarYAccel = new JScrollBar();
		scrollBarYAccel.setBounds(362, 170, 15, 96);
		contentPane.add(scrollBarYAccel);
		
		labelYAccel = new JLabel("Y-Accel");
		labelYAccel.setHorizontalAlignment(SwingConstants.CENTER);
		labelYAccel.setBounds(323, 142, 92, 16);
		contentPane.add(labelYAccel);
		
		//This connects the X-velocity scroll bar and its label to a slider.
		sliderXVelocity = new JEconLabSlider(scrollBarXVelocity);
		sliderXVelocity.init("0 10 .5 0");
		sliderXVelocity.init(labelXVelocity);
		
		//Copy the controller locally. 
		this.c = c;	
				
		//Make the JFrame visible.
		setVisible( true);
		
		// Runs after the label has been added with its bounds and the frame is visible, so JGraph
		// receives the label at its final size.
		drawGraph(); 
	} // constructor
	
	private void drawGraph() {
		String strAxisDataRange = "0 0 100 200";
		String strAxisNames = "F F";
		graph = new JGraph(labelGraph, strAxisDataRange);
		graph.drawAxes();
	}
}
