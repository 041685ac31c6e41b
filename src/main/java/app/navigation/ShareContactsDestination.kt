/*
 * Supplies the share-contacts destination through the short Factory methods. a pairs the
 * "channelId" name with ConfigBlock(0), and b and g give the route pattern and the base route. e
 * turns a bundle into ChannelIdArgs, and f runs the composable body against the given composer.
 */
package app.navigation

import android.os.Bundle
import app.navigation.args.ChannelIdArgs
import app.theme.FadeTransitionProvider

/** Destination of the share-contacts screen; needs a channel id. */
object ShareContactsDestination : Factory {
    const val routePattern = "share_contacts_screen/{channelId}"

    @JvmField
    val style: FadeTransitionProvider = FadeTransitionProvider

    /**
     * ConfigBlock(0) only passes stringType to b, so this argument gets nothing beyond that one
     * call.
     */
    override fun a(): List<*> = Dd.A_2.c(o3.g_2.P("channelId", ConfigBlock(0)))

    override fun b(): String = routePattern

    override fun c(): Dd.N_2 = Dd.N_2.a

    override fun d(): qb.d_2 = style

    override fun e(bundle: Bundle?): Any {
        val channelId: String? = if (bundle != null) {
            // A null bundle, or a missing or null value, leads to the same exception below.
            Y3.T_2.j.a("channelId", bundle) as String?
        } else {
            null
        }
        if (channelId == null) {
            throw RuntimeException("'channelId' argument is mandatory, but was not present!")
        }
        return ChannelIdArgs(channelId)
    }

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(-2063280862)
        if ((changed and 1) == 0 && impl.I()) {
            impl.Y()
        } else {
            com.bumptech.glide.e_2.s(null, impl, 0, 1)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            recomposeScope.d = ContentRestarter(this, scope, changed, 18)
        }
    }

    override fun g(): String = "share_contacts_screen"
}
