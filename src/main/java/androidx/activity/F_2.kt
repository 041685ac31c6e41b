/*
 * Holds two view lookups: one returns a view's parent when it is a View, the other returns a
 * ViewModelStoreOwner tag, each otherwise null.
 */
package androidx.activity

import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.R

object F_2 {
    val parentView: (View) -> View? = { view -> view.parent as? View }

    val tagLookup: (View) -> ViewModelStoreOwner? = { view -> view.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelStoreOwner }
}
