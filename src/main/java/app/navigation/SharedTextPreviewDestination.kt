package app.navigation

import android.os.Bundle
import app.navigation.args.ShareTextArgs
import app.ui.screens3.SharedTextPreviewScreenKt

/** Destination that previews a text before it is shared to the given channels. */
object SharedTextPreviewDestination : Factory {
    @JvmField
    val routePattern: String = "shared_text_preview_screen" + "/{channelIds}/{textToShare}"

    override fun a(): List<*> = Dd.B_2.i(
        arrayOf<Y3.f_2>(
            o3.g_2.P("channelIds", ConfigBlock(1)),
            o3.g_2.P("textToShare", ConfigBlock(2))
        )
    )

    override fun b(): String = routePattern

    override fun c(): Dd.N_2 = Dd.N_2.a

    override fun d(): qb.d_2 = qb.b_2.b

    override fun e(bundle: Bundle?): Any {
        // channelIds is checked first, so a null bundle is reported as a missing channelIds.
        val channelIds: ArrayList<String>? = if (bundle != null) {
            bundle.getStringArrayList("channelIds")
        } else {
            null
        }
        if (channelIds == null) {
            throw RuntimeException("'channelIds' argument is mandatory, but was not present!")
        }
        val textToShare: String? = if (bundle != null) {
            Y3.T_2.j.a("textToShare", bundle) as String?
        } else {
            null
        }
        if (textToShare == null) {
            throw RuntimeException("'textToShare' argument is mandatory, but was not present!")
        }
        // The constructor takes the text first, the reverse of the route order.
        return ShareTextArgs(textToShare, channelIds)
    }

    override fun f(scope: pb.b_2, composer: H0.o_2, changed: Int) {
        val impl = composer as H0.s_2
        impl.g0(793964138)
        if ((changed and 1) == 0 && impl.I()) {
            impl.Y()
        } else {
            SharedTextPreviewScreenKt.SharedTextPreviewScreen(null, impl, 0, 1)
        }
        val recomposeScope = impl.x()
        if (recomposeScope != null) {
            recomposeScope.d = ContentRestarter(this, scope, changed, 19)
        }
    }

    override fun g(): String = "shared_text_preview_screen"

    /** Builds the route with both arguments encoded for use in a path. */
    fun createRoute(textToShare: String, channelIds: ArrayList<String>): qb.j_2 {
        // Ids are joined with %2C inside square brackets before bg.b_2.v runs. Two ids give
        // [x%2Cy], with each id as mapped by kb.a_2.a.
        val encodedIds = bg.b_2.v("[" + Dd.L_2.T(channelIds, "%2C", null, null, kb.a_2.a, 30) + "]")
        // A text equal to the literal placeholder gets a %02def%03 prefix. An empty text becomes
        // %02%03, so the last path segment is never empty.
        val encodedText = if ("{textToShare}" == textToShare) {
            "%02def%03" + bg.b_2.v(textToShare)
        } else if (textToShare == null) {
            "%02null%03"
        } else if (textToShare.length == 0) {
            "%02%03"
        } else {
            bg.b_2.v(textToShare)
        }
        return E9.w0_2.f("shared_text_preview_screen/" + encodedIds + "/" + encodedText)
    }
}
