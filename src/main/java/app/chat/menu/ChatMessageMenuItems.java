/*
 * Provides the shared action instances for chat message and file menus. Each is built through
 * ChatMenuAction from an icon resource, a title resource and a tag, which is null for most
 * entries. Several entries reuse one icon with different titles. One field is an alias of another
 * entry rather than a new object.
 */
package app.chat.menu;

// Actions offered in a chat message menu: icon resource, title resource and an optional test tag.
public final class ChatMessageMenuItems extends ChatMenuAction {
    public static final ChatMessageMenuItems archive = new ChatMessageMenuItems(2131231327, 2131886895, null);
    public static final ChatMessageMenuItems pin = new ChatMessageMenuItems(2131231218, 2131886134, null);
    /**
     * Same icon resource as open and viewInChat; only the title tells these three apart.
     */
    public static final ChatMessageMenuItems mute = new ChatMessageMenuItems(2131231328, 2131886214, null);
    public static final ChatMessageMenuItems copy = new ChatMessageMenuItems(2131231244, 2131886262, null);
    public static final ChatMessageMenuItems star = new ChatMessageMenuItems(2131231252, 2131886343, null);
    public static final ChatMessageMenuItems share = new ChatMessageMenuItems(2131231266, 2131886402, null);
    /**
     * Shares its icon resource with unpin; the titles differ.
     */
    public static final ChatMessageMenuItems rename = new ChatMessageMenuItems(2131231329, 2131886896, null);
    public static final ChatMessageMenuItems block = new ChatMessageMenuItems(2131231275, 2131886468, null);
    /**
     * Tagged entries are editItem, forwardItem, infoItem, replyItem and viewInChat. Their fixed
     * string can be matched instead of the resource numbers.
     */
    public static final ChatMessageMenuItems editItem = new ChatMessageMenuItems(2131231279, 2131886483, "ChatRowMenuEdit");
    public static final ChatMessageMenuItems translate = new ChatMessageMenuItems(2131231417, 2131886897, null);
    public static final ChatMessageMenuItems report = new ChatMessageMenuItems(2131231288, 2131886898, null);
    public static final ChatMessageMenuItems forwardItem = new ChatMessageMenuItems(2131231291, 2131886136, "ChatRowMenuForward");
    public static final ChatMessageMenuItems infoItem = new ChatMessageMenuItems(2131231301, 2131886236, "ChatRowMenuInfo");
    public static final ChatMessageMenuItems unpin = new ChatMessageMenuItems(2131231329, 2131886900, null);
    public static final ChatMessageMenuItems unmute = new ChatMessageMenuItems(2131231330, 2131886905, null);
    public static final ChatMessageMenuItems selectAll = new ChatMessageMenuItems(2131231254, 2131886860, null);
    public static final ChatMessageMenuItems save = new ChatMessageMenuItems(2131231331, 2131886901, null);
    public static final ChatMessageMenuItems print = new ChatMessageMenuItems(2131231334, 2131886904, null);
    public static final ChatMessageMenuItems remind = new ChatMessageMenuItems(2131231332, 2131886902, null);
    public static final ChatMessageMenuItems snooze = new ChatMessageMenuItems(2131231335, 2131886906, null);
    public static final ChatMessageMenuItems mention = new ChatMessageMenuItems(2131231410, 2131886137, null);
    /**
     * hide and show share one icon resource and differ only in their title.
     */
    public static final ChatMessageMenuItems hide = new ChatMessageMenuItems(2131231230, 2131887168, null);
    public static final ChatMessageMenuItems show = new ChatMessageMenuItems(2131231230, 2131887169, null);
    public static final ChatMessageMenuItems reactions = new ChatMessageMenuItems(2131231333, 2131886903, null);
    public static final ChatMessageMenuItems replyItem = new ChatMessageMenuItems(2131231378, 2131886138, "ChatMenuReplyButton");
    public static final ChatMessageMenuItems pinMessage = new ChatMessageMenuItems(2131231203, 2131886139, null);
    public static final ChatMessageMenuItems download = new ChatMessageMenuItems(2131231342, 2131887228, null);
    public static final ChatMessageMenuItems preview = new ChatMessageMenuItems(2131231388, 2131887261, null);
    public static final ChatMessageMenuItems open = new ChatMessageMenuItems(2131231328, 2131887409, null);
    public static final ChatMessageMenuItems close = new ChatMessageMenuItems(2131231353, 2131887416, null);
    /** The files screen's names: its forward entry is the message menu's, and "view in chat" finds a file's message in the chat. */
    public static final ChatMessageMenuItems forward = forwardItem;
    /**
     * The title comes from a named R.string constant rather than a literal number. The icon
     * resource is the same one that mute and open use.
     */
    public static final ChatMessageMenuItems viewInChat = new ChatMessageMenuItems(2131231328, ws.loops.app.R.string.view_in_chat, "FilesMenuViewInChat");

    public ChatMessageMenuItems(int icon, int title, String tag) {
        super(icon, title, tag);
    }
}
