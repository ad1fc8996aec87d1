package motion;

/**
 * Holds only a reference to its controller so far.
 */
public class MotionModel {

	MotionController c;
	
	
	
	public MotionModel(MotionController c)
	// Save a local copy of c
	{
		
		this.c = c;
		
	} // constructor


}		// Class Model
