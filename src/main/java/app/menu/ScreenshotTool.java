/*
 * Captures the client window to an image file in a configurable directory, opens that directory in
 * the desktop shell, and lets the user choose a new one. All state is static: a table of twelve
 * strings and the default save directory are built once in the static initializer, and every
 * method reads those strings by index. captureCount decides many branches: when it is zero,
 * captures are throttled and the directory is created or checked, and when it is nonzero, several
 * of those steps are skipped. captureCount grows only while Config.debugFlag is set, and
 * openSaveDirectory flips that flag once captureCount is nonzero.
 */
package app.menu;

import java.awt.AWTException;
import java.awt.Desktop;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public final class ScreenshotTool {

   /**
    * Starts as the data path plus a decoded suffix; chooseSaveDirectory replaces it, and the other
    * two methods read it.
    */
   public static String saveDirectory;
   /**
    * Millisecond timestamp of the last accepted capture, subtracted from the current time to apply
    * the throttle.
    */
   private static long lastCaptureTime;
   public static int captureCount;
   private static final String[] STRINGS;

   // Decodes the string table, one entry per pass.
   static {
      String[] decoded = new String[12];
      // Starting at -1 makes the first pass fall to the default case and fill decoded[0]; slots 0
      // to 9 then fill entries 1 to 10, so twelve passes fill the table.
      int slot = -1;
      String encoded = "";

      decodeLoop:
      while (true) {
         char[] chars = encoded.toCharArray();

         for (int i = 0; i < chars.length; ++i) {
            char key;
            // The key cycles through five values by position, so a character at index 7 is XORed
            // with the key for 7 % 5 = 2.
            switch (i % 5) {
               case 0:
                  key = 31;
                  break;
               case 1:
                  key = 40;
                  break;
               case 2:
                  key = 100;
                  break;
               case 3:
                  key = 56;
                  break;
               default:
                  key = 110;
            }

            chars[i] = (char)(chars[i] ^ key);
         }

         // Interning lets equal decoded values share one instance.
         String value = (new String(chars)).intern();
         switch (slot) {
            case 0:
               decoded[1] = value;
               encoded = "";
               break;
            case 1:
               decoded[2] = value;
               encoded = "";
               break;
            case 2:
               decoded[3] = value;
               encoded = "";
               break;
            case 3:
               decoded[4] = value;
               encoded = "";
               break;
            case 4:
               decoded[5] = value;
               encoded = "";
               break;
            case 5:
               decoded[6] = value;
               encoded = "";
               break;
            case 6:
               decoded[7] = value;
               encoded = "";
               break;
            case 7:
               decoded[8] = value;
               encoded = "";
               break;
            case 8:
               decoded[9] = value;
               encoded = "";
               break;
            case 9:
               decoded[10] = value;
               encoded = "";
               break;
            case 10:
               decoded[11] = value;
               // The label is needed because a plain break would leave only the switch and the
               // loop would run again.
               break decodeLoop;
            default:
               decoded[0] = value;
               encoded = "";
         }

         ++slot;
      }

      STRINGS = decoded;
      // The suffix is decoded with the same five-key cycle and appended to the data path.
      StringBuilder pathBuilder = (new StringBuilder()).append(AppPaths.getDataPath());
      char[] suffixChars = "".toCharArray();

      for (int i = 0; i < suffixChars.length; ++i) {
         char key;
         switch (i % 5) {
            case 0:
               key = 31;
               break;
            case 1:
               key = 40;
               break;
            case 2:
               key = 100;
               break;
            case 3:
               key = 56;
               break;
            default:
               key = 110;
         }

         suffixChars[i] = (char)(suffixChars[i] ^ key);
      }

      saveDirectory = pathBuilder.append((new String(suffixChars)).intern()).toString();
   }

   public static void saveScreenshot(String basePath) throws IOException, AWTException {
      // This is the time elapsed since the previous capture, not a timestamp.
      long captureTime = System.currentTimeMillis() - lastCaptureTime;
      if(captureCount == 0) {
         // at most one capture per second
         if(captureTime < 1000L) {
            return;
         }
         // Replacing the difference with the current time stores an absolute timestamp, which the
         // next call subtracts from.
         captureTime = System.currentTimeMillis();
      }

      lastCaptureTime = captureTime;
      File directory = new File(saveDirectory);
      if(captureCount == 0 && !directory.exists()) {
         directory.mkdirs();
      }

      Window window = Client.getInstance().getWindow();
      Point location = window.getLocationOnScreen();
      int x = (int)location.getX();
      int y = (int)location.getY();
      // Width and height are each two pixels less than the window, measured from the window's
      // top-left corner on screen.
      int width = window.getWidth() - 2;
      int height = window.getHeight() - 2;
      // The Robot is bound to the window's own screen device.
      Robot robot = new Robot(window.getGraphicsConfiguration().getDevice());
      Rectangle area = new Rectangle(x, y, width, height);
      BufferedImage image = robot.createScreenCapture(area);
      Date now = new Date();
      // The name is basePath, then the system property named by STRINGS[4], then the current time
      // formatted with pattern STRINGS[1].
      String path = basePath + System.getProperty(STRINGS[4]) + new SimpleDateFormat(STRINGS[1]).format(now);
      File target = new File(path);

      // On a name clash the suffix is appended to the already extended path, so "X" becomes "X2"
      // and then "X23". When captureCount is nonzero, the loop stops after the first clash without
      // writing a file.
      int suffix = 2;
      while (true) {
         if(new File(target.getAbsolutePath() + STRINGS[2]).exists()) {
            target = new File(path = path + suffix);
            ++suffix;
            if(captureCount != 0) {
               break;
            }
            continue;
         }

         File imageFile = new File(target.getAbsolutePath() + STRINGS[2]);
         imageFile.createNewFile();
         // The message is shown before ImageIO writes the image, in the format named by
         // STRINGS[5].
         Client.getInstance().displayMessage(STRINGS[0] + saveDirectory + STRINGS[3]);
         ImageIO.write(image, STRINGS[5], imageFile);
         break;
      }

      if(Config.debugFlag) {
         ++captureCount;
      }

   }

   /**
    * When captureCount is zero, this creates the directory if needed, opens it, and shows an error
    * dialog if opening fails. Otherwise it only toggles Config.debugFlag.
    */
   public static void openSaveDirectory() {
      int count = captureCount;
      File directory = new File(saveDirectory);
      if(count == 0) {
         if(!directory.exists()) {
            directory.mkdirs();
         }

         try {
            Desktop.getDesktop().open(directory);
         } catch (IOException e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(Client.getInstance(), STRINGS[10], saveDirectory + STRINGS[11], JOptionPane.ERROR_MESSAGE);
         }
      }

      if(count != 0) {
         Config.debugFlag = !Config.debugFlag;
      }
   }

   public static void chooseSaveDirectory() {
      // captureCount is read once, so every branch below uses the same value.
      int count = captureCount;
      JFileChooser chooser = new JFileChooser();
      chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      if(chooser.showOpenDialog(Client.getInstance()) == JFileChooser.APPROVE_OPTION) {
         File selected = chooser.getSelectedFile();
         // A selection that is not a directory is rejected only when captureCount is zero.
         if(count == 0 && !selected.isDirectory()) {
            JOptionPane.showMessageDialog(Client.getInstance(), STRINGS[9], STRINGS[6], JOptionPane.ERROR_MESSAGE);
            return;
         }

         // The new directory is kept in memory even if saving the settings fails.
         saveDirectory = selected.getAbsolutePath();
         JOptionPane.showMessageDialog(Client.getInstance(), STRINGS[7] + saveDirectory, STRINGS[8], JOptionPane.PLAIN_MESSAGE);

         try {
            SettingsFile.writeSettings();
         } catch (IOException e) {
            e.printStackTrace();
            // The error dialog appears only when captureCount is nonzero.
            if(count == 0) {
               return;
            }
            JOptionPane.showMessageDialog(Client.getInstance(), STRINGS[9], STRINGS[6], JOptionPane.ERROR_MESSAGE);
         }
      }

   }
}
