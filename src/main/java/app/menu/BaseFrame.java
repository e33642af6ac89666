/*
 * Base Swing window whose subclasses fill the button and label lists and set an optional table and
 * scroll pane, then call arrange to place them all on one panel and add that panel to the frame.
 * The static depth counter is shared by every instance and changes both steps. Once depth is
 * nonzero, the constructor flips Config.debugFlag, and arrange adds only the first button and
 * first label and skips the table, the scroll pane and the panel. The setters return this so calls
 * can be chained before arrange.
 */
package app.menu;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public abstract class BaseFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel panel;
	private JTable table;
	private JScrollPane scrollPane;
	private List<AbstractButton> buttons;
	private List<JLabel> labels;
	public static int depth;
	/**
	 * Built once at class load. Index 0 is the fallback title, 1 is the look-and-feel class name,
	 * and 2 is the layout constraint for the table and scroll pane.
	 */
	private static final String[] STRINGS = { decode(""), decode(""), decode("") };

	/**
	 * XORs each char with a key chosen by its position mod 5. For example, index 7 gives 7 % 5 = 2
	 * and key 71. The result is interned.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 80;
				break;
			case 1:
				key = 106;
				break;
			case 2:
				key = 71;
				break;
			case 3:
				key = 42;
				break;
			default:
				key = 29;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public BaseFrame(String title, int width, int height, int operation) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		panel = new JPanel();
		buttons = new ArrayList<AbstractButton>();
		labels = new ArrayList<JLabel>();
		// The fallback title is used only when title is null and depth is 0; when depth is
		// nonzero, a null title is passed on as is.
		setTitle(title != null || depth != 0 ? title : STRINGS[0]);
		setSize(width, height);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(operation);
		// Sets the look and feel for the whole application. A failure surfaces as one of the
		// declared exceptions and stops construction.
		UIManager.setLookAndFeel(STRINGS[1]);
		if (depth != 0)
			Config.debugFlag = !Config.debugFlag;
	}

	public BaseFrame arrange() {
		Iterator<AbstractButton> buttonIterator = buttons.iterator();
		while (buttonIterator.hasNext()) {
			AbstractButton button = buttonIterator.next();
			panel.add(button);
			// With depth above zero, the loop stops after the first button, so of three buttons
			// only one is added.
			if (depth > 0)
				break;
		}
		Iterator<JLabel> labelIterator = labels.iterator();
		while (labelIterator.hasNext()) {
			JLabel label = labelIterator.next();
			panel.add(label);
			if (depth > 0)
				break;
		}
		if (depth == 0) {
			if (scrollPane != null)
				panel.add(scrollPane, STRINGS[2]);
			if (table != null)
				panel.add(table, STRINGS[2]);
			add(panel);
		}
		// Each arrange call made while debugFlag is set raises depth by one, and frames arranged
		// after that get the reduced layout.
		if (Config.debugFlag)
			depth += 1;
		return this;
	}

	public JPanel getPanel() {
		return panel;
	}

	public JTable getTable() {
		return table;
	}

	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	public BaseFrame setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
		return this;
	}

	public BaseFrame setTable(JTable table) {
		this.table = table;
		return this;
	}

	public List<AbstractButton> getButtons() {
		return buttons;
	}

	public List<JLabel> getLabels() {
		return labels;
	}
}
