package fwgeneral.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/**
 * Drives the programs' windows as a user would: clicks, answers dialogs, chooses files.
 */
public class SwingTestAux {

	/**
	 * Twenty seconds, in milliseconds, for every wait.
	 */
	static final long lTimeout = 20000;

	// waitFor - polls until the supplier gives a value other than null or false
	public static <T> T waitFor(String strWhat, Supplier<T> supplier) {

		long lEnd = System.currentTimeMillis() + lTimeout;
		while (System.currentTimeMillis() < lEnd) {
			// Each poll reads on the event thread, so it sees component state after the events
			// already queued.
			T value = onEdt(supplier);
			// A Boolean supplier waits for true; any other supplier waits for a value that is not
			// null.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			sleep(50);
		}
		throw new AssertionError("timed out waiting for " + strWhat);
	}

	// onEdt - the supplier's value, computed on the event thread
	public static <T> T onEdt(Supplier<T> supplier) {

		// invokeAndWait takes a Runnable, so the value comes back through this list, which is read
		// after invokeAndWait returns.
		List<T> listValue = new ArrayList<T>();
		try {
			// invokeAndWait throws an Error when called on the event thread itself, so onEdt, run,
			// waitFor and press must be called from the test thread.
			EventQueue.invokeAndWait(() -> listValue.add(supplier.get()));
		} catch (Exception e) {
			// An exception from the supplier arrives wrapped and fails the test as an
			// AssertionError.
			throw new AssertionError(e);
		}
		return listValue.get(0);
	}

	// run - runs the code on the event thread and waits for it
	public static void run(Runnable runnable) {

		onEdt(() -> {
			runnable.run();
			// The value is not used; returning true lets run reuse onEdt.
			return true;
		});
	}

	// click - clicks the button later on the event thread, so a modal dialog it opens doesn't block the test
	public static void click(AbstractButton button) {

		EventQueue.invokeLater(button::doClick);
	}

	// press - presses the button with the text in the container and waits for its work on the event thread
	public static void press(Container container, String strButton) {

		// Waits for the click to be handled, so a button that opens a modal dialog must use click
		// instead.
		run(() -> find(container, AbstractButton.class, strButton).doClick());
	}

	// sleep
	public static void sleep(long lMillis) {

		try {
			Thread.sleep(lMillis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	// findWindow - a showing window of the class
	public static <T extends Window> T findWindow(Class<T> windowClass) {

		return waitFor(windowClass.getSimpleName(), () -> {
			for (Window window : Window.getWindows()) {
				// isShowing skips windows that are hidden or disposed but still listed by
				// Window.getWindows.
				if (windowClass.isInstance(window) && window.isShowing()) {
					return windowClass.cast(window);
				}
			}
			return null;
		});
	}

	// findDialog - a showing dialog with the title
	public static JDialog findDialog(String strTitle) {

		return waitFor("dialog " + strTitle, () -> {
			for (Window window : Window.getWindows()) {
				// Calling equals on strTitle means a dialog without a title is simply not matched.
				if (window instanceof JDialog && window.isShowing() && strTitle.equals(((JDialog) window).getTitle())) {
					return (JDialog) window;
				}
			}
			return null;
		});
	}

	// answer - presses the button of the dialog with the title and gives the dialog's texts
	public static String answer(String strTitle, String strButton) {

		JDialog dialog = findDialog(strTitle);
		// The texts are read before the button closes the dialog.
		String strTexts = onEdt(() -> texts(dialog));
		// Clicked later, so a modal dialog opened by the same handler doesn't block the test.
		click(find(dialog, AbstractButton.class, strButton));
		// Waiting for the close keeps a later findDialog with the same title from finding this
		// dialog again.
		waitFor("dialog " + strTitle + " closed", () -> !dialog.isShowing());
		return strTexts;
	}

	// find - the first component of the class whose text is strText, or of any text when null
	public static <T extends Component> T find(Container container, Class<T> componentClass, String strText) {

		// findAll lists a container before its children, depth first, so this is the first match
		// in that order.
		for (T component : findAll(container, componentClass)) {
			if (strText == null || strText.equals(text(component))) {
				return component;
			}
		}
		throw new AssertionError("no " + componentClass.getSimpleName() + " " + strText);
	}

	// findAll - the components of the class in the container, in order
	public static <T extends Component> List<T> findAll(Container container, Class<T> componentClass) {

		List<T> listComponents = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (componentClass.isInstance(component)) {
				listComponents.add(componentClass.cast(component));
			}
			if (component instanceof Container) {
				listComponents.addAll(findAll((Container) component, componentClass));
			}
		}
		return listComponents;
	}

	// texts - the texts of the labels, text areas and buttons of the container
	public static String texts(Container container) {

		StringBuilder strTexts = new StringBuilder();
		// Every Swing component is a Container, so this walks the whole tree; text picks out the
		// components that have text.
		for (Component component : findAll(container, Component.class)) {
			String strText = text(component);
			if (strText != null) {
				// A text component with empty text still adds an empty line.
				strTexts.append(strText).append("\n");
			}
		}
		return strTexts.toString();
	}

	// text - the text of a label, text component or button, else null
	static String text(Component component) {

		if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		}
		if (component instanceof JTextComponent) {
			return ((JTextComponent) component).getText();
		}
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		return null;
	}

	// choose - chooses the files in the showing file selector and approves, or cancels when none
	public static void choose(File... files) {

		// The selector is found before the choice is queued, so the choice is not made before the
		// chooser shows.
		JFileSelector fileSelector = findWindow(JFileSelector.class);
		EventQueue.invokeLater(() -> {
			if (files.length == 0) {
				fileSelector.fileChooser.cancelSelection();
				return;
			}
			if (fileSelector.fileChooser.isMultiSelectionEnabled()) {
				fileSelector.fileChooser.setSelectedFiles(files);
			}
			else {
				// A single-selection chooser takes only the first file.
				fileSelector.fileChooser.setSelectedFile(files[0]);
			}
			fileSelector.fileChooser.approveSelection();
		});
	}

	// disposeAll - closes every window left by a test
	public static void disposeAll() {

		run(() -> {
			for (Window window : Window.getWindows()) {
				// Disposed windows stop showing, so the finders of later tests can't match them.
				window.dispose();
			}
		});
	}

	// forbidExit - System.exit on the event thread throws instead of ending the tests (EXIT_ON_CLOSE stays allowed)
	@SuppressWarnings("removal")
	public static void forbidExit() {

		// Recent JDKs refuse setSecurityManager unless the JVM was started to allow it.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int iStatus) {
				// System.exit goes through java.lang.Runtime.
				// setDefaultCloseOperation(EXIT_ON_CLOSE) also calls checkExit, but without
				// Runtime on the stack, so setting it still passes.
				boolean bSystemExit = Arrays.stream(new Throwable().getStackTrace())
						.anyMatch(element -> element.getClassName().equals("java.lang.Runtime"));
				// An exit from any other thread still goes through; only event-thread exits throw.
				if (bSystemExit && EventQueue.isDispatchThread()) {
					throw new SecurityException("exit " + iStatus);
				}
			}

			// The empty checks allow every other permission, so the tests run as they would
			// without a manager.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkPermission(Permission permission, Object context) {
			}
		});
	}

	// frame - a showing frame with the title
	public static JFrame frame(String strTitle) {

		return waitFor("frame " + strTitle, () -> {
			for (Window window : Window.getWindows()) {
				// startsWith matches a frame whose title carries more text after strTitle.
				if (window instanceof JFrame && window.isShowing() && ((JFrame) window).getTitle().startsWith(strTitle)) {
					return (JFrame) window;
				}
			}
			return null;
		});
	}
}
