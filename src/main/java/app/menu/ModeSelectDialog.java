/*
 * Builds the startup window where the user chooses between two options. The constructor stores the
 * launcher in the ClientContext singleton and opens a 250 by 100 frame that exits the application
 * when closed. It then adds two radio buttons and a confirm button, wires their action and key
 * listeners, and shows the window. Package code reads and sets the private starting flag through
 * the static accessors at the bottom.
 */
package app.menu;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class ModeSelectDialog extends BaseFrame {

	private static final long serialVersionUID = 1L;
	private boolean starting;
	/**
	 * Static and public, so all dialogs share one value.
	 */
	public static boolean debugFlag;
	private final static String[] labels;
	
	static {
		labels = new String[] { decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode("") };
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 86;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Creates the mode select dialog, hands the launcher to the client context and shows the dialog.
	 */
	public ModeSelectDialog(Launcher launcher) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		super(labels[6],250,100,WindowConstants.EXIT_ON_CLOSE);
		// Captured before the launcher is set and the window is shown; only when Flags.enabled is
		// it written back negated, so each construction with the flag on toggles debugFlag.
		boolean debug = debugFlag;
		ClientContext.getInstance().setLauncher(launcher);
		addControls();
		setVisible(true);
		if(Flags.enabled) { ModeSelectDialog.debugFlag = !debug; }
	}
	
	private void addControls() {
		final JRadioButton firstOption = new JRadioButton(labels[0]);
		firstOption.setToolTipText(labels[3]);
		// The first option starts selected, so one option is already chosen when the window opens.
		firstOption.setSelected(true);
		final JRadioButton secondOption = new JRadioButton(labels[4]);
		secondOption.setToolTipText(labels[5]);
		// Each action listener gets the other button first and the clicked button second, while
		// both option key listeners get the buttons in first, second order.
		firstOption.addActionListener(new OptionActionListener(this, secondOption, firstOption));
		firstOption.addKeyListener(new OptionKeyListener(this, firstOption, secondOption));
		secondOption.addActionListener(new OptionActionListener(this, firstOption, secondOption));
		secondOption.addKeyListener(new OptionKeyListener(this, firstOption, secondOption));
		final MenuButton confirm = new MenuButton(labels[1], labels[2], new Rectangle(100, 50), null);
		confirm.addActionListener(new DialogActionListener(this, confirm));
		// x is half the frame width; y is the frame height plus the button height plus 10 pixels.
		confirm.setLocation((int) (getSize().getWidth()/2), (int) (getSize().getHeight()+confirm.getSize().getHeight()+10));
		// One Enter-key listener instance is shared by both radio buttons and the confirm button.
		DialogKeyListener enterListener = new DialogKeyListener(this, secondOption, firstOption, confirm);
		firstOption.addKeyListener(enterListener);
		secondOption.addKeyListener(enterListener);
		confirm.addKeyListener(enterListener);
		firstOption.setMnemonic(KeyEvent.VK_O);
		secondOption.setMnemonic(KeyEvent.VK_N);
		confirm.setMnemonic(KeyEvent.VK_P);
		confirm.setMnemonic(KeyEvent.VK_ENTER);
		getPanel().add(firstOption);
		getPanel().add(secondOption);
		getPanel().add(confirm);
	}

	static boolean isStarting(ModeSelectDialog dialog) {
		return dialog.starting;
	}

	static boolean setStarting(ModeSelectDialog dialog, boolean starting) {
		// Returns the value just stored.
		dialog.starting = starting;
		return starting;
	}

}
