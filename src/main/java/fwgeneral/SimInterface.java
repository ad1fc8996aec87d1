package fwgeneral;

/**
 * SimClass calls initializeSim once per run, then runRep repeatedly, possibly on its own thread.
 */
public interface SimInterface {

	// initializeSim - prepares a new run
	public void initializeSim();

	// runRep - runs one repetition
	public void runRep();
}
