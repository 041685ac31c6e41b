package androidx.activity

import android.view.View

object F_2 {
    /**
     * Null when the view has no parent or its parent is not a View.
     */
    val parentView: (View) -> View? = { view -> view.parent as? View }

    /**
     * Null when the tag is unset or holds another type.
     */
    val tagLookup: (View) -> E_2? = { view -> view.getTag(R.id.view_tree_view_model_store_owner) as? E_2 }
}
