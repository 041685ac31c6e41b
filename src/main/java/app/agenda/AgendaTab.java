/*
 * Singleton agenda state whose equality goes by type alone, so every AgendaTab equals the shared
 * instance; its hash and text are fixed constants.
 */
package app.agenda;

public final class AgendaTab extends AgendaState {
    public static final AgendaTab instance = new AgendaTab();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof AgendaTab) ? false : true;
    }

    @Override
    public int hashCode() {
        return 1734778217;
    }

    @Override
    public String toString() {
        return "Agenda";
    }
}
