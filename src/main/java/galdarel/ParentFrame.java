/*
 * Starts the demo. main builds this frame on the Swing event thread, and its buttons create a
 * detached frame or open an intermediate frame. The detachedFrame field and
 * initializeDetachedFrame are package-visible, so the intermediate frame can create, place and
 * show the detached frame itself. Closing this window exits the program.
 */
package galdarel;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class ParentFrame extends JFrame 
{
	/**
	 * Holds only the newest intermediate frame; each button click opens another.
	 */
	IntermediateFrame intermediateFrame;

	///////////////////////////////////////////////////////////////////////////
	// IMPORTANT: this is where one changes the document and lab component data
	Rectangle rectDefaultDetachedFrameBounds = new Rectangle( 0, 0, 200, 200);

	String strJavaFilePath = "";
	String strLabComponentsFilePath = "";
	String strLabName = "";

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	/**
	 * Shared with IntermediateFrame, which creates it through initializeDetachedFrame when null
	 * and shows it; it stays set after being disposed.
	 */
	DetachedFrame detachedFrame;

	/**
	 * Create the frame.
	 */
	public ParentFrame()
	{
		// Closing this frame ends the whole program, including any open child windows.
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JButton buttonInitializeDetachedFrame = new JButton("Initialize Detached Frame");
		buttonInitializeDetachedFrame.addActionListener( 
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) { initializeDetachedFrame( ); } 
			}
		);
		
		buttonInitializeDetachedFrame.setBounds( 29, 61, 218, 29);
		contentPane.add( buttonInitializeDetachedFrame);
		
		JButton buttonInitializeIntermediateFrame = new JButton("Initialize Intermediate Frame");
		buttonInitializeIntermediateFrame.addActionListener
		( 
			new ActionListener() 
			{

				@Override
				public void actionPerformed(ActionEvent arg0) { initializeIntermediateFrame(); }
			}
		);
		buttonInitializeIntermediateFrame.setBounds( 29, 115, 218, 29);
		contentPane.add( buttonInitializeIntermediateFrame);

		setTitle("Parent Frame");
		
		requestFocus();
		setVisible(true);
	}
	
	void initializeDetachedFrame()
	{
		// Replaces any earlier detached frame in the field with a new hidden one; it appears only
		// when an intermediate frame writes a message.
		detachedFrame = new DetachedFrame( this);
	}

	private void initializeIntermediateFrame()
	{
		// Each click opens another visible intermediate frame and keeps only the newest in the
		// field.
		intermediateFrame = new IntermediateFrame( this);
	}
	
	private void exit()
	{
		System.exit(0);
	}

	// Main
	public static void main( String[] args)
	{
		// Builds the frame on the event dispatch thread, as Swing requires; the constructor makes
		// it visible.
		EventQueue.invokeLater
		(
			new Runnable() 
			{
				public void run() 
				{
					try {
						
						ParentFrame parentFrame = new ParentFrame();
						
						
					} catch (Exception e) {
						// Exceptions from construction are printed and not rethrown.
						e.printStackTrace();
					}
				}
			}
		);
	} // main
}
