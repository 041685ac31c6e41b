/*
 * ComponentState pairing a SpannedString with a nullable Integer colorRes. Both are fixed at
 * construction.
 */
package app.chat.messages;

import android.text.SpannedString;

public final class SpannedTextState extends ComponentState {
    public final SpannedString text;
    public final Integer colorRes;

    public SpannedTextState(SpannedString spannedString, Integer num) {
        this.text = spannedString;
        this.colorRes = num;
    }
}
