/*
 * A callback whose work depends on classId: id 0 pushes a float into an image's scale state, and
 * any other id turns a percentage of a calendar's scroll range into the CalendarDay of the first
 * month item that reaches it. $state holds a different type in each branch, so the id and the
 * object given to the constructor must match or the cast throws.
 */
package app.channels.ui;

import app.anchored.ImageState;
import app.image.ScaleWrapper;

import calendar.compose.MonthItem;
import calendar.compose.MonthItemFactory;
import calendar.compose.MonthItems;
import calendar.compose.YearMonthModel;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import calendar.model.CalendarDay;

import app.ui.lazy2.IndexedTodo;
import app.ui.lazy2.ScrollMetrics;

import ui.DatePickerComposables;

public final class FloatStateAction implements Function0 {
    public final int classId;
    public final Object $state;
    /**
     * For id 0 the new scale; for other ids a percentage of the combined content and viewport
     * height.
     */
    public final float $value;

    public FloatStateAction(float value, int classId, Object obj) {
        this.classId = classId;
        this.$state = obj;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                ScaleWrapper scaleWrapper = (ScaleWrapper) ((ImageState) this.$state);
                float value = this.$value;
                // Writes only when the value differs, so an equal value leaves the state
                // untouched.
                if (scaleWrapper.scaleState.floatState.getFloat() != value) {
                    scaleWrapper.scaleState.floatState.setFloat(value);
                }
                return Unit.INSTANCE;
            default:
                YearMonthModel yearMonthModel = (YearMonthModel) this.$state;
                ScrollMetrics scrollMetrics = yearMonthModel.layout.getScrollMetrics();
                MonthItems monthItems = new MonthItems(scrollMetrics, new MonthItemFactory(yearMonthModel, 2));
                float arrowButtonSize = DatePickerComposables.ArrowButtonSize;
                // With no month items the search is skipped and null is returned.
                boolean empty = monthItems.getItems().isEmpty();
                CalendarDay day = null;
                if (!empty) {
                    int viewportHeight = scrollMetrics.getViewportHeight();
                    // Position in the scrollable range given by the percentage value
                    float threshold = (scrollMetrics.getContentHeight() + viewportHeight) * this.$value / 100.0f;
                    Iterator iterator = monthItems.getItems().iterator();
                    Object next;
                    while (true) {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                        MonthItem monthItem = (MonthItem) next;
                        int start = monthItem.todo.getStart();
                        IndexedTodo todo = monthItem.todo;
                        // An item with a negative start is measured as end plus start, any other
                        // as end minus start, and the first item whose measure reaches the
                        // threshold wins; start -20 and end 600 give 580, which passes a threshold
                        // of 500.
                        if (start < 0) {
                            int start2 = todo.getStart();
                            if (!(todo.getEnd() + start2 >= threshold)) {
                                continue;
                            }
                        } else if (!(todo.getEnd() - todo.getStart() >= threshold)) {
                            continue;
                        }
                        break;
                    }
                    // Null when no item reached the threshold, in which case no day is returned.
                    MonthItem found = (MonthItem) next;
                    if (found != null) {
                        day = found.day;
                    }
                    return day;
                }
                return day;
        }
    }
}
