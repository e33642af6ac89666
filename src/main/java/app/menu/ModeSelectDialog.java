package app.menu;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JRadioButton;
import javax.swing.UnsupportedLookAndFeelException;

public class ModeSelectDialog extends BaseFrame {

	private static final long serialVersionUID = 1L;
	private boolean selected;
	public static boolean debugFlag;
	private final static String[] labels2;
	
	static {
		labels2 = new String[] { decode(""), decode(""), decode(""),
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
	public ModeSelectDialog(Launcher tg) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException, IOException {
		super(labels2[6],250,100,3);
		boolean pre436 = debugFlag;
		ClientContext.getInstance().setLauncher(tg);
		addControls();
		setVisible(true);
		if(Flags.enabled) { ModeSelectDialog.debugFlag = !pre436; }
	}
	
	private void addControls() {
		final JRadioButton acs = new JRadioButton(labels2[0]);
		acs.setToolTipText(labels2[3]);
		acs.setSelected(true);
		final JRadioButton b2 = new JRadioButton(labels2[4]);
		b2.setToolTipText(labels2[5]);
		acs.addActionListener(new OptionActionListener(this, b2, acs));
		acs.addKeyListener(new OptionKeyListener(this, acs, b2));
		b2.addActionListener(new OptionActionListener(this, acs, b2));
		b2.addKeyListener(new OptionKeyListener(this, acs, b2));
		final MenuButton ld = new MenuButton(labels2[1], labels2[2], new Rectangle(100, 50), null);
		ld.addActionListener(new DialogActionListener(this, ld));
		ld.setLocation((int) (getSize().getWidth()/2), (int) (getSize().getHeight()+ld.getSize().getHeight()+10));
		DialogKeyListener i = new DialogKeyListener(this, b2, acs, ld);
		acs.addKeyListener(i);
		b2.addKeyListener(i);
		ld.addKeyListener(i);
		acs.setMnemonic(KeyEvent.VK_O);
		b2.setMnemonic(KeyEvent.VK_N);
		ld.setMnemonic(KeyEvent.VK_P);
		ld.setMnemonic(KeyEvent.VK_ENTER);
		getPanel().add(acs);
		getPanel().add(b2);
		getPanel().add(ld);
	}

	static boolean isSelected(ModeSelectDialog dialog) {
		return dialog.selected;
	}

	static boolean setSelected(ModeSelectDialog dialog, boolean selected) {
		dialog.selected = selected;
		return selected;
	}

}
