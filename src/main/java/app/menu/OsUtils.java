/*
 * Reports the lowercased operating system name and whether it contains either of two table
 * entries. getOsName reads a system property named by slot 3, falling back to slot 2, and
 * isTargetOs tests the result against slots 0 and 1.
 */
package app.menu;

import java.util.Locale;

public final class OsUtils {

    private static final String[] strings;

    public static boolean isTargetOs() {
        String osName = getOsName();
        // The name is lowercased first, so a table entry holding any uppercase letter can never
        // match.
        return osName.contains(strings[0]) || osName.contains(strings[1]);
    }

    public static String getOsName() {
        return System.getProperty(strings[3], strings[2]).toLowerCase(Locale.ENGLISH);
    }

    // Decodes the string table.
    static {
        String[] decoded = new String[4];
        String[] target = decoded;
        int index = 0;
        String encoded = "";
        int step = -1;

        while (true) {
            char[] chars = encoded.toCharArray();

            for (int pos = 0; pos < chars.length; pos++) {
                int key;

                switch (pos % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 27;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 95;
                }

                chars[pos] = (char) (chars[pos] ^ key);
            }

            String value = new String(chars).intern();
            // There are four passes: step -1 fills slot 0, then steps 0, 1 and 2 fill slots 1, 2
            // and 3, and step 2 exits.
            switch (step) {
            case 0:
                target[index] = value;
                target = decoded;
                index = 2;
                encoded = "";
                step = 1;
                continue;

            case 1:
                target[index] = value;
                target = decoded;
                index = 3;
                encoded = "";
                step = 2;
                continue;

            case 2:
                target[index] = value;
                break;

            default:
                target[index] = value;
                target = decoded;
                index = 1;
                encoded = "";
                step = 0;
                continue;
            }

            break;
        }

        strings = decoded;
    }
}
