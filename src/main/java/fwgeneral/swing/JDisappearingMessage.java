/*
 * Shows a borderless window over the frame holding a padded label, then disposes it once after
 * lMillis through a Swing timer.
 */
package fwgeneral.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.Timer;

/**
 * A small message over the frame that closes itself after lMillis.
 */
public class JDisappearingMessage extends JWindow {

	private static final long serialVersionUID = 1L;

	public JDisappearingMessage(JFrame frame, long lMillis, String strMessage) {

		super(frame);
		JLabel labelMessage = new JLabel(strMessage);
		labelMessage.setBorder(BorderFactory.createEmptyBorder(10, 20, 10, 20));
		getContentPane().add(labelMessage);
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);

		// lMillis is cast to int, the Timer's delay type, and dispose runs on the event thread.
		Timer timer = new Timer((int) lMillis, new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				dispose();
			}
		});
		// One shot only, so dispose runs once.
		timer.setRepeats(false);
		timer.start();
	}
}
