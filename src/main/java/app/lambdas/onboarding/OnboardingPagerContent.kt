/*
 * Draws one pager page as an image card. The index picks a URL from items, and the last page
 * instead shows imageUri with a mascot badge. The image model, page modifier and click handler are
 * each kept between calls through the composer and rebuilt only under the conditions checked
 * below. All three go to ImageCard, with the box scope's carousel transform applied.
 */
package app.lambdas.onboarding

import android.net.Uri
import app.compose.groups.ComposerGroups
import app.image.ImageModel
import app.model.ImageUrl
import app.pager.PagerTransformsKt
import app.ui.imagecard.ImageCardKt
import ws.loops.app.R

/** Draws one page of the picture pager: the suggested picture, or the picked one on the last page. */
class OnboardingPagerContent(
    val items: List<*>,
    val imageUri: Uri?,
    val initialPage: Int,
    val onNext: Function0<Unit>,
    val onSkip: Function0<Unit>,
    val boxScope: n0.A_2,
    val pagerState: r0.I_2,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) {
        p1 as r0.z_2
        // p1 is only cast and p4 is read and discarded, so index and composer are the inputs
        // actually used.
        val index = (p2 as Number).toInt()
        val composer = p3 as H0.o_2
        (p4 as Number).toInt()

        val isLast = index == Dd.B_2.h(items)
        val composerImpl = composer as H0.s_2
        composerImpl.e0(-84177808)
        // The model is rebuilt when h reports a change in items or imageUri, or when T returns the
        // H0.n_2.a marker, and o0 then stores it. A null URL at the index, or a null imageUri on
        // the last page, yields a null model.
        val inputsChanged = composerImpl.h(items) or composerImpl.h(imageUri)
        var image = composerImpl.T()
        val empty = H0.n_2.a
        if (inputsChanged || image == empty) {
            image = if (isLast) {
                val url = imageUri?.toString()
                if (url != null) ImageModel(ImageUrl(url)) else null
            } else {
                val url = items[index] as String?
                if (url != null) ImageModel(ImageUrl(url)) else null
            }
            composerImpl.o0(image)
        }
        val imageModel = image as ImageModel?

        var pageModifier = ComposerGroups.nextGroupRememberedValue(composerImpl, false, -84165749)
        // Built only when the stored value is the marker; later calls reuse the stored modifier.
        if (pageModifier == empty) {
            pageModifier = PagerTransformsKt.carouselTransform(
                boxScope.e(T0.o_2.b, T0.b_2.Y),
                index,
                pagerState,
                0.75f,
                1.1f,
                112,
            )
            composerImpl.o0(pageModifier)
        }
        val contentModifier = pageModifier as T0.r_2
        composerImpl.s(false)

        val imageSize = CompanyLogoDimens.imageSize
        composerImpl.e0(-84148737)
        // Only the last page gets the mascot_onboard_last badge, and other pages pass null.
        val badge = if (isLast) kotlin.jvm.internal.p_2.s(R.drawable.mascot_onboard_last, composerImpl) else null
        composerImpl.s(false)

        val iconSize = CompanyLogoDimens.iconSize
        composerImpl.e0(-84136352)
        val clickChanged = composerImpl.i(isLast) or composerImpl.h(onNext) or composerImpl.h(onSkip)
        var tapHandler = composerImpl.T()
        // Rebuilt whenever isLast, onNext or onSkip is reported changed, so a new handler follows
        // any change in those three.
        if (clickChanged || tapHandler == empty) {
            tapHandler = PageClickAction(isLast, onNext, onSkip, 0)
            composerImpl.o0(tapHandler)
        }
        val onClick = tapHandler as Function0<*>
        composerImpl.s(false)

        ImageCardKt.ImageCard(
            contentModifier,
            null,
            imageSize,
            imageModel,
            badge,
            null,
            iconSize,
            initialPage,
            onClick,
            composerImpl,
            1573254,
            34,
        )
    }
}
