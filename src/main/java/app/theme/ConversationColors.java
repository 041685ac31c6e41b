/*
 * Singleton holder for three accent colors (blue, green and red), each built once in the static
 * initializer with ColorValues.fromArgb and read as a static constant.
 */
package app.theme;

import app.graphics.ColorValues;

public final class ConversationColors {
    public static final ConversationColors instance;

    public static final long accentBlue;
    public static final long accentGreen;
    public static final long accentRed;

    static {
        instance = new ConversationColors();

        accentBlue = ColorValues.fromArgb(4280427042L);
        accentGreen = ColorValues.fromArgb(4287532691L);
        ColorValues.fromArgb(4294374904L);
        ColorValues.fromArgb(4289638066L);
        ColorValues.fromArgb(4293190890L);
        accentRed = ColorValues.fromArgb(4291940822L);
    }
}
