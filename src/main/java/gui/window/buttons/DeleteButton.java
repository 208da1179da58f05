/*
 * On click, scans the current working directory and, for each file whose name TARAUtils treats as
 * a .tara library, deletes its unpacked folder on its own thread. Each success is logged to one
 * shared info window, and the main window shows the running count.
 */
package gui.window.buttons;

import gui.GUI;
import gui.info.InfoWindow;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import tara.TARAUtils;

public class DeleteButton extends JButton {
	
	private static final long serialVersionUID = 6051728391820376645L;
	
	private GUI mainGUI;
	
	public DeleteButton(GUI mainGUI) {
		super("Удалить");
		this.mainGUI = mainGUI;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addListener();
	}
	
	private void addListener() {
		this.addActionListener(event -> {
			//получаем текующую директорию
			File folder = new File(new File("").getAbsolutePath());
			//создания информационного окна
			InfoWindow infoWindow = new InfoWindow(this.mainGUI);
			//удаление распакованных папок по разным потокам
			for (File file : folder.listFiles()) {
				if (TARAUtils.isTaraFile(file.getName())) {
					// Each library gets its own thread, so deletions may finish and report in any
					// order.
					new Thread(() -> {
						if (TARAUtils.deleteUnpackedTARA(file)) {
							// Swing components are updated through invokeLater because these are
							// worker threads. The count is read right after addText on the event
							// thread, so messages always show increasing totals.
							SwingUtilities.invokeLater(() -> {
								infoWindow.addText(TARAUtils.getFileName(file.getName()) + " удалён...");
								this.mainGUI.setMessage("Удалено " + infoWindow.getCountMessages() + " папок...");
							});
						}
					}).start();
				}
			}
		});
	}
	
}
