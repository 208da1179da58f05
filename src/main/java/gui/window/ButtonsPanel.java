/*
 * Groups two action buttons, the all-items one first, inside a light titled border of a fixed
 * 210x60 size so both panels line up in the main window's flow layout.
 */
package gui.window;

import gui.GUI;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class ButtonsPanel extends JPanel {
	
	private static final long serialVersionUID = 4988866753150805893L;
	
	public ButtonsPanel(GUI mainGUI, JButton buttonAll, JButton button, String header) {
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY), header));
		this.setPreferredSize(new Dimension(210, 60));
		this.add(buttonAll);
		this.add(button);
	}
	
}
