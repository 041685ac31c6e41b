/*
 * Contract for an object holding a set of selected items, with lifecycle calls such as start, stop
 * and dispose, and a settable TextFormatter. The order of those calls is left to implementations.
 */
package app.model;

import java.util.LinkedHashSet;
import java.util.Set;

public interface SelectionController {
    void clear();

    void close();

    void reset();

    void setSelection(Set set);

    boolean hasSelection();

    void restoreSelection(LinkedHashSet linkedHashSet);

    void start();

    void update(SelectionUpdate selectionUpdate);

    void stop();

    void refresh();

    Set getSelection();

    boolean isEnabled();

    void invalidate();

    void setTextFormatter(TextFormatter textFormatter);

    void dispose();
}
