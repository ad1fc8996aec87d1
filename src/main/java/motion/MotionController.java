package motion;

import java.awt.EventQueue;

public class MotionController {

	//Class Members
	MotionView v;
	MotionModel m;

	//Class Constructor
	MotionController() {
		v = new MotionView(this); //The view is dependent on the controller.
		m = new MotionModel(this);   //The model is dependent on the controller.
	} //constructor

	public static void main(String[] args) {
		// The frames are built on the event dispatch thread, as Swing requires; the view is built
		// before the model.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					@SuppressWarnings("unused")
					MotionController controller = new MotionController();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
} //Class Controller
