package fwgeneral;

public class SimClass {

	SimInterface simInterface;
	/**
	 * volatile, so the sim thread sees the false that stopSim sets.
	 */
	volatile boolean bKeepThreadRunning = false;
	Thread threadSim;

	public SimClass(SimInterface simInterface) {

		this.simInterface = simInterface;
	}

	// startSim - starts a run when none is going; one repetition with bPause, else repetitions on a thread until stopSim; nothing while that thread runs
	public void startSim(boolean bPause) {

		// The call is ignored while the repetition thread is alive.
		if (threadSim != null && threadSim.isAlive()) {
			return;
		}
		// Initialises only at the start of a run. After single steps the flag stays true, so the
		// next call continues the same run.
		if (!bKeepThreadRunning) {
			bKeepThreadRunning = true;
			simInterface.initializeSim();
		}

		if (bPause) {
			// Runs on the caller's thread and leaves the run open.
			simInterface.runRep();
			return;
		}

		threadSim = new Thread(new Runnable() {
			public void run() {
				// Checked between repetitions, so a repetition under way finishes first.
				while (bKeepThreadRunning) {
					simInterface.runRep();
				}
			}
		});
		threadSim.start();
	}

	// stopSim - ends the run and waits for its thread
	public void stopSim() {

		// The flag must be cleared before the join, or the loop never ends and the join waits
		// forever.
		bKeepThreadRunning = false;
		try {
			if (threadSim != null) {
				threadSim.join();
			}
		} catch (InterruptedException e) {
			// Restores the interrupt status so the caller can still see it.
			Thread.currentThread().interrupt();
		}
	}

	// isbKeepThreadRunning - whether a run is going
	public boolean isbKeepThreadRunning() {

		return bKeepThreadRunning;
	}

	// setbKeepThreadRunning
	public void setbKeepThreadRunning(boolean bKeepThreadRunning) {

		this.bKeepThreadRunning = bKeepThreadRunning;
	}
}
