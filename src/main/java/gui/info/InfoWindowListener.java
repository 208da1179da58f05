/*
 * Resets the main window's message-panel title to ".tara" when a window this listener is attached
 * to starts closing.
 */
package gui.info;

import gui.GUI;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class InfoWindowListener extends WindowAdapter {
	
	private GUI mainGUI;
	
	public InfoWindowListener(GUI mainGUI) {
		this.mainGUI = mainGUI;
	}
	
	@Override
	public void windowClosing(WindowEvent event) {
		//возвращаем начальный заголовок панели сообщений
		this.mainGUI.setMessage(".tara");
	}
	
}
