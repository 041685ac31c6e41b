/*
 * Declares the channel data operations the sync layer calls. The observe methods return an nf.l_2
 * for a string key, while loads, saves, updates, counts and lookups return Object.
 */
package app.channel.sync;

import app.reflect.KPropertyRef;
import app.sort.SortOrder;
import java.util.List;
import java.util.Map;

public interface DataSource {
    public abstract nf.l_2 observeFiltered(String p0, List p1);
    public abstract Object removeChannel(String p0);
    /**
     * This method takes its continuation as an Id.c_2, whereas the other continuation-taking
     * methods here take a Gd.a_2.
     */
    public abstract Object fetchMembers(String p0, Id.c_2 continuation);
    /**
     * Same shape as ItemResolver.invoke for kinds 0 and 2: two NamedItem values followed by a
     * continuation.
     */
    public abstract Object resolveFirstItem(NamedItem p0, NamedItem p1, Gd.a_2 p2);
    public abstract boolean isBlocked(String p0);
    public abstract Object markRead(String p0);
    public abstract nf.l_2 observeDrafts(String p0);
    public abstract Object loadChannel(String p0);
    public abstract Object updateChannel(String p0, Map p1, Map p2, Map p3, Gd.a_2 p4);
    public abstract Object loadDraft(String p0);
    public abstract Object sendMessage(KPropertyRef p0, SortOrder p1, KPropertyRef p2, Integer p3);
    public abstract Object saveChannels(List p0);
    public abstract nf.l_2 observeMessages(String p0);
    public abstract String resolveName(String p0);
    public abstract Object countUnread(String p0);
    public abstract Object loadSessions(Gd.a_2 p0);
    public abstract nf.l_2 observeChannel(String p0);
    public abstract nf.l_2 observeStatus(String p0);
    public abstract Object fetchProfile(String p0, Gd.a_2 p1);
}
