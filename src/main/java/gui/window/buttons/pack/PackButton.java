/*
 * Button that asks for one directory, starting in the working directory, and packs it into a .tara
 * archive. Packing runs inside the listener on the event thread, so the window does not respond
 * until it finishes; only a success changes the main message.
 */
package gui.window.buttons.pack;

import gui.GUI;

import java.awt.Cursor;
import java.awt.Insets;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;

import tara.TARAUtils;

public class PackButton extends JButton {
	
	private static final long serialVersionUID = 3488169481436952109L;
	
	private GUI mainGUI;
		
	public PackButton(GUI mainGUI) {
		super("Папку");
		this.mainGUI = mainGUI;
		this.setMargin(new Insets(2, 23, 2, 23));
		this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		this.addListener();
	}
	
	private void addListener() {
		this.addActionListener(event -> {
			JFileChooser fileopen = new JFileChooser(new File(new File("").getAbsolutePath()));
			fileopen.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			// Any result other than approval, such as a cancel or a dialog error, does nothing.
			int result = fileopen.showDialog(null, "Pack");
			if (result == JFileChooser.APPROVE_OPTION) {
				File file = fileopen.getSelectedFile();
				if (TARAUtils.packTARA(file)) {
					this.mainGUI.setMessage("Файл " + file.getName() + " упакован...");
				}
			}
		});
	}
	
}
