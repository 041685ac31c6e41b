/*
 * Defines a single shared event value whose text form is RequestFocus. Any two instances compare
 * equal and share one constant hash code, so the type alone identifies the event and comparisons
 * never depend on object identity.
 */
package app.chat.messages;

public final class RequestFocusEvent extends Dimensions {
    public static final RequestFocusEvent INSTANCE;

    static {
        RequestFocusEvent chatEvent = new RequestFocusEvent();
        INSTANCE = chatEvent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestFocusEvent)) {
            return false;
        }
        RequestFocusEvent chatEvent = (RequestFocusEvent) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1062250539;
    }

    @Override
    public final String toString() {
        return "RequestFocus";
    }
}
