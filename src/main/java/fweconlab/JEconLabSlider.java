package fweconlab;

import fwgeneral.FormattedOutput;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

/**
 * Joins a scroll bar to a value between a minimum and a maximum in steps of an increment,
 * whose value a label shows.
 */
public class JEconLabSlider {

	JScrollBar scrollBar;
	JLabel label;
	double dMinimum;
	double dIncrement;
	int iDecimals;

	public JEconLabSlider(JScrollBar scrollBar) {

		this.scrollBar = scrollBar;
		scrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent event) {
				updateSliderValue();
			}
		});
	}

	// init - the range from "min max increment initial"
	public void init(String strRange) {

		String[] strValues = strRange.trim().split("\\s+");
		dMinimum = Double.parseDouble(strValues[0]);
		double dMaximum = Double.parseDouble(strValues[1]);
		dIncrement = Double.parseDouble(strValues[2]);
		double dInitial = Double.parseDouble(strValues[3]);
		int iDot = strValues[2].indexOf(".");
		// Shown decimals follow the written increment: "0.25" gives 2 and "5" gives 0.
		iDecimals = (iDot < 0) ? 0 : strValues[2].length() - iDot - 1;

		// The scroll bar counts steps, not values: min 0, max 10, increment 0.5 gives 20 steps.
		int iSteps = (int) Math.round((dMaximum - dMinimum) / dIncrement);
		// With an extent of 1, a maximum of iSteps + 1 lets the value reach iSteps, the top of the
		// range.
		scrollBar.setValues((int) Math.round((dInitial - dMinimum) / dIncrement), 1, 0, iSteps + 1);
		// A click in the track moves one step, the same as the arrows.
		scrollBar.setBlockIncrement(1);
	}

	// init - the label that shows the value
	public void init(JLabel label) {

		this.label = label;
		updateSliderValue();
	}

	// getValue - the scroll bar's current value
	private double getValue() {

		// Min 0, increment 0.5 and the bar at 7 give 3.5.
		return dMinimum + scrollBar.getValue() * dIncrement;
	}

	// updateSliderValue - puts the current value into the label
	public void updateSliderValue() {

		// The listener can fire before any label has been given.
		if (label != null) {
			label.setText(FormattedOutput.encode(getValue(), iDecimals));
		}
	}
}
