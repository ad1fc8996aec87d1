/*
 * Opens a fixed window holding one sample of each component kind named in the prefix help of
 * CreateJavaCodeAndSpecsApp, each placed at set coordinates under a name ending in an underscore.
 * No listeners are attached, so the window only displays the samples, and closing it exits the
 * program.
 */
package ixrivia;

import fwgeneral.ColorAux;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CreateJavaCodeComponents extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;

	String strVersion = "2024.12.27";
	
	public static void main(String[] args) {
		
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CreateJavaCodeComponents frame = new CreateJavaCodeComponents();
					
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	
	public CreateJavaCodeComponents() {
	
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE); 
		setBounds(100, 100, 516, 130);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Absolute positioning: every component below relies on its setBounds call.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Create Lab Components - Version: " + strVersion);
		
		JScrollBar scrollBar_ = new JScrollBar();
		// JScrollBar defaults to vertical, so the orientation is set before sizing it as a short
		// horizontal bar.
		scrollBar_.setOrientation(JScrollBar.HORIZONTAL);
		scrollBar_.setBounds(6, 18, 115, 16);
		contentPane.add(scrollBar_);
		
		// Sits to the right of the scrollbar on the same row, the labEVal pairing the help text
		// describes.
		JLabel labEVal_ = new JLabel("labEVal = ");
		labEVal_.setBounds(144, 18, 94, 16);
		contentPane.add(labEVal_);
		
		JLabel label_ = new JLabel("label");
		label_.setBounds(6, 74, 110, 16);
		contentPane.add(label_);
		
		JCheckBox checkBox_ = new JCheckBox("checkBox");
		checkBox_.setBounds(128, 74, 110, 16);
		contentPane.add(checkBox_);
		
		JRadioButton radioButton_ = new JRadioButton("radioButton");
		radioButton_.setBounds(259, 74, 110, 16);
		contentPane.add(radioButton_);
		
		JComboBox<String> comboBox_ = new JComboBox<String>();
		comboBox_.setBounds(254, 41, 115, 27);
		contentPane.add(comboBox_);
		
		JButton button_ = new JButton("button");
		button_.setBounds(254, 16, 115, 20);
		contentPane.add(button_);
		
		JLabel labEMsg_ = new JLabel("labEMsg");
		labEMsg_.setHorizontalAlignment(SwingConstants.CENTER);
		labEMsg_.setBounds(6, 46, 232, 16);
		contentPane.add(labEMsg_);
		
		JLabel graph_ = new JLabel("graph");
		graph_.setBounds(383, 20, 110, 70);
		graph_.setBackground(ColorAux.white);
		// A JLabel is transparent by default, so without this the white background would not
		// paint.
		graph_.setOpaque(true);
		contentPane.add(graph_);	
	}

	
	protected void exit() {

		// Ends the whole JVM with status 0, not just this window.
		System.exit(0);		
	}
}
