/*
 * Stateless child provider that, given a SheetLayout, returns a new list holding the target of
 * each of its children, in order.
 */
package graph;

import app.util.collections.CollectionUtils3;

import sheets.SheetLayout;

import categories.CategoryComponentsKt;

import java.util.ArrayList;
import java.util.Collection;

import traversal.ChildProvider;

public final class ChildListMapper implements ChildProvider {
    public static final ChildListMapper INSTANCE = new ChildListMapper();

    @Override
    public final Iterable children(Object object) {
        SheetLayout sheetLayout = (SheetLayout)object;
        int n = Dimensions.value;
        Collection collection = ((CategoryComponentsKt)sheetLayout).getChildren();
        // Presizes the result list; the cast below requires getChildren to return an ArrayList at
        // run time.
        Collection sinkCheckboxText = new ArrayList(CollectionUtils3.sizeOrDefault(collection, 10));
        for (SheetLayout item : (ArrayList<SheetLayout>)collection) {
            sinkCheckboxText.add(((CategoryComponentsKt)item).getTarget());
        }
        return sinkCheckboxText;
    }
}
