/*
 * Runs one repetition of an election on the interval 0 to 1. Random policy positions are drawn and
 * sorted, and each policy gets the share of voters nearest to it. The winner is then found under
 * plurality, a top-two runoff and repeated elimination of the weakest policy. The controller's
 * voting type is set before each rule because the model reads it to choose the row the winner is
 * added to.
 */
package voting;

import java.util.Arrays;

class RepCode {
	
	//Class Members

	VotingController c;
	VotingModel model;

	//Class Constructor

	RepCode(	VotingController c, VotingModel model) {
		this.c = c;
		this.model = model;
	} //constructor RepCode()
	
	//Class Method

	public void initializeSim() {
		
	} //method initializeSim()

	public void runRep() {
		

		int iNbrOfPolicies = c.getiNbrOfPolicies();
		double dPolicies[] = new double[iNbrOfPolicies];
		
		for (int i=0; i<dPolicies.length;i++){
			dPolicies[i] = Math.random();
		}
		// calVotes needs ascending positions and at least one policy, since zero policies would
		// give its boundary array a length of -1.
		Arrays.sort(dPolicies); //random policies between 0 and 1, in ascending order
		c.setdPolicies(dPolicies);
		double[] dVotes = calVotes(dPolicies);
		c.setdNbrOfVotesForPolicies(dVotes);
		c.setiVotingType(0);
		calWinningPluralityPolicy(dPolicies, dVotes);
		c.setiVotingType(1);
		calWinningRunoffPolicy(dPolicies, dVotes);
		c.setiVotingType(2);
		calWinningRankVotingPolicy(dPolicies, dVotes);
		c.v.reportMeanAndStandardDeviation();
	
	} //method runRep()

	/**
	 * Voters are spread evenly over 0 to 1 and pick the nearest policy, so boundaries sit midway
	 * between neighbours and the outer policies also take the ends. Example: 0.2 and 0.6 give a
	 * boundary at 0.4 and shares of 0.2+0.2=0.4 and 0.2+0.4=0.6, so the shares always sum to 1.
	 */
	private double[] calVotes(double[] dPolicies) {
		double[] dVotes = new double[dPolicies.length];
		double[] dPolicyVoteBoundaries = new double[dPolicies.length-1];
		for (int i=0; i<dPolicyVoteBoundaries.length; i++){
			dPolicyVoteBoundaries[i] = 0.5*(dPolicies[i]+dPolicies[i+1]);
		}
		for (int i=0; i<dPolicyVoteBoundaries.length; i++){
			dVotes[i] += dPolicyVoteBoundaries[i] - dPolicies[i];
			dVotes[i+1] += dPolicies[i+1]-dPolicyVoteBoundaries[i];
		}
		dVotes[0] += dPolicies[0];
		dVotes[dPolicies.length-1] += 1-dPolicies[dPolicies.length-1];
		return dVotes;
	} //method calVotes()

	public void calWinningPluralityPolicy(double[] dPolicies, double[] dVotes) {
		int iPolicyIndexMax = calMaximum(dPolicies,dVotes);
		model.calSumMeansAndSquares(dPolicies[iPolicyIndexMax]);
	} //method calWinningPluralityPolicy()
	
	public void calWinningRunoffPolicy(double[] dPolicies, double[] dVotes) {
		double[] dPoliciesRunoff = new double[2];
		double[] dVotesTemp = Arrays.copyOf(dVotes,dVotes.length); // copy array so dVotes is not changed
		
		int iPolicyMaximum = calMaximum(dPolicies, dVotesTemp);
		dPoliciesRunoff[0] = dPolicies[iPolicyMaximum];
		
		// Shares are never negative, so -1 rules out the leader and the next call finds the
		// runner-up.
		dVotesTemp[iPolicyMaximum] = -1;
		iPolicyMaximum = calMaximum(dPolicies, dVotesTemp);
		dPoliciesRunoff[1] = dPolicies[iPolicyMaximum];
		
		// Sorted because calVotes assumes ascending positions; the pair is re-voted with every
		// voter choosing the nearer of the two.
		Arrays.sort(dPoliciesRunoff);
		
		double[] dVotesRunoff = calVotes(dPoliciesRunoff);
		int iPolicyIndexMax = calMaximum(dPoliciesRunoff,dVotesRunoff);
		model.calSumMeansAndSquares(dPoliciesRunoff[iPolicyIndexMax]);
	} //method calWinningRunoffPolicy()

	public void calWinningRankVotingPolicy(double[] dPolicies, double[] dVotes) {
		double[] dPoliciesRankVoting = Arrays.copyOf(dPolicies,dPolicies.length);
		double[] dVotesRankVoting = Arrays.copyOf(dVotes,dVotes.length);
		int iPolicyMaximum = calMaximum(dPoliciesRankVoting,dVotesRankVoting);
		
		// Until one policy holds at least half the voters, the smallest share is dropped and the
		// shares are recomputed, so its voters move to their nearest remaining policy. With two
		// policies left one share is at least .5, so the loop ends.
		while(dVotesRankVoting[iPolicyMaximum]<.5) {
			int iPolicyMinimum = calMinimum(dPoliciesRankVoting,dVotesRankVoting);
			double[] dPoliciesTemp = new double[dPoliciesRankVoting.length-1];
			int j =0;
			for(int i =0;i<dPoliciesRankVoting.length;i++) {
				if(i!=iPolicyMinimum) {
					dPoliciesTemp[j] = dPoliciesRankVoting[i];
					j++;
				}
				
			}
			dPoliciesRankVoting = dPoliciesTemp;
			
			dVotesRankVoting = calVotes(dPoliciesRankVoting);
			iPolicyMaximum = calMaximum(dPoliciesRankVoting,dVotesRankVoting);
		}
		
		model.calSumMeansAndSquares(dPoliciesRankVoting[iPolicyMaximum]);
	} //method calWinningRankVotingPolicy()
	
	/**
	 * The strict comparison keeps the first index on ties, and an empty array returns -1.
	 */
	private int calMaximum(double[] dPolicies, double[] dVotes) {
		int iPolicyIndexMax = -1;
		double dVoteMax = -1;
		for (int i=0; i<dVotes.length;i++) {
			if (dVotes[i]>dVoteMax){
				iPolicyIndexMax = i;
				dVoteMax = dVotes[iPolicyIndexMax];
			}
		}
		return iPolicyIndexMax;
	}

	private int calMinimum(double[] dPolicies, double[] dVotes) {
		int iPolicyIndexMin = -1;
		double dVoteMin = Double.MAX_VALUE;
		for (int i=0; i<dVotes.length;i++) {
			if (dVotes[i]<dVoteMin){
				iPolicyIndexMin = i;
				dVoteMin = dVotes[iPolicyIndexMin];
			}
		}
		return iPolicyIndexMin;
	}

} //Class RepCode
