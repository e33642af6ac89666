/*
 * Saves and restores client settings in a file inside a data directory, which the static
 * initializer builds from system properties and a folder name. ensureDataFiles makes the directory
 * and writes key-prefixed lines for fullscreen, width and height. loadSettings reads difficulty
 * and window size back into the public static fields. When disabled is false, setting useDefaults
 * on the client instance skips both reading and writing. The disabled flag changes which branch
 * each method takes.
 */
package app.menu;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class SettingsStore {
    public static int difficulty;
    public static Dimension windowSize;
    private static final String settingsFileName = "".intern();
    private static final String fileName = "".intern();
    private static final File dataDir;
    public static boolean disabled;
    private static final String[] strings;

    public static void ensureDataFiles() throws IOException {
        File alteredPath = null;
        // The directory is only created when disabled is false and it does not exist yet.
        if (disabled ? false : !dataDir.exists()) {
            dataDir.mkdirs();
        }

        // The file path is the directory's absolute path, a separator read from a system property,
        // and the settings file name. When disabled is true, the directory itself becomes the
        // target.
        alteredPath = disabled ? dataDir : new File(dataDir.getAbsolutePath() + System.getProperty(strings[0]) + settingsFileName);
        writeSettings(alteredPath);
        if (disabled) {
            // Each call made while disabled is true flips LinkedNode.debugFlag, so two calls
            // cancel each other out.
            LinkedNode.debugFlag = !LinkedNode.debugFlag;
        }
    }

    public static void loadSettings() throws IOException {
        boolean dirExists = dataDir.exists();
        boolean skipRead;
        if (disabled) {
            skipRead = dirExists;
        } else {
            if (!dirExists) {
                return;
            }
            // With no data directory there is nothing to read. Otherwise a client that asks for
            // defaults skips the file.
            skipRead = Client.getInstance().useDefaults;
        }

        if (!skipRead) {
            readSettings(new File(dataDir.getAbsolutePath() + System.getProperty(strings[0]) + settingsFileName));
        }
    }

    private static void writeSettings(File path) throws IOException {
        boolean exists = Client.getInstance().useDefaults;
        if (disabled ? false : exists) return;

        // Checking the file on disk here lets a missing file reach the create-or-fail branch
        // below.
        if (!disabled) exists = path.exists();

        // A missing file is created first; failing that, nothing is written
        if (!exists && (disabled || !path.createNewFile())) {
            System.err.println(strings[1] + path.getAbsolutePath());
            return;
        }

        // FileWriter truncates the file, so any old content is replaced. No newline follows the
        // last line.
        BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(path));
        bufferedWriter.write(strings[4] + Client.getSettings().fullscreen);
        bufferedWriter.newLine();
        bufferedWriter.write(strings[3] + Client.getSettings().getWidth());
        bufferedWriter.newLine();
        bufferedWriter.write(strings[2] + Client.getSettings().getHeight());
        bufferedWriter.close();
    }

    // Reads key/value lines: the difficulty (kept within 0..2, else 1) and the window width and height
    private static void readSettings(File path) throws IOException {
        if (!path.exists()) {
            return;
        }

        BufferedReader bufferedReader = new BufferedReader(new FileReader(path));
        int width = 0;
        int height = 0;
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            String[] tokens = str.split(strings[8]);
            // When disabled is false, lines without a key and a value after splitting are skipped.
            if (!disabled && tokens.length < 2) {
                continue;
            }
            String key = tokens[0];
            String value = tokens[1];
            if (disabled) {
                break;
            }

            if (key.equals(strings[7])) {
                // A value that is not a number throws NumberFormatException, which leaves this
                // method. A value of 5 becomes 1, and 2 is kept as it is.
                difficulty = Integer.valueOf(value);
                if (difficulty < 0 || difficulty > 2) {
                    difficulty = 1;
                }
            } else if (key.equals(strings[6])) {
                width = Integer.valueOf(value);
            } else if (key.equals(strings[5])) {
                height = Integer.valueOf(value);
            }
        }

        // windowSize changes only when both sizes are positive. For example, a width of 800 with
        // no height line keeps the previous size.
        if (width > 0 && (disabled || height > 0)) {
            windowSize = new Dimension(width, height);
        }
        bufferedReader.close();
    }

    /**
     * Empties the file by opening it for output and closing it at once, which leaves zero bytes.
     * It uses the same guards as writeSettings.
     */
    private static void clearFile(File path) throws IOException {
        boolean exists = Client.getInstance().useDefaults;
        if (!disabled) {
            if (exists) return;
            exists = path.exists();
        }

        if (!exists && (disabled || !path.createNewFile())) {
            System.err.println(strings[1] + path.getAbsolutePath());
            return;
        }

        new DataOutputStream(new FileOutputStream(path)).close();
    }

    static {
        // strings must be filled before dataDir is built, because the directory path reads from
        // it.
        strings = new String[] {"", "", "", "", "", "", "", "", "", "", ""};
        dataDir = new File(System.getProperty(strings[10]) + System.getProperty(strings[0]) + strings[9]);
    }
}
