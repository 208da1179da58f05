/*
 * Starts the application by building the main window on Swing's event thread.
 */
import gui.GUI;

import javax.swing.SwingUtilities;

public class Main {
	
	public static void main(String [] args) {
		SwingUtilities.invokeLater(() -> new GUI());
	}
	
}
