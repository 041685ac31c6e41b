/*
 * Singleton agenda state shown while a WhatsApp upload runs; equality goes by type, hash is a
 * fixed constant and toString gives WhatsAppUploading.
 */
package app.agenda;

public final class WhatsAppUploading extends AgendaState {
    public static final WhatsAppUploading instance = new WhatsAppUploading();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof WhatsAppUploading) ? false : true;
    }

    @Override
    public int hashCode() {
        return -1274552462;
    }

    @Override
    public String toString() {
        return "WhatsAppUploading";
    }
}
