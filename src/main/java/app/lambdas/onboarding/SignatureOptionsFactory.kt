/*
 * Builds a new r5.h_2 on every call by chaining u, d and q, passing signatureKey.cacheKey() to q,
 * between an e0 and an s(false) on the composer.
 */
package app.lambdas.onboarding

import app.media2.UrlModel

class SignatureOptionsFactory(
    @JvmField val signatureKey: UrlModel,
) : Function2<Any?, Any?, Any?> {

    // Glide request options keyed by the model's signature.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as H0.o_2
        (p2 as Number).toInt()
        val s_ = composer as H0.s_2
        s_.e0(469195570)
        val options: r5.h_2 = r5.h_2().u(k5.n_2.c, k5.h_2()).d(d5.o_2.c).q(signatureKey.cacheKey())
        s_.s(false)
        return options
    }
}
