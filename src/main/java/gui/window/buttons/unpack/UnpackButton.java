/*
 * Button that lets the user pick one or more .tara archives and unpacks each on a separate thread.
 * Each success replaces the main message with that file's name, so after several archives only the
 * last one to finish stays visible.
 */
package gui.window.buttons.unpack;

import gui.GUI;

import java.awt.Cursor;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import tara.TARAUtils;

public class UnpackButton extends JButton {
	
	private static final long serialVersionUID = 2920900755970637745L;
	
	private GUI mainGUI;
	
	public UnpackButton(GUI mainGUI) {
		super("Архив(ы)");
		this.mainGUI = mainGUI;
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addListener();
	}
	
	private void addListener() {
		this.addActionListener(event -> {
			JFileChooser fileopen = new JFileChooser(new File(new File("").getAbsolutePath()));
			fileopen.setMultiSelectionEnabled(true);
			//устанавливаем фильтр для файлов .tara
			fileopen.setFileFilter(new FileFilter() {
				@Override
				public String getDescription() { return "TARA libraries (*.tara)"; }
				
				@Override
				public boolean accept(File file) {
					return file.isDirectory() || TARAUtils.isTaraFile(file.getName());
				}
			});
			//начало распаковки
			int result = fileopen.showDialog(null, "Unpack");
			if (result == JFileChooser.APPROVE_OPTION) {
				for (File file : fileopen.getSelectedFiles()) {
					new Thread(() -> {
						if (TARAUtils.unpackTARA(file)) {
							// Hops back to the event thread before touching the frame, since this
							// code runs on the worker thread.
							SwingUtilities.invokeLater(() -> this.mainGUI.setMessage("Файл " + file.getName() + " распакован..."));
						}
					}).start();//распаковка в отдельном потоке
				}
			}
		});
	}
	
}
