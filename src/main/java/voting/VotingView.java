/*
 * Swing window for a voting simulation: a fixed-pixel layout holding a policy-count combo box,
 * Start/Stop buttons, a Pause check box, a graph area and a table of mean and standard deviation
 * for three voting methods. User actions are passed to the controller, and results are read back
 * from it for display. Each statistics update counts one more repetition, works out mean and
 * standard deviation from running sums, and then calls report, which goes through the overridden
 * repaint. That repaint redraws the graph only while Pause is checked, and stopping resets the
 * repetition count.
 */
package voting;

import fweconlab.JEconLabSlider;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraph;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

class VotingView extends JFrame {

	private static final long serialVersionUID = 1L;

	VotingController controller;

	JLabel labelGraph;
	JGraph graph;
	boolean bProbSpecsRead = false;

	JLabel labelRepetition;
	JButton buttonStart, buttonStop;
	JCheckBox checkBoxPause;
	JLabel labelProblemTitle;
	JComboBox<String> comboBoxNbrOfPolicies;

	/**
	 * Handed unchanged to every JGraph built here, as is strAxisNames; initializeScreen sets both
	 * to these same values again.
	 */
	String strAxisDataRange = "0.0 0.0 1.0 1.0";
	String strAxisNames = " Policy Votes";

	JLabel labelPlurality;
	JLabel labelRunoff;
	JLabel labelRankChoice;
	JLabel labelPluralityMean;
	JLabel labelPluralityStdDev;
	JLabel labelRunOffMean;
	JLabel labelRunOffStdDev;
	JLabel labelRankChoiceMean;
	JLabel labelRankChoiceStdDev;

	/**
	 * Repetitions reported since the last stop; it is the divisor for every mean and variance.
	 */
	int iReps = 0;

	public VotingView(VotingController controller) {
		this.controller = controller;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 680, 520);
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout nothing is placed automatically, so each component's setBounds call
		// gives its absolute pixel position and size.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		/* Selecting a number of policies passes it on to the controller */
		comboBoxNbrOfPolicies = new JComboBox<>();
		// A change of selection fires this twice, once for the deselected item and once for the
		// selected one, but both calls read getSelectedItem, so the controller receives the new
		// value each time. Integer.valueOf throws NumberFormatException unless the entry is a
		// whole-number string.
		comboBoxNbrOfPolicies.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				String strNbrOfPolicies = (String) comboBoxNbrOfPolicies.getSelectedItem();
				int iNbrOfPolicies = Integer.valueOf(strNbrOfPolicies);
				controller.setiNbrOfPolicies(iNbrOfPolicies);
			}
		});
		comboBoxNbrOfPolicies.setBounds(132, 17, 69, 27);
		contentPane.add(comboBoxNbrOfPolicies);

		JLabel labelNbrOfPolicies = new JLabel("Nbr of Policies");
		labelNbrOfPolicies.setHorizontalAlignment(SwingConstants.RIGHT);
		labelNbrOfPolicies.setBounds(10, 21, 117, 16);
		contentPane.add(labelNbrOfPolicies);

		labelGraph = new JLabel("");
		labelGraph.setBackground(Color.WHITE);
		labelGraph.setBounds(355, 29, 298, 240);
		labelGraph.setOpaque(true);
		contentPane.add(labelGraph);

		labelProblemTitle = new JLabel("Problem Title");
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitle);

		buttonStart = new JButton("Start");
		buttonStart.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				startSimulation();
			}
		});
		buttonStart.setBounds(18, 49, 80, 29);
		contentPane.add(buttonStart);

		buttonStop = new JButton("Stop");
		buttonStop.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				stopSimulation();
			}
		});
		buttonStop.setBounds(121, 49, 80, 29);
		contentPane.add(buttonStop);

		checkBoxPause = new JCheckBox("Pause");
		// Toggling Pause rebuilds or hides the graph; initializeGraph returns at once until
		// drawGraph has created one.
		checkBoxPause.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent event) {
				initializeGraph();
			}
		});
		// The listener is already attached, so this fires it, but graph is still null and nothing
		// is drawn.
		checkBoxPause.setSelected(true);
		checkBoxPause.setBounds(230, 50, 80, 23);
		contentPane.add(checkBoxPause);

		labelRepetition = new JLabel("Rep xxxx");
		labelRepetition.setHorizontalAlignment(SwingConstants.LEFT);
		labelRepetition.setBounds(45, 93, 117, 16);
		contentPane.add(labelRepetition);

		// The histogram count array is sized from the controller and handed back to it before any
		// run starts.
		int[] iCounts = new int[controller.getiHistogramBars()];
		controller.setiCounts(iCounts);

		// Stop stays hidden until startSimulation shows it.
		buttonStop.setVisible(false);
		labelRepetition.setText("");

		String strTitle = controller.getTitle();
		setTitle(strTitle);

		String strProblemTitle = controller.getProblemTitle();
		labelProblemTitle.setText(strProblemTitle);

		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(355, 331, 298, 108);
		contentPane.add(scrollPane);

		JTextArea textArea = new JTextArea();
		scrollPane.setViewportView(textArea);

		labelPlurality = new JLabel("Plurality ");
		labelPlurality.setHorizontalAlignment(SwingConstants.RIGHT);
		labelPlurality.setBounds(105, 172, 93, 16);
		contentPane.add(labelPlurality);

		labelRunoff = new JLabel("Runoff ");
		labelRunoff.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRunoff.setBounds(105, 200, 93, 16);
		contentPane.add(labelRunoff);

		labelRankChoice = new JLabel("RankChoice ");
		labelRankChoice.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRankChoice.setBounds(105, 228, 93, 16);
		contentPane.add(labelRankChoice);

		JLabel labelMeanHeaderSummary = new JLabel("Mean");
		labelMeanHeaderSummary.setHorizontalAlignment(SwingConstants.CENTER);
		labelMeanHeaderSummary.setBounds(209, 144, 61, 16);
		contentPane.add(labelMeanHeaderSummary);

		JLabel labelStdDevSummary = new JLabel("Std Dev");
		labelStdDevSummary.setHorizontalAlignment(SwingConstants.LEFT);
		labelStdDevSummary.setBounds(285, 144, 61, 16);
		contentPane.add(labelStdDevSummary);

		labelPluralityMean = new JLabel("");
		labelPluralityMean.setHorizontalAlignment(SwingConstants.RIGHT);
		labelPluralityMean.setBounds(209, 172, 61, 16);
		contentPane.add(labelPluralityMean);

		labelPluralityStdDev = new JLabel("");
		labelPluralityStdDev.setHorizontalAlignment(SwingConstants.RIGHT);
		labelPluralityStdDev.setBounds(285, 172, 61, 16);
		contentPane.add(labelPluralityStdDev);

		labelRunOffMean = new JLabel("");
		labelRunOffMean.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRunOffMean.setBounds(209, 200, 61, 16);
		contentPane.add(labelRunOffMean);

		labelRunOffStdDev = new JLabel("");
		labelRunOffStdDev.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRunOffStdDev.setBounds(285, 200, 61, 16);
		contentPane.add(labelRunOffStdDev);

		labelRankChoiceMean = new JLabel("");
		labelRankChoiceMean.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRankChoiceMean.setBounds(209, 228, 61, 16);
		contentPane.add(labelRankChoiceMean);

		labelRankChoiceStdDev = new JLabel("");
		labelRankChoiceStdDev.setHorizontalAlignment(SwingConstants.RIGHT);
		labelRankChoiceStdDev.setBounds(285, 228, 61, 16);
		contentPane.add(labelRankChoiceStdDev);

		initializeScreen();
	}

	private void initializeScreen() {
		// The options string is split on single spaces, and each token becomes one combo entry.
		// Adding the first item selects it, which fires the listener above and sends that count to
		// the controller.
		String strPolicyOptionsVec[] = controller.getStrPolicyOptions().split(" ");
		for (int i = 0; i < strPolicyOptionsVec.length; i++) {
			comboBoxNbrOfPolicies.addItem(strPolicyOptionsVec[i]);
		}

		JWindowUtility.center(this);
		setVisible(true);

		/* Axis data range for the graph */
		strAxisDataRange = "0.0 0.0 1.0 1.0";

		/* Axis names for the graph */
		strAxisNames = " Policy Votes";

	}

	/* Method for initializing the graphic before it is used. */

	private void initializeGraph() {

		if (graph == null) {
			return;
		}
		// When checked, the current graph is shown and then replaced by a fresh one with only axes
		// drawn; when unchecked, the current graph is hidden.
		if (checkBoxPause.isSelected()) {
			graph.setVisible(true);
			graph = new JGraph(labelGraph, strAxisDataRange, strAxisNames);
			graph.drawAxes();
		} else {
			graph.setVisible(false);

		}
	}

	/**
	 * Updates the slider's value before redrawing, so the redraw uses the new value.
	 */
	public void repaint(JEconLabSlider slider) {
		slider.updateSliderValue();
		repaint();
	}

	/**
	 * Replaces JFrame.repaint without calling the superclass version, so any repaint call redraws
	 * the graph only when Pause is checked and otherwise does nothing.
	 */
	@Override
	public void repaint() {
		if (checkBoxPause.isSelected()) {
			reportAndGraphResults();
		}
	}

	protected void reportMeanAndStandardDeviation() {
		// Incremented before use, so dReps is at least 1 and the divisions below never divide by
		// zero.
		iReps++;
		double dEstThisRep = controller.getdEstThisRep();
		FormattedOutput.encode(dEstThisRep, 3);
		// Row 0 feeds the plurality labels, row 1 runoff and row 2 rank choice; column 0 is used
		// as a running sum and column 1 as a running sum of squares.
		double[][] dSumPolicies = controller.getdSumPolicies();
		String strReps = String.format("Reps: %s", FormattedOutput.encodeWithCommas(iReps, "L", 20));
		labelRepetition.setText(strReps.trim());

		double dReps = iReps;
		double dMean = dSumPolicies[0][0] / dReps;
		// Variance as the mean of squares minus the square of the mean. Example: values 2 and 4
		// over 2 reps give sums 6 and 20, mean 3, variance 10 − 9 = 1, std dev 1. If rounding
		// leaves the variance slightly below zero, Math.sqrt yields NaN.
		double dDistVar = (dSumPolicies[0][1] / dReps) - (dMean * dMean);
		double dStdDev = Math.sqrt(dDistVar);
		labelPluralityMean.setText(FormattedOutput.encode(dMean, controller.getiDecimalsMeanAndStdDev()));
		labelPluralityStdDev.setText(FormattedOutput.encode(dStdDev, controller.getiDecimalsMeanAndStdDev()));

		dMean = dSumPolicies[1][0] / dReps;
		dDistVar = (dSumPolicies[1][1] / dReps) - (dMean * dMean);
		dStdDev = Math.sqrt(dDistVar);
		labelRunOffMean.setText(FormattedOutput.encode(dMean, controller.getiDecimalsMeanAndStdDev()));
		labelRunOffStdDev.setText(FormattedOutput.encode(dStdDev, controller.getiDecimalsMeanAndStdDev()));

		dMean = dSumPolicies[2][0] / dReps;
		dDistVar = (dSumPolicies[2][1] / dReps) - (dMean * dMean);
		dStdDev = Math.sqrt(dDistVar);
		labelRankChoiceMean.setText(FormattedOutput.encode(dMean, controller.getiDecimalsMeanAndStdDev()));
		labelRankChoiceStdDev.setText(FormattedOutput.encode(dStdDev, controller.getiDecimalsMeanAndStdDev()));

		// report calls repaint, so the graph is also refreshed here when Pause is checked.
		report();
	}

	/**
	 * Redraws the graph of policies and the votes they received.
	 */

	public void reportAndGraphResults() {

		drawGraph();
	}

	private void drawGraph() {
		// Nothing is drawn until the controller has policy positions.
		if (controller.getdPolicies() == null) {
			return;
		}
		double[] dPolicies = controller.getdPolicies();
		double[] dNbrOfVotesForPolicies = controller.getdNbrOfVotesForPolicies();
		// A new JGraph is built over labelGraph on every redraw instead of reusing the field's
		// previous value.
		graph = new JGraph(labelGraph, strAxisDataRange, strAxisNames);

		graph.drawAxes();

		for (int i = 0; i < dPolicies.length; i++) {
			// A vertical line of width 3 from y 0 to y 1 at each policy's position.
			graph.drawLine(dPolicies[i], 0, dPolicies[i], 1, 3, Color.black);
		}

		// Draws one rectangle per policy, placed side by side along x; each is as wide and as tall
		// as that policy's vote value. Example: votes 0.3 then 0.5 give x 0–0.3 at height 0.3,
		// then x 0.3–0.8 at height 0.5. dNbrOfVotesForPolicies must be at least as long as
		// dPolicies.
		double[] dXs = new double[4];
		double[] dYs = new double[4];
		dXs[1] = 0;
		Color color[] = { Color.red, Color.blue };
		int iColor = 0;
		for (int i = 0; i < dPolicies.length; i++) {
			dXs[0] = dXs[1];
			dYs[0] = dNbrOfVotesForPolicies[i];
			dXs[1] = dXs[1] + dNbrOfVotesForPolicies[i];
			dYs[1] = dNbrOfVotesForPolicies[i];
			dXs[2] = dXs[1];
			dYs[2] = 0;
			dXs[3] = dXs[0];
			dYs[3] = 0;
			graph.fillPolygon(dXs, dYs, color[iColor]);
			// Switches between index 0 and 1, so neighbouring rectangles alternate red and blue.
			iColor = 1 - iColor;
		}
	}

	public void startSimulation() { // calls from buttonStart

		// set button's visibility
		if (!controller.isbKeepThreadRunning()) {
			buttonStop.setVisible(true);
		}

		initializeGraph();

		// Start stays visible only when Pause is checked.
		buttonStart.setVisible(checkBoxPause.isSelected());

		setEnableds(false);

		// The Pause state goes to the controller, which decides how the run proceeds.
		controller.startSim(checkBoxPause.isSelected());

	}

	public void stopSimulation() { // calls from buttonStop

		// The controller is stopped first; then the graph is hidden and the buttons and combo box
		// are restored.
		controller.stopSim();

		if (graph != null) {
			graph.setVisible(false);
		}

		buttonStart.setVisible(true);
		buttonStop.setVisible(false);
		setEnableds(true);

		// Resetting the count makes the next run's means divide by its own repetitions only.
		iReps = 0;
	}

	/* Method for letting various controller userinterface widgets be active while running */

	private void setEnableds(boolean bEnabled) {
		// The combo box is the only widget locked during a run, so the policy count cannot change
		// partway through.
		comboBoxNbrOfPolicies.setEnabled(bEnabled);

	}

	public void runRep() {
		// Passes straight to the controller, which owns the simulation step.
		controller.runRep();
	}

	public void report() {
		repaint();
	}

}
