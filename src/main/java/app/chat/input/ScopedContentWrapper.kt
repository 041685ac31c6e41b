/*
 * Wraps a content lambda so that it can be called as (scope, composer, changed), with kind
 * choosing whether the scope is treated as a lazy list item or as an animated visibility scope.
 * The scope is only cast and never otherwise used.
 */
package app.chat.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

public class ScopedContentWrapper public constructor(
    public val content: (Composer, Int) -> Unit,
    public val kind: Int,
) : (Any, Composer, Int) -> Unit {

    public fun renderItem(scope: LazyItemScope, composer: Composer, changed: Int) {
        // When the masked changed bits equal 16 and the composer allows skipping, the group is
        // skipped instead of running content again; the visibility path has no such check.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        content.invoke(composer, 0)
    }

    public fun renderVisibility(scope: AnimatedVisibilityScope, composer: Composer) {
        content.invoke(composer, 0)
    }

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (kind) {
            // Kinds 1 and 2 use the item path; any other value uses the visibility path, and a
            // scope of the other type throws ClassCastException.
            1, 2 -> renderItem(scope as LazyItemScope, composer, changed)
            else -> renderVisibility(scope as AnimatedVisibilityScope, composer)
        }
    }
}
