/*
 * Button that unpacks every .tara file in the working directory, each on its own thread, into a
 * folder named after the archive. Each success posts back to the event thread, where it adds a
 * line to a per-click info window and the main message shows the running count; failures stay
 * silent.
 */
package gui.window.buttons.unpack;

import gui.GUI;
import gui.info.InfoWindow;

import java.awt.Cursor;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import tara.TARAUtils;

public class UnpackAllButton extends JButton {
	
	private static final long serialVersionUID = -4272815863519984195L;
	
	private GUI mainGUI;
	
	public UnpackAllButton(GUI mainGUI) {
		super("Всё");
		this.mainGUI = mainGUI;
		this.setMargin(new Insets(2, 30, 2, 30));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addListener();
	}
	
	public void addListener() {
		this.addActionListener(event -> {
			//получаем текующую директорию
			File folder = new File(new File("").getAbsolutePath());
			if (folder != null) {
				//создания информационного окна
				InfoWindow infoWindow = new InfoWindow(this.mainGUI);
				//запуск распаковки по разным потокам
				for (File file : folder.listFiles()) {
					// Files are matched by name only and case-insensitively, so FILE.TARA counts,
					// and a directory with such a name would also be tried and return false.
					if (TARAUtils.isTaraFile(file.getName())) {
						new Thread(() -> {
							if (TARAUtils.unpackTARA(file)) {
								SwingUtilities.invokeLater(() -> {
									infoWindow.addText(file.getName() + " распакован...");
									this.mainGUI.setMessage("Распаковано " + infoWindow.getCountMessages() + " .tara файлов...");
								});
							}
						}).start();
					}
				}
			}
		});
	}
	
}
