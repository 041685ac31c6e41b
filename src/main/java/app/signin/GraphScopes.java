/*
 * Builds once, at class load, a static list of four scope strings, each a read permission.
 */
package app.signin;

import java.util.List;

// Microsoft Graph permission scopes.
public abstract class GraphScopes {
    public static final List<String> scopes = kotlin.collections.CollectionsKt.listOf(new String[]{"User.Read", "People.Read", "Contacts.Read", "Calendars.Read"});
}
