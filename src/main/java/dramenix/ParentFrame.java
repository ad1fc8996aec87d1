/*
 * Runs the demo. main builds this frame on the Swing event thread, and its two buttons create a
 * detached dialog or an intermediate frame, keeping the latest of each in a field. writeMessage,
 * called from the intermediate frame, creates the dialog on first use, sizes and places it against
 * the intermediate frame, and shows it. Closing this window ends the program, while the other
 * windows only dispose themselves.
 */
package dramenix;

import java.awt.Dimension;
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
	 * Holds only the most recently opened intermediate frame; writeMessage positions the dialog
	 * against it.
	 */
	IntermediateFrame intermediateFrame;

	Rectangle rectDefaultDetachedFrameBounds = new Rectangle( 0, 0, 200, 200);

	String strJavaFilePath = "";
	String strLabComponentsFilePath = "";
	String strLabName = "";
	
	/**
	 * Captures the path and name fields when the frame is constructed, so later changes to them do
	 * not reach this text.
	 */
	String strMessage0 = 
		"`RED`BLDAdding new components:`BLD`BLK\n" 
		+ "  1. If you have not done so already, open the following files with in `BLDEclipse`BLD with `BLDWindowBuilder`BLD:\n" 
		+ "          `BLD" + strJavaFilePath + "`BLD\n"
		+ "     and \n"
		+ "          " + "`BLD" + strLabComponentsFilePath + "`BLD\n" 
		+ "     Then click the `BLDDesign`BLD tab for each.\n"
		+ "  2. Copy the components you want from `BLDCreateLabComponents.java`BLD and paste them into `BLD" + strLabName + ".java`BLD.\n"
		+ "  3. Rename the new `BLD" + strLabName + ".java`BLD components.\n"
		+ "          " + "`BLDNB: Do not disturb the component's prefix, the characters to the left of the underscore(s), _.`BLD\n"
		+ "  4. Save `BLD" + strLabName + ".java`BLD by striking `BLDCommand-s (Mac) or Ctrl-s (PC)`BLD.\n"
		+ "          " + "`BLDNB: Do not forget to save " +  strLabName + ".java`BLD.\n"
		+ "`RED`BLDThen, return here and click Continue`BLD`RED.";

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	/**
	 * Set lazily by writeMessage or replaced by the button; it stays set after the dialog is
	 * disposed, so a closed dialog is reused.
	 */
	DetachedDialog detachedDialog;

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
	
	private void initializeDetachedFrame()
	{
		// Each click makes a new hidden dialog and drops the one previously held; nothing appears
		// until writeMessage runs.
		detachedDialog = new DetachedDialog( this);
	}

	private void initializeIntermediateFrame()
	{
		// Each click opens another visible intermediate frame; the field follows the newest, so
		// messages are placed against that one.
		intermediateFrame = new IntermediateFrame( this);
	}
	
	protected void writeMessage( Dimension dimDetachedFrame, String strMessage)
	{
		// Covers use of the intermediate frame's button before this frame's Initialize Detached
		// Frame button.
		if ( detachedDialog == null) initializeDetachedFrame();
		// setDialogue reads the intermediate frame's bounds, so this call relies on that frame
		// existing; it normally comes from that frame's own button.
		detachedDialog.setDialogue( this.intermediateFrame, dimDetachedFrame, strMessage);
		// Showing only after setDialogue means the dialog first appears with its final size, place
		// and text; a disposed dialog becomes displayable again here.
		detachedDialog.setVisible( true);
	}
	
	private void exit()
	{
		System.exit(0);
	}

	// Main
	public static void main(String[] args)
	{
		// Builds the frame on the event dispatch thread, as Swing requires; the constructor makes
		// the frame visible itself.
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
