package voting;

import java.util.Random;

public class VotingModel
{

	boolean bSimulationThreadAlive = false; //Keeps track of the thread's current state.
	Random random = new Random();
	
	int iNbrOfPolicies;
	int iVotingType;
	int iNbrOfVoters;
	int iCounts[];
	double dSumPolicies[][];
	double dVarEstMean;
	double dVarEstDivisor;

	
	
	VotingController c;

	VotingModel(VotingController c)
	// Do the following:  
	// (1) Save local copies of c
	// (2) Save a local copy of the histogram counts.
	{
		this.c = c;
		// getiCounts returns a copy, so clearing it below leaves the controller's counts
		// untouched.
		this.iCounts = c.getiCounts();
	} //constructor VotingModel


	public void initializeSim()
	// Tasks to perform in initializeSim vary from problem to problem
	// but can include counter setting, active object activation, etc.
	{
		if(bSimulationThreadAlive == false)  //Watch for overlap of threads.
		{
			iNbrOfPolicies = c.getiNbrOfPolicies();
			iNbrOfVoters = c.getiNbrOfPolicies();
			// A fresh zeroed array each run; initializeSums clears the controller's separate
			// array.
			dSumPolicies = new double[c.iNbrOfVotingTypes][2]; // plurality vs runoff vs rank
			initializeSums();
			for(int i=0;i<iCounts.length;i++) {
				iCounts[i]=0;
			}

		} 
		else
		{
			//Do nothing---a previous instance of the simulator might still be running.
		} 

	} // method initializeSim()


	protected void initializeSums() {
		for (int i =0; i<c.dSumPolicies.length;i++) {
			for (int j =0; j<c.dSumPolicies[i].length;j++) {
				c.dSumPolicies[i][j]=0;
			}
		}
	} //initializeSums()


	public void runRep()
	// Run one repetition using RepCode.
	{
		RepCode repCode = new RepCode(c, this);
		repCode.runRep();
	} // method runRep()

	
	/**
	 * The row comes from the controller's current voting type; once the last type is added, the
	 * sums are handed to the controller.
	 */
	protected void calSumMeansAndSquares(double dPolicyWinner) {
		c.setdEstThisRep(dPolicyWinner);
		iVotingType = c.getiVotingType();
		dSumPolicies[iVotingType][0] += dPolicyWinner;
		dSumPolicies[iVotingType][1] += (dPolicyWinner*dPolicyWinner);
		if (iVotingType == dSumPolicies.length-1) {
			c.setdSumPolicies(dSumPolicies);
		}
		
	} //method calSumMeansAndSquares()

	
} // class VotingModel
