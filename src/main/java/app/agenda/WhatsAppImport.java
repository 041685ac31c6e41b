/*
 * Singleton agenda state for the WhatsApp import card; equality goes by type, hash is a fixed
 * constant and toString gives WhatsAppImport.
 */
package app.agenda;

public final class WhatsAppImport extends AgendaState {
    public static final WhatsAppImport instance = new WhatsAppImport();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof WhatsAppImport) ? false : true;
    }

    @Override
    public int hashCode() {
        return 24561684;
    }

    @Override
    public String toString() {
        return "WhatsAppImport";
    }
}
