/*
 * Turns an ItemList into a SyncedCategories value through the view model's splitItems and stores
 * it in the view model's sortOrder holder. It repeats the store until that holder's k call returns
 * true. Items arrive through g, the m_2 entry point, which hands them to updateCategories. Both
 * variant branches run the same steps.
 */
package app.categories;

import Gd.a_2;
import app.collections.ItemList;
import kotlin.Unit;
import app.coroutines4.U0_2;
import app.coroutines4.m_2;
import ws.loops.app.viewModel.categories.ExpandedCategoriesViewModel;

public final class CategoryStateUpdater implements m_2 {
    public final int variant;
    public final ExpandedCategoriesViewModel viewModel;

    public CategoryStateUpdater(ExpandedCategoriesViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object g(Object item, a_2 continuation) {
        // Every variant, 0 or any other number, ends in updateCategories; the cast throws
        // ClassCastException if item is not an ItemList.
        switch (this.variant) {
            case 0:
                return updateCategories((ItemList) item);
            default:
                return updateCategories((ItemList) item);
        }
    }

    public final Unit updateCategories(ItemList value) {
        switch (this.variant) {
            case 0: {
                // splitItems runs once, before the loop, so each retry offers the same categories
                // object instead of recomputing it.
                SyncedCategories categories = this.viewModel.splitItems(value);
                while (true) {
                    U0_2 stateFlow = this.viewModel.sortOrder;
                    Object current = stateFlow.getValue();
                    SyncedCategories previous = (SyncedCategories) current;
                    // The loop ends only when k returns true for the value just read; on false it
                    // re-reads sortOrder and tries again, so the method does not return while k
                    // keeps returning false.
                    if (stateFlow.k(current, categories)) {
                        return Unit.INSTANCE;
                    }
                }
            }
            default: {
                SyncedCategories categories = this.viewModel.splitItems(value);
                while (true) {
                    U0_2 stateFlow = this.viewModel.sortOrder;
                    Object current = stateFlow.getValue();
                    SyncedCategories previous = (SyncedCategories) current;
                    if (stateFlow.k(current, categories)) {
                        return Unit.INSTANCE;
                    }
                }
            }
        }
    }
}
