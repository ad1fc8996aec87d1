/*
 * Displays a message in an always-on-top window placed at the top-right of a given frame, with a
 * scroll pane above Finished and Cancel buttons. The constructor builds it hidden. A caller runs
 * setDialogue to size and place it and hand the text to the dialogue object, then shows it. With
 * no layout manager, resizeScrollPane, run whenever the content pane is resized, sizes the scroll
 * pane and moves both buttons under it. Both buttons dispose the window.
 */
package galdarel;

import fweconlab.JEconLabDialogue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class DetachedFrame extends JFrame
{
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	
	JEconLabDialogue dialogue;
	JScrollPane scrollPane;
	/**
	 * Its height decides how much room resizeScrollPane leaves below the scroll pane, and its x
	 * anchors both buttons.
	 */
	JButton buttonFinished;
	JButton buttonCancel;
	Dimension dimButton;
	
	JFrame parent;

	/**
	 * Create the frame.
	 */
	public DetachedFrame( ParentFrame parent)
	{
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
		this.parent = parent;

		setAlwaysOnTop( true);
		setTitle("Child Frame");
		// Stays hidden until a caller shows it after setDialogue.
		setVisible( false);

		contentPane = new JPanel();
		
		// Scrollpane and Button need to resize with the dialog
		contentPane.addComponentListener
		(
			new ComponentAdapter() {

				@Override
				public void componentResized(ComponentEvent arg0) {
					// Runs when the content pane changes size, such as when the window is first
					// shown or the user drags its edge.
					resizeScrollPane();
					
				}
			}
		);
		
		contentPane.setBorder(new EmptyBorder( 5, 5, 5, 5));
		contentPane.setLayout(null);
		Dimension dim = new Dimension( 200, 200);
		setPreferredSize( dim);
		setContentPane( contentPane);

		buttonFinished = new JButton("Finished");
		buttonFinished.addActionListener
		( 
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) { closeDetachedFrame( ); } 
			}
		);
		buttonFinished.setBounds( 32, 78, 92, 30);
		contentPane.add( buttonFinished);
		
		buttonCancel = new JButton("Cancel");
		buttonCancel.addActionListener
		( 
			new ActionListener() 
			{
				@Override
				public void actionPerformed( ActionEvent arg0)
				{
					closeDetachedFrame();
				}
			}
		);
		
		// This starting position is replaced on the first resize, which puts Cancel 100 pixels
		// right of Finished.
		buttonCancel.setBounds( 131, 79, 86, 30);
		contentPane.add( buttonCancel);

		scrollPane = new JScrollPane();
		contentPane.add( scrollPane);

		dialogue = new JEconLabDialogue( scrollPane);

		contentPane.setOpaque( true);
	}

	/**
	 * With a 170-pixel-high content pane and a 30-pixel Finished button, the scroll pane becomes
	 * frame-width by 140, Finished moves to (32,140), and the same Point, moved on by 100, puts
	 * Cancel at (132,140).
	 */
	private void resizeScrollPane()
	{
		Dimension dimDetachedFrame = getSize();

		// Resize the scroll pane
		int iScrollPaneHeight = contentPane.getHeight() - buttonFinished.getSize().height;
		Dimension dimScrollPane = new Dimension( dimDetachedFrame.width, iScrollPaneHeight); 
		scrollPane.setSize( dimScrollPane);

		// Locate the button(s)
		Point buttonCloseLocation = buttonFinished.getLocation();
		buttonCloseLocation.y = iScrollPaneHeight;

		buttonFinished.setLocation( buttonCloseLocation);
		buttonCloseLocation.x += 100;
		buttonCancel.setLocation( buttonCloseLocation);
	}

	
	// setDialogue - set the content and the size of the detached frame
	protected void setDialogue( JFrame parent, Dimension dimDetachedFrame, String strMessage)
	{
		setSize( dimDetachedFrame);

		Rectangle rectParentFrame = parent.getBounds();
		// Covers the whole frame size until resizeScrollPane trims its height to leave room for
		// the buttons.
		scrollPane.setSize( dimDetachedFrame);

		// Right-aligns with the given frame: for bounds (100,100,450,300) and width 100, this
		// window goes to x = 450, y = 100.
		setLocation( 
			rectParentFrame.x + rectParentFrame.width - dimDetachedFrame.width
			, rectParentFrame.y);

		dialogue.setDialogueText( strMessage);
	}

	private void closeDetachedFrame()
	{
		// Releases the native window only; ParentFrame keeps the reference, so the same frame is
		// shown again on the next message.
		dispose();
	}

	
} //class DetachedFrame
