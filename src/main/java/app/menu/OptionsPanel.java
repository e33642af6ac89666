/*
 * Defines a single menu panel whose static setup builds its shared instance, eight tab entries,
 * two further entry arrays and two sizes. handleClick maps a clicked id to a tab index. selectTab
 * marks that entry as selected on the shared instance and makes the instance the client's active
 * tab. render draws a one-line label built from two table strings and the selected entry's name.
 * The static accessors hand the arrays and sizes to other code in the package.
 */
package app.menu;

import java.awt.Dimension;

public final class OptionsPanel extends BaseTab {

    private static final String titleText;
    private static final String subtitleText;
    private static final OptionsPanel instance;
    private static final MenuEntry[] options;
    private static final int TAB_HEIGHT = 13;
    private static Dimension sizeSmall;
    private static Dimension sizeLarge;
    private static final int PANEL_HEIGHT = 100;
    private static final MenuEntry[] extraOptions;
    private static final MenuEntry[] defaultOptions;
    private static final String[] strings;

    static {
        // Decodes the XOR-obfuscated strings: subtitle, title, then the string table.
        String[] encoded = new String[]{"", "", "", ""};
        String[] decoded = new String[encoded.length];
        // Each of the four strings is XORed character by character with a key picked by position
        // modulo 5, then interned. For example, position 8 uses 8 % 5 = 3 and key 20. The results
        // are split between the two titles and the two-entry label table.
        for(int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int len = chars.length;
            int index = 0;
            while(len > index) {
                char chara = chars[index];
                char value;
                switch(index % 5) {
                case 0:
                    value = (char)(chara ^ 76);
                    break;
                case 1:
                    value = (char)(chara ^ 85);
                    break;
                case 2:
                    value = (char)(chara ^ 20);
                    break;
                case 3:
                    value = (char)(chara ^ 20);
                    break;
                default:
                    value = (char)(chara ^ 23);
                }
                chars[index] = value;
                index++;
            }
            decoded[n] = (new String(chars)).intern();
        }
        subtitleText = decoded[0];
        titleText = decoded[1];
        strings = new String[]{decoded[2], decoded[3]};
        instance = new OptionsPanel();
        // Order matters here, because handleClick and selectTab refer to these entries by
        // position.
        options = new MenuEntry[]{new GroupOption(null), new SecondTabOption(null), new ThirdTabOption(null), new MenuEntryPrimary(null), new FifthTabOption(null), new SixthTabOption(null), new EntryRegistry(null), new SlayerTabGroup(null)};
        // Both sizes are set to the same 145 by 13.
        sizeSmall = new Dimension(145, 13);
        sizeLarge = new Dimension(145, 13);
        extraOptions = new MenuEntry[]{new SkillOptionFiremaking()};
        defaultOptions = new MenuEntry[]{new DefaultTab(), new SecondDefaultOption(), new ThirdDefaultOption(), new FourthDefaultOption(), new FifthDefaultOption(), new MapMenuItem(), new ActionMenuItem(), new EighthDefaultOption(), new DefaultShortcut()};
    }

    /**
     * Three different ids lead to each of seven tabs; for example, 13061 gives index 6. Index 7 is
     * reachable only through a direct selectTab call. Unknown ids return false, so the caller can
     * treat the click as unhandled.
     */
    public static boolean handleClick(int id) {
        boolean flag = alternateMode;
        if(flag) {
            return (id & 1) != 0;
        } else {
            switch(id) {
            case 1164:
            case 13035:
            case 30064:
                selectTab(0);
                return true;
            case 1167:
            case 13045:
            case 30083:
                selectTab(1);
                return true;
            case 1170:
            case 13053:
            case 30106:
                selectTab(3);
                return true;
            case 1174:
            case 13061:
            case 30138:
                selectTab(6);
                return true;
            case 1540:
            case 13069:
            case 30162:
                selectTab(2);
                return true;
            case 1541:
            case 13079:
            case 30226:
                selectTab(5);
                return true;
            case 7455:
            case 13087:
            case 30250:
                selectTab(4);
                return true;
            default:
                return false;
            }
        }
    }

    public static void selectTab(int index) {
        if(alternateMode) {
            return;
        }

        // An out-of-range index, such as -1 or 8, clears the selection but still makes the panel
        // active.
        if(index < 0 || index >= options.length) {
            instance.setSelected(null);
            Client.activeTab = instance;
            return;
        }

        instance.setSelected(options[index]);
        Client.activeTab = instance;
    }

    @Override
    public void render(int mode, int x, int y) {
        boolean flag = alternateMode;
        super.render(mode, x, y);
        BitmapFont font = Client.screen.regularFont;
        StringBuilder builder = new StringBuilder();
        // With a selection, the line reads strings[0], then strings[1], then the entry's name.
        // With no selection it is strings[0] alone.
        String text = strings[0];
        if(!flag) {
            builder = builder.append(text);
            if(this.getSelected() != null) {
                text = strings[1] + this.getSelected().getName();
            } else {
                text = "";
            }
        }

        String line = builder.append(text).toString();
        // Colour and shadow follow the screen setting: alternate colours give 128 with shadow -1,
        // otherwise 7833753 with shadow 0.
        int color = Client.screen.useAlternateColors() ? 1 : 0;
        if(!flag) {
            color = color != 0 ? 128 : 7833753;
        }

        int shadow = Client.screen.useAlternateColors() ? 1 : 0;
        if(!flag) {
            shadow = shadow != 0 ? -1 : 0;
        }

        // The text starts 28 pixels across and 21 pixels below the given y.
        font.drawString(line, 28, 21 + y, color, shadow, false);
        if(LinkedNode.debugFlag) {
            alternateMode = !flag;
        }
    }

    @Override
    public MenuEntry[] getOptions() {
        return options;
    }

    static MenuEntry[] getExtraOptions() {
        return extraOptions;
    }

    static MenuEntry[] getDefaultOptions() {
        return defaultOptions;
    }

    static Dimension getSizeLarge() {
        return sizeLarge;
    }

    static Dimension getSizeSmall() {
        return sizeSmall;
    }
}
