/*
 * Builds the fixed-size main window: a title, two button panels for unpacking and packing, a
 * delete button and a bordered message strip at the bottom. Each button receives this frame so it
 * can report results through setMessage, which rewrites the strip's border title. The look and
 * feel is set before any component is created so they all pick it up.
 */
package gui;

import gui.window.ButtonsPanel;
import gui.window.buttons.DeleteButton;
import gui.window.buttons.pack.PackAllButton;
import gui.window.buttons.pack.PackButton;
import gui.window.buttons.unpack.UnpackAllButton;
import gui.window.buttons.unpack.UnpackButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class GUI extends JFrame {
	
	private static final long serialVersionUID = -3439626382029702482L;
	
	/**
	 * Status strip whose text lives in its titled border rather than in a child label, so
	 * setMessage only has to swap the border.
	 */
	private JPanel logPanel = new JPanel();
	
	public GUI() {
		super("GTanks .tara TOOLS");
		
		//стандартные настройки
		this.setLayout(new FlowLayout());
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		// FlowLayout wraps components at the frame width, so this size decides which items share a
		// row; changing it reflows the whole layout.
		this.setSize(270, 305);
		this.setResizable(false);
		
		//местонахождение окна
		this.setLocationRelativeTo(null);
		
		//установка иконки
		this.setIconImage(new ImageIcon(getClass().getResource("/logo.png")).getImage());
		
		//пытаемся установить LookAndFeel
		try {
			// A failure only prints the trace, and Swing keeps its default look and feel.
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e) {
			e.printStackTrace();
		}
		
		// Components are built only after the look and feel is chosen, and the frame is shown last
		// so it appears fully populated.
		this.draw();
		this.setVisible(true);
	}
	
	private void draw() {
		//создание шапки и описания приложения
		JLabel label = new JLabel("GTanks .tara TOOLS");
		label.setBorder(new CompoundBorder(new EmptyBorder(10, 50, 0, 50), label.getBorder()));
		label.setFont(new Font(null, Font.BOLD, 18));
		JLabel labelInfo = new JLabel("Программа для работы с библиотеками");
		labelInfo.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 10, 0), label.getBorder()));
		labelInfo.setForeground(Color.GRAY);
		add(label);
		add(labelInfo);
		
		//добавления панели с кнопками распаковки
		this.add(new ButtonsPanel(this, new UnpackAllButton(this), new UnpackButton(this), "Распаковать"));
		
		//добавления панели с кнопками упаковки
		this.add(new ButtonsPanel(this, new PackAllButton(this), new PackButton(this),"Упаковать"));
		
		//добавление кнопки "удалить"
		this.add(new DeleteButton(this));
		
		//добавление панели сообщений с изменяемой рамкой
		this.logPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY), ".tara"));
		// A fixed preferred size keeps the strip from resizing as border titles of different
		// lengths are set.
		this.logPanel.setPreferredSize(new Dimension(250, 25));
		this.add(this.logPanel);
	}
	
	/**
	 * A new border is built on each call; worker threads reach this through invokeLater, so their
	 * calls arrive on the event thread.
	 */
	public synchronized void setMessage(final String message) {
		this.logPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY), message));
	}
	
}
