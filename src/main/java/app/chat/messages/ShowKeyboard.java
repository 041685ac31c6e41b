/*
 * Singleton ComponentState with value equality: any ShowKeyboard equals any other. hashCode is a
 * fixed constant to stay consistent with that, and toString returns the class name.
 */
package app.chat.messages;

public final class ShowKeyboard extends ComponentState {
    public static final ShowKeyboard INSTANCE = new ShowKeyboard();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowKeyboard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -566011226;
    }

    @Override
    public final String toString() {
        return "ShowKeyboard";
    }
}
