/*
 * Singleton home event asking for a scroll to the top; equality goes by type and hash is a fixed
 * constant.
 */
package app.agenda;

public final class ScrollToTop extends HomeEvent {
    public static final ScrollToTop instance = new ScrollToTop();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return !(other instanceof ScrollToTop) ? false : true;
    }

    @Override
    public int hashCode() {
        return 722190695;
    }

    @Override
    public String toString() {
        return "ScrollToTop";
    }
}
