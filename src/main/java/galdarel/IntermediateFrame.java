/*
 * Opens a second window whose button shows fixed instruction text in the parent's detached frame.
 * writeMessage works directly on the parent's package-visible detachedFrame field: if none exists
 * it creates one through the parent, then places it against this window and makes it visible.
 */
package galdarel;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class IntermediateFrame extends JFrame 
{
	Rectangle rectChildBounds = new Rectangle( 0, 0, 200, 200);

	String strJavaFilePath = "";
	String strLabComponentsFilePath = "";
	String strLabName = "";
	
	/**
	 * Fixed at construction from strLabName as it stands then, so later changes to that field do
	 * not update it; the two path fields are not part of this text.
	 */
	String strMessage0 = 
		"`RED`BLDAdding new components:`BLD`BLK\n" 
		+ "  1. If you have not done so already, open the following files with in `BLDEclipse`BLD with `BLDWindowBuilder`BLD:\n" 
		+ "  2. Copy the components you want from `BLDCreateLabComponents.java`BLD and paste them into `BLD" + strLabName + ".java`BLD.\n"
		+ "  3. Rename the new `BLD" + strLabName + ".java`BLD components.\n"
		+ "          " + "`BLDNB: Do not disturb the component's prefix, the characters to the left of the underscore(s), _.`BLD\n"
		+ "  4. Save `BLD" + strLabName + ".java`BLD by striking `BLDCommand-s (Mac) or Ctrl-s (PC)`BLD.\n"
		+ "          " + "`BLDNB: Do not forget to save " +  strLabName + ".java`BLD.\n"
		+ "`RED`BLDThen, return here and click Continue`BLD`RED.";
	
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	ParentFrame parent;

	/**
	 * Create the frame.
	 */
	public IntermediateFrame ( ParentFrame parent)
	{
		// Closing this window disposes only it; the parent frame keeps running.
		setDefaultCloseOperation( JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPane.setLayout(null);
		setContentPane(contentPane);
		Dimension dim = new Dimension( 200, 200);
		setPreferredSize( dim);

		this.parent = parent;

		JButton buttonWriteMessage = new JButton("Write Message");
		buttonWriteMessage.addActionListener( 
			new ActionListener() 
			{
				public void actionPerformed(ActionEvent e) { writeMessage( ); } 
			}
		);
		
		buttonWriteMessage.setBounds( 29, 61, 182, 29);
		contentPane.add( buttonWriteMessage);

		setTitle("Intermediate Frame");
		
		requestFocus();
		setVisible(true);
	}
	
	private void writeMessage()
	{
		// Requests 100 by 200; with this frame at bounds (100,100,450,300), the detached frame
		// lands at x = 450, y = 100.
		Dimension dimDetachedFrame = new Dimension( 100, 200);
		// Creates the frame on first use; a disposed one stays in the field and is shown again.
		if ( parent.detachedFrame == null) parent.initializeDetachedFrame();
		// Passing this window, not the parent, lines the detached frame up with the intermediate
		// frame.
		parent.detachedFrame.setDialogue( this, dimDetachedFrame, strMessage0);
		parent.detachedFrame.setVisible( true);
	}

}
