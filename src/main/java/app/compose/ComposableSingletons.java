/*
 * Builds two P0.m_2 holders once when the class loads, each pairing a fixed integer key with a
 * lambda singleton and a false flag.
 */
package app.compose;

public abstract class ComposableSingletons {

    public static final P0.m_2 contactActionRow;

    public static final P0.m_2 listItem;

    static {
        ContactActionRowLambda contactActionRowLambda = ContactActionRowLambda.INSTANCE;
        Object obj = P0.n_2.a;
        contactActionRow = new P0.m_2(-168968310, contactActionRowLambda, false);
        listItem = new P0.m_2(-1460671907, ListItemLambda.INSTANCE, false);
    }
}
