/*
 * Runs the mode-select dialog's confirm action. It hides the dialog and calls Client.start, using
 * a starting flag kept on the dialog to block repeat starts unless ModeSelectDialog.debugFlag is
 * set. If the start throws UnknownHostException, it clears the flag, shows the dialog again and
 * puts a fixed message on the confirm button. That message is built once when the class loads.
 */
package app.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.UnknownHostException;

class DialogActionListener implements ActionListener
{
    final MenuButton confirmButton;
    final ModeSelectDialog dialog;
    /**
     * Text put on the confirm button after a failed start, so the user sees it in place of the
     * button label.
     */
    private static final String errorMessage;
    
    static {
        final char[] chars = "".toCharArray();
        // Each character is XORed with a key chosen by its index modulo 5, so the five keys repeat
        // in turn; index 7 gives 7 % 5 = 2 and uses the third key.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        errorMessage = new String(chars).intern();
    }
    
    DialogActionListener(final ModeSelectDialog dialog, final MenuButton confirmButton) {
        this.dialog = dialog;
        this.confirmButton = confirmButton;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        try {
            final boolean starting = ModeSelectDialog.isStarting(this.dialog);
            // in debug mode the starting state is neither checked nor updated
            if (!ModeSelectDialog.debugFlag) {
                // A click while a start is already under way returns at once, so outside debug
                // mode Client.start runs once per attempt.
                if (starting) {
                    return;
                }
                // The flag is set before the dialog is hidden and the client started, so a click
                // arriving during the start already sees it.
                ModeSelectDialog.setStarting(this.dialog, true);
            }
            this.dialog.setVisible(false);
            Client.start();
        }
        catch (UnknownHostException ex) {
            // Clearing the flag lets the user press confirm to retry; without it every later click
            // would return early. Only UnknownHostException is caught here, so other exceptions
            // propagate with the flag still set.
            ModeSelectDialog.setStarting(this.dialog, false);
            this.dialog.setVisible(true);
            this.confirmButton.setText(DialogActionListener.errorMessage);
            ex.printStackTrace();
        }
    }
}
