/*
 * Defines the single attach-menu action: an icon resource and a title resource, with no tag,
 * passed up to ChatMenuAction.
 */
package app.chat.menu;

public final class ChatAttachMenuItem extends ChatMenuAction {
    public static final ChatAttachMenuItem attachItem = new ChatAttachMenuItem(2131231352, 2131886995, null);

    public ChatAttachMenuItem(int icon, int title, String tag) {
        super(icon, title, tag);
    }
}
