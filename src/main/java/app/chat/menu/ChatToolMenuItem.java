/*
 * Defines one tool-menu action with icon and title resources and no tag.
 */
package app.chat.menu;

public final class ChatToolMenuItem extends ChatMenuAction {

    public static final ChatToolMenuItem toolItem = new ChatToolMenuItem(2131231293, 2131886625, null);

    public ChatToolMenuItem(int icon, int title, String tag) {
        super(icon, title, tag);
    }
}
