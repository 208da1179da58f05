/*
 * Lazily shown log window that collects one line per completed archive operation and counts the
 * lines for the caller's progress text. It stays hidden until the first addText call, and closing
 * it only hides it.
 */
package gui.info;

import gui.GUI;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLDocument;

public class InfoWindow extends JFrame {
	
	private static final long serialVersionUID = -1296409270296950188L;
	
	private JEditorPane editor = new JEditorPane();
	/**
	 * Number of lines inserted successfully; callers read it right after addText to build a
	 * running total.
	 */
	private int countMessages = 0;
	private GUI mainGUI;
	
	public InfoWindow(GUI mainGUI) {
		super(".tara INFO");

		this.mainGUI = mainGUI;
		
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.setSize(350, 200);
		this.setResizable(false);
		
		this.setLocationRelativeTo(null);
		this.editor.setContentType("text/html");
		((HTMLDocument) this.editor.getDocument()).getStyleSheet().addRule("body {font-family: Consolas; font-size: 16pt}");
		this.editor.setEditable(false);
		this.add(new JScrollPane(this.editor));
	}
	
	public void addText(String ... msgs) {
		Document doc = this.editor.getDocument();
		for (String msg : msgs) {
			try {
				doc.insertString(doc.getLength(), msg + "\n", null);
				// The listener is registered whenever the window turns from hidden to visible, so
				// a window that is closed and shown again gains one more listener each time.
				if (!this.isVisible()) {
					this.setVisible(true);//не показывается изначально
					this.addWindowListener(new InfoWindowListener(this.mainGUI));
				}
				this.countMessages++;
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
		}
	}
	
	public int getCountMessages() {
		return this.countMessages;
	}
	
}
