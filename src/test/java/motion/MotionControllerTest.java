/*
 * Opens MotionController and checks that its graph label's icon has the y axis drawn at x 30,
 * halfway down. It also checks that the X-Velocity label follows the only scroll bar in the
 * window. Each scroll bar step is half a unit, so a value of 5 reads 2.5, and the maximum must
 * read 10.0.
 */
package motion;

import static fwgeneral.swing.SwingTestAux.find;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import fwgeneral.swing.SwingTestAux;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollBar;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MotionControllerTest {

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// The window opens with the graph's axes, and the X-Velocity scroll bar shows its value, 0 to 10 by .5, in its label
	@Test
	void opensWithAxesAndJoinsTheXVelocityBarToItsLabel() {
		MotionController controller = onEdt(MotionController::new);

		ImageIcon icon = (ImageIcon) onEdt(() -> controller.v.labelGraph.getIcon());
		assertNotNull(icon);
		BufferedImage image = (BufferedImage) icon.getImage();
		// 0xff000000 is opaque black in ARGB, the colour expected for the y axis at x 30.
		assertEquals(0xff000000, image.getRGB(30, image.getHeight() / 2), "y axis drawn");

		JScrollBar scrollBar = onEdt(() -> find(controller.v.getContentPane(), JScrollBar.class, null));
		// The label is found by its child index, 2, so adding a component before it changes which
		// label this reads.
		JLabel labelXVelocity = (JLabel) onEdt(() -> controller.v.getContentPane().getComponent(2));
		assertEquals("0.0", onEdt(labelXVelocity::getText));
		run(() -> scrollBar.setValue(5));
		// Setting the value on the event thread must update the label at once, so no wait is
		// needed before reading it.
		assertEquals("2.5", onEdt(labelXVelocity::getText));
		run(() -> scrollBar.setValue(scrollBar.getMaximum()));
		assertEquals("10.0", onEdt(labelXVelocity::getText));
	}
}
