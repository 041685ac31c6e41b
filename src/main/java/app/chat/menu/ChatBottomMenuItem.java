/*
 * Holds the seven bottom-menu actions of a chat. Each is one shared static instance of icon
 * resource, title resource and optional tag, built through ChatMenuAction.
 */
package app.chat.menu;

public final class ChatBottomMenuItem extends ChatMenuAction {
    public static final ChatBottomMenuItem gallery = new ChatBottomMenuItem(2131231249, 2131887439, null);
    public static final ChatBottomMenuItem sticker = new ChatBottomMenuItem(2131231336, 2131886907, null);
    public static final ChatBottomMenuItem location = new ChatBottomMenuItem(2131231242, 2131886232, null);
    public static final ChatBottomMenuItem contact = new ChatBottomMenuItem(2131231265, 2131886233, null);
    /**
     * This is the only entry here with a tag; the other six pass null, so it is the only one that
     * can be looked up by a fixed string.
     */
    public static final ChatBottomMenuItem documentButton = new ChatBottomMenuItem(2131231273, 2131886234, "ChatBottomMenuDocumentButton");
    public static final ChatBottomMenuItem poll = new ChatBottomMenuItem(2131231314, 2131886237, null);
    /**
     * Uses the same icon resource as ChatToolMenuItem.toolItem, with a different title.
     */
    public static final ChatBottomMenuItem voiceNote = new ChatBottomMenuItem(2131231293, 2131886235, null);

    public ChatBottomMenuItem(int icon, int title, String tag) {
        super(icon, title, tag);
    }
}
