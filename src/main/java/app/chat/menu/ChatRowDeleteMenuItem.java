/*
 * Defines the delete action for a chat row: icon and title resources plus a tag that lets it be
 * identified by string.
 */
package app.chat.menu;

public final class ChatRowDeleteMenuItem extends ChatMenuAction {
    public static final ChatRowDeleteMenuItem deleteItem = new ChatRowDeleteMenuItem(2131231269, 2131886135, "ChatRowMenuDelete");

    public ChatRowDeleteMenuItem(int icon, int title, String tag) {
        super(icon, title, tag);
    }
}
