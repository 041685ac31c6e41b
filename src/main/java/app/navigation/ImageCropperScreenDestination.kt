package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.args.CropMode
import app.navigation.args.ImageCropperScreenArguments
import app.theme.FadeTransitionProvider
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

/**
 * The image cropper in the built destination form, on ImageCropperRoute's pattern (its generated form, whose argument
 * serializers are not in the build, stays out): the route the edit organization screen opens for a picked logo.
 */
object ImageCropperScreenDestination : Factory, TypedDestinationSpec<ImageCropperScreenArguments> {
    override val baseRoute: String = "image_cropper_screen"

    override val routePattern: String = "$baseRoute/{imageUri}?cropMode={cropMode}&goBackToRoute={goBackToRoute}"

    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("imageUri") { type = NavType.StringType },
            navArgument("cropMode") { type = NavType.EnumType(CropMode::class.java); defaultValue = CropMode.CIRCLE },
            navArgument("goBackToRoute") { type = NavType.StringType; nullable = true; defaultValue = null },
        )

    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    override val navType: DestinationStyle = FadeTransitionProvider

    @Suppress("DEPRECATION")
    override fun restoreState(arguments: Bundle?) = ImageCropperScreenArguments(
        imageUri = arguments?.getString("imageUri") ?: throw RuntimeException("'imageUri' argument is mandatory, but was not present!"),
        cropMode = arguments.getSerializable("cropMode") as CropMode? ?: CropMode.CIRCLE,
        goBackToRoute = arguments.getString("goBackToRoute"),
    )

    @Composable
    override fun DestinationScope<ImageCropperScreenArguments>.render() {
        com.bumptech.glide.c_2.e()
    }
}
