/*
 * Pairs a NamedItem with selected and enabled flags, all fixed at construction.
 */
package app.channel.sync;

public abstract class SelectableItem {
    public final NamedItem item;
    public final boolean isSelected;
    public final boolean isEnabled;

    public SelectableItem(NamedItem item, boolean isSelected, boolean isEnabled) {
        this.item = item;
        this.isSelected = isSelected;
        this.isEnabled = isEnabled;
    }
}
