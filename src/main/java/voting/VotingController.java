package voting;

import fwgeneral.SimClass;
import fwgeneral.SimInterface;

import java.awt.EventQueue;

/**
 * Builds the view and model and forwards the simulation callbacks to them.
 */
class VotingController implements SimInterface
{
	//Class Members
	VotingView v;
	VotingModel m;
	String strVersion = "2024.06.23";
	String strTitle = "Simulation MCV - Version: " + strVersion;
	String strProblemTitle = "Problem Title";
	String strHistHeader = "Histogram Title";
	int iHistogramBars = 100;   //This is the number of bars in the histogram.
	double dHistMinValue = 0.0; //This is the minimum value of observations to be plotted in the histogram.
	double dHistMaxValue = 1.0; //This is the maximum value of observations to be plotted in the histogram.
	int iDecimalsMeanAndStdDev = 3;  //This is the number of decimals to display for the average and standard deviation.
	/**
	 * Computed once at construction: (1.0 - 0.0) / 100 = 0.01 per bar; the setters below do not
	 * recompute it.
	 */
	double dHistValuePerBar = (dHistMaxValue-dHistMinValue)/iHistogramBars; //This is the value range covered by each histogram bar.
	int iNbrOfVotingTypes = 3;
	/**
	 * One row per voting type (0 plurality, 1 runoff, 2 rank); column 0 sums winning policies,
	 * column 1 sums their squares.
	 */
	double dSumPolicies[][] = new double[iNbrOfVotingTypes][2];
	double dSumPoliciesSquared[][] = new double[iNbrOfVotingTypes][2];
	/**
	 * Every listed count is at least 2, which the runoff in RepCode needs to pick two finalists.
	 */
	String strPolicyOptions = "2 3 4 5 6 7 8 9 10 20 30 40 50 60";
	
	int iNbrOfPolicies; // based on chosen option
	double[] dPolicies;
	double[] dNbrOfVotesForPolicies;
	int iVotingType;
	
	double dEstThisRep;
	int iCounts[] = new int[0];				 //array to hold value counts used in the histogram
	
	//Class Constructor
	VotingController(){
		// Field initializers, including sim below, run before this body, so SimClass is built
		// while v and m are still null.
		v = new VotingView(this); //The view is dependent on the controller. 
		m = new VotingModel(this);   //The model is dependent on the controller.
	} //constructor
	
	//Class Members
	SimClass sim = new SimClass(this);

	
	// getters and setters
	protected int getiNbrOfPolicies() {
		return iNbrOfPolicies;
	}
	protected void setiNbrOfPolicies(int iNbrOfPolicies) {
		this.iNbrOfPolicies = iNbrOfPolicies;
	}
	protected String getStrPolicyOptions() {
		return strPolicyOptions;
	}
	protected double[] getdPolicies() {
		return dPolicies;
	}
	protected void setdPolicies(double[] dPolicies) {
		this.dPolicies = dPolicies;
	}
	protected double[] getdNbrOfVotesForPolicies() {
		return dNbrOfVotesForPolicies;
	}
	protected void setdNbrOfVotesForPolicies(double[] dNbrOfVotesForPolicies) {
		this.dNbrOfVotesForPolicies = dNbrOfVotesForPolicies;
	}
	protected int getiVotingType() {
		return iVotingType;
	}
	protected void setiVotingType(int iVotingType) {
		this.iVotingType = iVotingType;
	}
	// End Getters and Setters
	
	public void startSim(boolean bPause) {
		sim.startSim(bPause);
	} //method startSim()
	
	public void stopSim() {
		this.sim.stopSim();
	} //method stopSim()
	
    public void initializeSim() {
    	m.initializeSim();
	} //method initializeSim()

	public void runRep() {
    	m.runRep();
    } //method runRep()

	public void report() {
		v.report();
	} //method report()

	public boolean isbKeepThreadRunning() {
		return sim.isbKeepThreadRunning();
	}

	public void setbKeepThreadRunning(boolean bKeepThreadRunning) {
		sim.setbKeepThreadRunning(bKeepThreadRunning);
	}

	public String getTitle() {
		return strTitle;
	}

	public String getProblemTitle() {
		return strProblemTitle;
	}

	public String getHistHeader() {
		return strHistHeader;
	}

	/**
	 * Hands out and stores copies, so no caller shares this array; VotingModel therefore works on
	 * its own copy.
	 */
	public int[] getiCounts() {
		return copyArray(iCounts);
	}

	public void setiCounts(int[] iCounts) {
		this.iCounts = copyArray(iCounts);
	}

	public double getdEstThisRep() {
		return dEstThisRep;
	}

	public void setdEstThisRep(double dEstThisRep) {
		this.dEstThisRep = dEstThisRep;
	}

	protected double[][] getdSumPolicies() {
		return dSumPolicies;
	}

	/**
	 * After the last voting type of each repetition this receives VotingModel's own array, so both
	 * then share it.
	 */
	protected void setdSumPolicies(double[][] dSumPolicies) {
		this.dSumPolicies = dSumPolicies;
	}

	public int getiHistogramBars() {
		return iHistogramBars;
	}

	public void setiHistogramBars(int iHistogramBars) {
		this.iHistogramBars = iHistogramBars;
	}

	public double getdHistMinValue() {
		return dHistMinValue;
	}

	public void setdHistMinValue(double dHistMinValue) {
		this.dHistMinValue = dHistMinValue;
	}

	public double getdHistMaxValue() {
		return dHistMaxValue;
	}

	public void setdHistMaxValue(double dHistMaxValue) {
		this.dHistMaxValue = dHistMaxValue;
	}

	public double getdHistValuePerBar() {
		return dHistValuePerBar;
	}

	public void setdHistValuePerBar(double dHistValuePerBar) {
		this.dHistValuePerBar = dHistValuePerBar;
	}

	public int getiDecimalsMeanAndStdDev() {
		return iDecimalsMeanAndStdDev;
	}

	public void reportResults() {
		v.repaint();
	}

	private int[] copyArray(int[] iSource) {
		int[] iDestination = new int[iSource.length];
		System.arraycopy(iSource, 0, iDestination, 0, iSource.length);
		return iDestination;
	}
	
	
	public static void main(String[] args) {
		// Builds the frames on the Swing event thread; construction errors are only printed.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					@SuppressWarnings("unused")
					VotingController window = new VotingController();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}


} //Class Controller
