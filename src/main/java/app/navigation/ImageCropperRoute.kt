/*
 * Describes the image cropper destination: its route pattern, its three arguments, and how they
 * are written into a route string and read back. buildRoute serializes the image URI as a path
 * segment, and the crop mode and return route as query values. restoreState turns the navigation
 * Bundle back into ImageCropperScreenArguments, which render receives through its
 * DestinationScope.
 */
package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import app.di.holders.ServiceKeyHolder
import app.navigation.args.CropMode
import app.navigation.args.ImageCropperScreenArguments
import app.theme.FadeTransitionProvider
import app.theme.NavArgumentFactory
import com.ramcosta.composedestinations.navargs.primitives.DestinationsStringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction

/**
 * Typed route for the Image Cropper screen with required and optional arguments.
 *
 * URI pattern:
 *   image_cropper_screen/{imageUri}?cropMode={cropMode}&goBackToRoute={goBackToRoute}
 */
object ImageCropperRoute : DestGenerated<ImageCropperScreenArguments> {
    /**
     * The placeholders here must match the argument names in args and the keys that buildRoute
     * writes and restoreState reads.
     */
    override val routePattern: String =
        "image_cropper_screen/{imageUri}?cropMode={cropMode}&goBackToRoute={goBackToRoute}"

    override val baseRoute: String
        get() = "image_cropper_screen"

    override val args: List<NamedNavArgument>
        get() = listOf(
            NavArgumentFactory.namedArgument(3, "imageUri"),
            NavArgumentFactory.namedArgument(4, "cropMode"),
            NavArgumentFactory.namedArgument(5, "goBackToRoute"),
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    /**
     * cropMode defaults to CIRCLE and goBackToRoute to null, so only the image URI has to be
     * given.
     */
    fun buildRoute(
        imageUri: String,
        cropMode: CropMode = CropMode.CIRCLE,
        goBackToRoute: String? = null,
    ): Direction {
        val pathParamvalue_imageUri = DestinationsStringNavType.serializeValue("imageUri", imageUri)
        // Crop mode goes through a custom serializer: the same ServiceKeyHolder key that
        // restoreState uses to read it back.
        val argValue_cropMode = ServiceKeyHolder.fourthServiceKey.serializeValue(cropMode)
        val argValue_goBackToRoute = DestinationsStringNavType.serializeValue("goBackToRoute", goBackToRoute)

        return Direction("image_cropper_screen/$pathParamvalue_imageUri?cropMode=$argValue_cropMode&goBackToRoute=$argValue_goBackToRoute")
    }

    override fun restoreState(arguments: Bundle?): ImageCropperScreenArguments {
        // A null Bundle or a missing URI throws, because the image URI is the required path
        // argument.
        val imageUri = arguments?.let { NavType.StringType[it, "imageUri"] }
            ?: throw RuntimeException("'imageUri' argument is mandatory, but was not present!")
        // Unlike goBackToRoute, a missing crop mode throws. buildRoute always writes one and
        // defaults it to CIRCLE.
        val cropMode = ServiceKeyHolder.fourthServiceKey.safeGet(arguments, "cropMode") as CropMode?
            ?: throw RuntimeException("'cropMode' argument is not mandatory and not nullable but was not present!")
        val goBackToRoute = arguments?.let { NavType.StringType[it, "goBackToRoute"] }

        return ImageCropperScreenArguments(
            imageUri = imageUri,
            cropMode = cropMode,
            goBackToRoute = goBackToRoute,
        )
    }

    @Composable
    override fun DestinationScope<ImageCropperScreenArguments>.render() {
        com.bumptech.glide.c_2.e()
    }
}
