/*
 * Drives the main GUI by clicking its buttons on the Swing event thread, then polls the
 * message-panel title until the buttons' worker threads report their counts. Each test starts from
 * an emptied working directory and builds folders or .tara files there. It then checks the files
 * on disk, the status text and the info window's text. tearDown disposes every window so no test
 * sees another's windows.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import gui.info.InfoWindow;
import gui.window.buttons.DeleteButton;
import gui.window.buttons.pack.PackAllButton;
import gui.window.buttons.unpack.UnpackAllButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.text.Document;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import tara.TARAUtils;
import tara.TARAUtilsTest;

public class GUITest {
	
	//зависшие потоки кнопок не должны вешать сборку
	@Rule
	public Timeout timeout = Timeout.seconds(30);
	
	private GUI gui;
	
	@Before
	public void setUp() throws Exception {
		TARAUtilsTest.clean();
		SwingUtilities.invokeAndWait(() -> {
			this.gui = new GUI();
			//окно показывается уже собранным
			assertTrue(this.gui.isShowing() && this.gui.isValid());
		});
	}
	
	@After
	public void tearDown() {
		for (Window window : Window.getWindows()) {
			window.dispose();
		}
	}
	
	/**
	 * Depth-first search that checks each child before descending into it and returns the first
	 * instance of type, or null if none is found.
	 */
	private static <T> T find(Container container, Class<T> type) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				return type.cast(component);
			}
			T found = component instanceof Container ? find((Container) component, type) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	
	private void click(Class<? extends JButton> type) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(this.gui.getContentPane(), type).doClick());
	}
	
	private String status() {
		// The status is the border title of the content pane's sixth component (index 5), so
		// reordering the GUI's components breaks this helper.
		return ((TitledBorder) ((JComponent) this.gui.getContentPane().getComponent(5)).getBorder()).getTitle();
	}
	
	//ждёт, пока потоки кнопки не выведут ожидаемое сообщение
	private void assertStatus(String expected) throws Exception {
		// Polls at most 100 times, 100 ms apart (about 10 s), then asserts anyway. The 30 s rule
		// bounds the whole test.
		for (int i = 0; i < 100 && !expected.equals(this.status()); i++) {
			Thread.sleep(100);
		}
		// An empty invokeAndWait lets events already queued, such as setMessage posted via
		// invokeLater, run before the final read.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(expected, this.status());
	}
	
	private InfoWindow infoWindow() {
		for (Window window : Window.getWindows()) {
			if (window instanceof InfoWindow && window.isVisible()) {
				return (InfoWindow) window;
			}
		}
		return null;
	}
	
	private void closeInfoWindow() throws Exception {
		InfoWindow infoWindow = this.infoWindow();
		// Dispatches WINDOW_CLOSING on the event thread so the window's listeners run as they
		// would for a user close.
		SwingUtilities.invokeAndWait(() -> infoWindow.dispatchEvent(new WindowEvent(infoWindow, WindowEvent.WINDOW_CLOSING)));
	}
	
	@Test
	public void packAllPacksEveryFolderAndClosingInfoResetsStatus() throws Exception {
		for (int i = 1; i <= 6; i++) {
			TARAUtilsTest.makeFolder(new File("f" + i));
		}
		this.click(PackAllButton.class);
		this.assertStatus("Упаковано 6 папок...");
		for (int i = 1; i <= 6; i++) {
			assertTrue(new File("f" + i + TARAUtils.TARA_EXTENSION).length() > 0);
		}
		this.closeInfoWindow();
		this.assertStatus(".tara");
	}
	
	@Test
	public void unpackAllUnpacksEveryLibrary() throws Exception {
		for (int i = 1; i <= 6; i++) {
			TARAUtils.packTARA(TARAUtilsTest.makeFolder(new File("orig/f" + i)));
		}
		this.click(UnpackAllButton.class);
		this.assertStatus("Распаковано 6 .tara файлов...");
		for (int i = 1; i <= 6; i++) {
			TARAUtilsTest.assertUnpacked(new File("f" + i));
		}
	}
	
	@Test
	public void deleteRemovesOnlyUnpackedFolders() throws Exception {
		for (String name : new String[] {"a", "b"}) {
			TARAUtils.packTARA(TARAUtilsTest.makeFolder(new File("orig/" + name)));
			TARAUtils.unpackTARA(new File(name + TARAUtils.TARA_EXTENSION));
		}
		TARAUtilsTest.makeFolder(new File("c"));
		this.click(DeleteButton.class);
		// Only a and b have unpacked folders beside a.tara and b.tara, so the count is 2 and the
		// plain folder c must survive.
		this.assertStatus("Удалено 2 папок...");
		assertFalse(new File("a").exists() || new File("b").exists());
		assertTrue(new File("c").isDirectory() && new File("a.tara").isFile() && new File("b.tara").isFile());
		Document document = find(this.infoWindow().getContentPane(), JEditorPane.class).getDocument();
		String text = document.getText(0, document.getLength());
		assertTrue(text.contains("a удалён...") && text.contains("b удалён..."));
		//второй раз удалять нечего: ничего не показывается
		this.closeInfoWindow();
		this.click(DeleteButton.class);
		// Nothing is left to delete, so no thread posts a message. The sleep gives stray threads
		// time, then the status must still be the ".tara" reset by the close.
		Thread.sleep(500);
		this.assertStatus(".tara");
		assertNull(this.infoWindow());
	}
	
}
