/*
 * Button that packs every subdirectory of the working directory into its own .tara archive, one
 * thread per folder. Each click makes a fresh info window. Each success posts back to the event
 * thread to log the folder and refresh the main message with the count so far, while failed
 * folders report nothing.
 */
package gui.window.buttons.pack;

import gui.GUI;
import gui.info.InfoWindow;

import java.awt.Cursor;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import tara.TARAUtils;

public class PackAllButton extends JButton {
	
	private static final long serialVersionUID = 3488169481436952109L;
	
	private GUI mainGUI;
	
	public PackAllButton(GUI mainGUI) {
		super("Всё");
		this.mainGUI = mainGUI;
		this.setMargin(new Insets(2, 30, 2, 30));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addListener();
	}
	
	private void addListener() {
		this.addActionListener(event -> {
			//получаем текующую директорию
			File folder = new File(new File("").getAbsolutePath());
			if (folder != null) {
				//создания информационного окна
				InfoWindow infoWindow = new InfoWindow(this.mainGUI);
				//запуск упаковки папок по разным потокам
				for (File file : folder.listFiles()) {
					if (file.isDirectory()) {
						new Thread(() -> {
							if (TARAUtils.packTARA(file)) {
								SwingUtilities.invokeLater(() -> {
									infoWindow.addText(file.getName() + " упакован...");
									// Runs after addText on the same thread, so with two of three
									// folders done the text reads 2.
									this.mainGUI.setMessage("Упаковано " + infoWindow.getCountMessages() + " папок...");
								});
							}
						}).start();
					}
				}
			}
		});
	}
	
}
