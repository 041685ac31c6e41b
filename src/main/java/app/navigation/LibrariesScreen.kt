package app.navigation

import android.os.Bundle
import androidx.compose.runtime.Composable
import app.about.AboutLibrariesScreen
import app.theme.FadeTransitionProvider

object LibrariesScreen : CompositeFactory {
    override val route: String = "libraries_screen"

    override val label: String = route

    override val routes: List<Y3.f_2>
        get() = emptyList()

    override val options: List<Nothing>
        get() = emptyList()

    override val destinationType: qb.d_2 = FadeTransitionProvider

    @Composable
    override fun pb.b_2<Unit>.RenderScreen() {
        // Throws ClassCastException unless the receiver is a pb.e_2. d() and c() build the nb.a_2
        // passed in.
        val scope: pb.f_2 = this as pb.e_2
        AboutLibrariesScreen(nb.a_2(scope.d(), scope.c()))
    }

    override fun parsed(savedState: Bundle?) = Unit
}
