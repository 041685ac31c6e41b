/*
 * Singleton agenda state for working hours; equality goes by type, hash is a fixed constant and
 * its text is WorkingHours.
 */
package app.agenda;

public final class WorkingHours2 extends AgendaState {
    public static final WorkingHours2 instance = new WorkingHours2();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof WorkingHours2) ? false : true;
    }

    @Override
    public int hashCode() {
        return 235358715;
    }

    @Override
    public String toString() {
        return "WorkingHours";
    }
}
