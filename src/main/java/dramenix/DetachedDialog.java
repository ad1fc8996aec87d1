/*
 * Shows a message in a small always-on-top dialog placed against the top-right corner of a given
 * frame. The dialog holds a scroll pane with a close button below it. The constructor builds it
 * hidden. A caller then runs setDialogue to size it, place it and hand the text to the dialogue
 * object, and then makes it visible. The content pane has no layout manager, so resizeScrollPane,
 * run from a resize listener, gives the scroll pane its size and moves the button under it.
 */
package dramenix;

import fweconlab.JEconLabDialogue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class DetachedDialog extends JDialog
{
	private static final long serialVersionUID = 1L;
	/**
	 * Uses absolute positioning, so each child keeps whatever bounds the code sets on it.
	 */
	private JPanel contentPane;
	
	JEconLabDialogue dialogue;
	/**
	 * Gets no bounds in the constructor; it keeps location 0,0, and its size comes from
	 * setDialogue and resizeScrollPane.
	 */
	JScrollPane scrollPane;
	JButton buttonCloseDetachedFrame;
	Dimension dimButton;
	
	JFrame parent;

	/**
	 * Create the frame.
	 */
	public DetachedDialog( ParentFrame parent)
	{
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		this.parent = parent;

		setAlwaysOnTop(true);
		setTitle("Child Frame");
		// Stays hidden after construction; the caller shows it once setDialogue has run.
		setVisible(false);

		contentPane = new JPanel();
		
		// Scrollpane and Button need to resize with the dialog
		contentPane.addComponentListener
		(
			new ComponentAdapter() {

				@Override
				public void componentResized(ComponentEvent arg0) {
					// The listener sits on the content pane, so it runs whenever the dialog's
					// resize changes the pane's size, including the first sizing when shown.
					resizeScrollPane();
					
				}
			}
		);
		
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		Dimension dim = new Dimension( 200, 200);
		setPreferredSize( dim);
		setContentPane(contentPane);

		buttonCloseDetachedFrame = new JButton("Close Detached Frame");
		buttonCloseDetachedFrame.addActionListener( 
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) { closeDetachedFrame( ); } 
			}
		);
		buttonCloseDetachedFrame.setBounds( 75, 75, 200, 30);
		contentPane.add( buttonCloseDetachedFrame);

		scrollPane = new JScrollPane();
		contentPane.add( scrollPane);

		// The dialogue object is built around the scroll pane; setDialogue later passes the
		// message text to it.
		dialogue = new JEconLabDialogue( scrollPane);

		contentPane.setOpaque( true);
	}

	/**
	 * Fills the space above the button: with a 170-pixel-high content pane and a 30-pixel button,
	 * the scroll pane becomes dialog-width by 140, and the button moves to y = 140 while keeping
	 * its x of 75.
	 */
	private void resizeScrollPane()
	{
		Dimension dimDetachedFrame = getSize();

		// Resize the scroll pane
		int iScrollPaneHeight = contentPane.getHeight() - buttonCloseDetachedFrame.getSize().height;
		Dimension dimScrollPane = new Dimension( dimDetachedFrame.width, iScrollPaneHeight); 
		scrollPane.setSize( dimScrollPane);

		// Locate the button
		Point buttonCloseLocation = buttonCloseDetachedFrame.getLocation();
		buttonCloseLocation.y = iScrollPaneHeight;

		buttonCloseDetachedFrame.setLocation( buttonCloseLocation);
	}

	
	// setDialogue - set the content and the size of the detached frame
	protected void setDialogue( JFrame parent, Dimension dimDetachedFrame, String strMessage)
	{
		setSize( dimDetachedFrame);

		Rectangle rectParentFrame = parent.getBounds();
		// Covers the whole dialog size for now; resizeScrollPane shrinks its height once the
		// content pane is resized.
		scrollPane.setSize( dimDetachedFrame);

		// Right-aligns with the frame: for frame bounds (100,100,450,300) and a width of 100, the
		// dialog goes to x = 100 + 450 - 100 = 450, y = 100.
		setLocation( 
			rectParentFrame.x + rectParentFrame.width - dimDetachedFrame.width
			, rectParentFrame.y);

		dialogue.setDialogueText( strMessage);
	}

	private void closeDetachedFrame()
	{
		// Releases the native window only; ParentFrame keeps its reference and can show this
		// dialog again.
		dispose();
	}
}
