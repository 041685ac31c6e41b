/*
 * Binds one single-argument handler of a ProfilePhotoViewModel as a function reference; id 1
 * reports onNewProfileImagePicked and any other id onPageChanged. invoke runs the page-change
 * branch for id 0 and the image-pick branch otherwise, logging analytics and then updating
 * view-model state or navigating.
 */
package app.coroutines3

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.net.Uri
import app.navigation.ImageCropperRoute
import app.navigation2.navigate
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import analytics2.AnalyticsTracker
import ws.loops.app.viewModel.onboarding.photo.ProfilePhotoViewModel

class ProfilePhotoPageAction(receiver: ProfilePhotoViewModel, @JvmField val id: Int) :
    FunctionReferenceImpl(
        1,
        receiver,
        ProfilePhotoViewModel::class.java,
        if (id != 1) "onPageChanged" else "onNewProfileImagePicked",
        if (id != 1) "onPageChanged(I)V" else "onNewProfileImagePicked(Landroid/net/Uri;)V",
        0),
    Function1<Any?, Any?> {

  override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                // A page equal to pageIndex's current value does nothing, so repeated reports of
                // the same page neither update the index nor log another swipe; for example,
                // current 2 and page 3 stores 3 and logs once.
                val page = (obj as Number).toInt()
                val viewModel = this.receiver as ProfilePhotoViewModel
                val currentPage = viewModel.pageIndex
                if (page != (currentPage.value as Number).toInt()) {
                    currentPage.l(page)
                    val event = AnalyticsEvent.OnboardingProfilePhotoSuggestedPictureSwipe
                    (viewModel.analytics as AnalyticsTracker).track(event, null)
                }
                return Unit
            }
            else -> {
                val pickResult = obj as Uri?
                val viewModel = this.receiver as ProfilePhotoViewModel
                // The picked event is logged with a custom property even when the Uri is null; a
                // non-null Uri logs the event again without properties and opens the image cropper
                // with the Uri's string form.
                val event = AnalyticsEvent.OnboardingProfilePhotoPicked
                val properties = h1.a_2.u(AnalyticsParam.Custom, "Picture from gallery picked")
                val tracker = viewModel.analytics as AnalyticsTracker
                tracker.track(event, properties)
                if (pickResult != null) {
                    tracker.track(event, null)
                    val route = ImageCropperRoute.create(pickResult.toString())
                    navigate(viewModel.navigator, route)
                }
                return Unit
            }
        }
    }

}
