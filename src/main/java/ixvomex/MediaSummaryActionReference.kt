/*
 * Wraps a MediaSummaryViewModel as a zero-argument function reference. The companion picks the
 * reported name and JVM signature from kind, and invoke runs the matching action on the bound
 * receiver, so both must agree on what each kind means.
 */
package ixvomex

import kotlin.jvm.internal.FunctionReferenceImpl
import sheets.FilterSheet
import ws.loops.app.viewModel.ixvoMex.MediaSummaryViewModel

/**
 * Bound reference to one of the no-argument actions of [MediaSummaryViewModel]; [kind] picks
 * back press (0, 1), filter dismiss (2) or clearing all filters (3).
 */
class MediaSummaryActionReference(model: MediaSummaryViewModel, @JvmField val kind: Int) :
    FunctionReferenceImpl(
        0,
        model,
        MediaSummaryViewModel::class.java,
        referenceName(kind),
        referenceSignature(kind),
        0
    ),
    Function0<Any?> {

    fun perform() {
        when (kind) {
            0 -> (receiver as MediaSummaryViewModel).onBackPress()
            1 -> (receiver as MediaSummaryViewModel).onBackPress()
            2 -> (receiver as MediaSummaryViewModel).onFilterDismiss()
            else -> {
                // Any kind other than 0, 1 or 2 lands here and resets the filter state inline. The
                // selected ids become an empty set and both searched ids become null before the
                // Filters sheet is shown.
                val viewModel = receiver as MediaSummaryViewModel
                val handle = viewModel.savedStateHandle
                handle["SELECTED_IDS"] = emptySet<String>()
                handle["SEARCHED_CHANNEL_ID"] = null
                handle["SEARCHED_USER_ID"] = null
                viewModel.setBottomSheetMode(FilterSheet.Filters)
            }
        }
    }

    override fun invoke() {
        perform()
    }

    /**
     * These helpers run while the superclass arguments are built, and any kind other than 2 or 3
     * reports onBackPress.
     */
    private companion object {
        fun referenceName(kind: Int): String = when (kind) {
            2 -> "onFilterDismiss"
            3 -> "onClearAllFiltersClick"
            else -> "onBackPress"
        }

        fun referenceSignature(kind: Int): String = when (kind) {
            2 -> "onFilterDismiss()V"
            3 -> "onClearAllFiltersClick()V"
            else -> "onBackPress()V"
        }
    }
}
