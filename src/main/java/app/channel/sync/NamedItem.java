/*
 * Items with a string label, as resolved by ItemResolver and wrapped by SelectableItem.
 */
package app.channel.sync;

public interface NamedItem {
    public abstract String label();
}
