/*
 * Single function-reference class that stands for eight no-argument view-model actions, chosen by
 * an integer kind: kinds 0 to 3 act on a BundledMediaPreviewViewModel and 4 to 7 on a
 * MediaPreviewViewModel. The companion maps each kind to the owner class and method name handed to
 * FunctionReferenceImpl, so the reference's reported name and signature describe the action that
 * invoke runs. invoke casts the stored receiver by kind, so the receiver must be of the owner type
 * that kind implies.
 */
package app.gesture

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.navigation.args.CropMode
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mediapreview.DeleteMediaTask
import navigation.CustomScheduleTimeRoute
import navigation.Routes
import viewmodel.BaseViewModel
import viewmodel.DeleteMessageTask
import ws.loops.app.viewModel.BundledMediaPreviewViewModel
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel

/**
 * Arity is 0 and the signature is the method name plus ()V, the JVM form for no parameters and no
 * return value; kind 3, for example, reports onDeleteMessageDismissed()V.
 */
private class MediaPreviewActionReference(
    receiver: BaseViewModel,
    private val kind: Int,
) : FunctionReferenceImpl(0, receiver, ownerOf(kind), nameOf(kind), nameOf(kind) + "()V", 0), Function0<Unit> {
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 run the same back-press action and both take the name onBackPress from
            // nameOf's default branch.
            0, 1 -> {
                val vm = receiver as BundledMediaPreviewViewModel
                vm.onBackPress()
            }

            2 -> {
                val vm = receiver as BundledMediaPreviewViewModel
                vm.analytics.logEvent(AnalyticsEvent.MessageDeletionConfirmed, null)
                // With no current activity the deleted flag is simply not set, and the remaining
                // steps still run.
                vm.activityProvider.activity?.setMessageDeleted(true)
                vm.isDeleteDialogVisible.update { false }
                // The dialog is already hidden when the delete task starts; the task runs in
                // viewModelScope, so it is cancelled along with the view model.
                vm.viewModelScope.launch(
                    app.jobs.X_2.a,
                    block = DeleteMessageTask(vm, null)
                )
            }

            3 -> {
                val vm = receiver as BundledMediaPreviewViewModel
                // Dismissal logs, hides the dialog and calls onDialogClosed, but starts no task.
                vm.analytics.logEvent(AnalyticsEvent.MessageDeletionDismissed, null)
                vm.isDeleteDialogVisible.update { false }
                vm.onDialogClosed()
            }



            4 -> {
                val vm = receiver as MediaPreviewViewModel
                // When the item being deleted is the last one, pager and selected index both step
                // back first; with three items and currentIndex 2, both become 1.
                if (vm.currentIndex == vm.mediaItems.value.lastIndex) {
                    vm.pagerIndex.update { vm.currentIndex - 1 }
                    vm.selectedIndex.update { vm.currentIndex - 1 }
                }
                vm.viewModelScope.launch(app.jobs.X_2.a, block = DeleteMediaTask(vm, null))
            }

            5 -> {
                val vm = receiver as MediaPreviewViewModel
                val mediaStoreUrl = vm.mediaItems.value[vm.currentIndex].uri
                // Navigation to the crop screen, in dynamic mode, happens only when the current
                // item has a uri.
                if (mediaStoreUrl != null) {
                    val path = Routes.crop(mediaStoreUrl, CropMode.DYNAMIC)
                    vm.navigator.navigate(path)
                }
            }

            6 -> {
                val vm = receiver as MediaPreviewViewModel
                // The current HDR flag is embedded as text, giving for example
                // media_quality_bottom_sheet/true, before E9.w0_2.f turns it into the navigation
                // target.
                val routePath =
                    "media_quality_bottom_sheet/${vm.mediaQuality.hdrEnabled.value}"
                vm.navigator.navigate(E9.w0_2.f(routePath))

            }


            else -> {
                // Reached for kind 7.
                val vm = receiver as MediaPreviewViewModel
                vm.navigator.navigate(CustomScheduleTimeRoute)
            }
        }

    }

    private companion object {
        /**
         * Must agree with the cast in invoke for each kind, or the reported owner and the actual
         * receiver differ.
         */
        fun ownerOf(kind: Int): Class<*> = when (kind) {
            4, 5, 6, 7 -> MediaPreviewViewModel::class.java
            else -> BundledMediaPreviewViewModel::class.java
        }

        /**
         * Kinds 0 and 1 fall to the default name.
         */
        fun nameOf(kind: Int): String = when (kind) {
            2 -> "onDeleteMessageConfirmed"
            3 -> "onDeleteMessageDismissed"
            4 -> "onDeleteButtonClick"
            5 -> "onCropButtonClick"
            6 -> "onHdrButtonClick"
            7 -> "onCustomScheduledMessageTimeClick"
            else -> "onBackPress"
        }
    }
}
