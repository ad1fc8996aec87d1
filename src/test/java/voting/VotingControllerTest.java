/*
 * Runs VotingController through its Start, Stop and Pause controls and reads the results back from
 * the view's labels and graph image. With Pause on, each Start adds one repetition. With Pause
 * off, repetitions go on until Stop, and the policies box stays disabled meanwhile. texts joins
 * the three mean and std-dev label pairs, so a single regex checks all six values.
 */
package voting;

import static fwgeneral.swing.SwingTestAux.click;
import static fwgeneral.swing.SwingTestAux.onEdt;
import static fwgeneral.swing.SwingTestAux.run;
import static fwgeneral.swing.SwingTestAux.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.SwingTestAux;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VotingControllerTest {

	@AfterEach
	void tearDown() {
		SwingTestAux.disposeAll();
	}

	// reps - the count in the Reps label, read on the event thread
	static int reps(VotingView view) {
		// Non-digits are stripped, and the leading "0" makes a label with no digits parse as 0.
		// For example, "Reps: 12" becomes "012", which is 12.
		return Integer.parseInt("0" + view.labelRepetition.getText().replaceAll("\\D", ""));
	}

	// texts - the mean and std-dev labels
	static String texts(VotingView view) {
		return onEdt(() -> {
			String strTexts = "";
			for (JLabel label : new JLabel[] {view.labelPluralityMean, view.labelPluralityStdDev, view.labelRunOffMean, view.labelRunOffStdDev,
					view.labelRankChoiceMean, view.labelRankChoiceStdDev}) {
				// Each text is followed by a space, so six values give six "value " groups for the
				// regexes below.
				strTexts += label.getText() + " ";
			}
			return strTexts;
		});
	}

	// With Pause each Start runs one repetition; the means and std devs fill, the graph shows axes, policies and vote blocks
	@Test
	void startWithPauseRunsOneRepAndGraphsIt() {
		VotingController controller = onEdt(VotingController::new);
		VotingView view = controller.v;
		run(() -> view.comboBoxNbrOfPolicies.setSelectedItem("10"));
		click(view.buttonStart);
		waitFor("Reps: 1", () -> view.labelRepetition.getText().equals("Reps: 1"));
		// After one repetition every std dev must read 0.000, and each mean has one digit and
		// three decimals.
		assertTrue(texts(view).matches("(\\d\\.\\d{3} 0\\.000 ){3}"), texts(view));
		click(view.buttonStart);
		waitFor("Reps: 2", () -> view.labelRepetition.getText().equals("Reps: 2"));
		// After two repetitions the std devs may be nonzero, so all six values just need the d.ddd
		// form.
		assertTrue(texts(view).matches("(\\d\\.\\d{3} ){6}"), texts(view));

		BufferedImage image = onEdt(() -> (BufferedImage) ((ImageIcon) view.labelGraph.getIcon()).getImage());
		double[] dPolicies = controller.dPolicies;
		assertEquals(10, dPolicies.length);
		// The plot area is inset 30 pixels on each side, which makes it 60 pixels narrower and
		// shorter than the image.
		int iW = image.getWidth() - 60, iH = image.getHeight() - 60;
		assertEquals(Color.black.getRGB(), image.getRGB(30, 30 + iH / 20), "y axis");
		assertEquals(Color.black.getRGB(), image.getRGB(30 + iW / 2, 30 + iH), "x axis");
		for (double dPolicy : dPolicies) {
			// Each policy maps to x = 30 + round(policy * iW) and is checked near the top, at y =
			// 30 + iH / 50. For example, a policy of 0.5 with iW 600 gives x 330.
			assertEquals(Color.black.getRGB(), image.getRGB(30 + (int) Math.round(dPolicy * iW), 30 + iH / 50), "policy " + dPolicy);
		}
		int iRed = 0, iBlue = 0;
		// Every pixel is scanned for exact red and exact blue, and at least one of each must
		// appear.
		for (int iX = 0; iX < image.getWidth(); iX++) {
			for (int iY = 0; iY < image.getHeight(); iY++) {
				iRed += image.getRGB(iX, iY) == Color.red.getRGB() ? 1 : 0;
				iBlue += image.getRGB(iX, iY) == Color.blue.getRGB() ? 1 : 0;
			}
		}
		assertTrue(iRed > 0 && iBlue > 0, "red and blue vote blocks");
	}

	// Without Pause Start runs on until Stop, the policies box disabled meanwhile; Stop then Start begins a new run from zero
	@Test
	void startWithoutPauseRunsUntilStop() {
		VotingController controller = onEdt(VotingController::new);
		VotingView view = controller.v;
		assertEquals("2", onEdt(() -> view.comboBoxNbrOfPolicies.getItemAt(0)));
		assertEquals("60", onEdt(() -> view.comboBoxNbrOfPolicies.getItemAt(view.comboBoxNbrOfPolicies.getItemCount() - 1)));
		run(() -> {
			view.comboBoxNbrOfPolicies.setSelectedItem("5");
			view.checkBoxPause.setSelected(false);
		});
		click(view.buttonStart);
		// More than 100 repetitions after a single Start shows that the run goes on by itself
		// without Pause.
		waitFor("reps", () -> reps(view) > 100);
		assertFalse(onEdt(view.comboBoxNbrOfPolicies::isEnabled));
		int iReps = onEdt(() -> reps(view));
		waitFor("reps growing", () -> reps(view) > iReps);
		click(view.buttonStop);
		waitFor("box enabled", view.comboBoxNbrOfPolicies::isEnabled);
		int iStopped = onEdt(() -> reps(view));
		// An unchanged count after 200 ms shows that Stop has halted the repetitions.
		SwingTestAux.sleep(200);
		assertEquals(iStopped, onEdt(() -> reps(view)));
		assertEquals(5, controller.dPolicies.length);

		run(() -> view.checkBoxPause.setSelected(true));
		click(view.buttonStart);
		waitFor("Reps: 1", () -> view.labelRepetition.getText().equals("Reps: 1"));
		assertTrue(texts(view).matches("(\\d\\.\\d{3} 0\\.000 ){3}"), texts(view));
		// The last two values are the rank-choice mean and std dev. The mean must equal
		// dEstThisRep formatted to three decimals, and the 0.000 std dev shows that the new run
		// started from zero.
		assertTrue(texts(view).endsWith(FormattedOutput.encode(controller.dEstThisRep, 3) + " 0.000 "), texts(view));
	}
}
