/*
 * Singleton agenda state for the invite reminder; equality goes by type, hash is a fixed constant
 * and toString gives InviteReminder.
 */
package app.agenda;

public final class InviteReminder extends AgendaState {
    public static final InviteReminder instance = new InviteReminder();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof InviteReminder) ? false : true;
    }

    @Override
    public int hashCode() {
        return 318574328;
    }

    @Override
    public String toString() {
        return "InviteReminder";
    }
}
