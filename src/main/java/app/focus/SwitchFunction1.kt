/*
 * Packs many small lambdas into one callable type chosen by kind: some return Unit, while others
 * cast the argument and build query filters, quote strings, read a profile field, set fields, or
 * return matched text.
 */
package app.focus

import T0.r_2
import app.messaging2.AttachmentMimeTypeAlt
import app.messaging2.AttachmentMimeTypeAlt2
import app.messaging2.AttachmentMimeTypeAlt3
import app.messaging2.AttachmentMimeTypeAlt5
import app.messaging2.AttachmentMimeTypeRef
import app.messaging2.MimeTypeProperty
import app.messaging2.MimeTypeProperty3
import app.messaging2.MimeTypeProperty4
import app.messaging2.QueryBuilder
import app.model2.PublicUserProfile
import app.theme.rippleFreeModifier
import ca.f_2
import kotlin.text.MatchResult
import app.ui6.l_2

/**
 * Each call casts p1 to the type its kind expects, so passing another type throws
 * ClassCastException; kinds 19 and above, and negative kinds, fall to the else branch.
 */
class SwitchFunction1(val kind: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any =
        when (kind) {
            // Kinds 0 to 2 and 4 to 9 ignore p1 and return Unit.
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> (p1 as r_2).rippleFreeModifier()
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            // Matches MIME types starting with image/ or video/ by joining two property conditions
            // with or; kind 13 does the same on other properties.
            10 -> {
                val builder = p1 as QueryBuilder
                builder.property(AttachmentMimeTypeRef)
                builder.startsWith("image/")
                builder.or(null)
                builder.property(MimeTypeProperty4)
                builder.startsWith("video/")
                Unit
            }
            // Matches only the exact values image/gif or image/svg+xml; kind 12 does the same on
            // other properties.
            11 -> {
                val builder = p1 as QueryBuilder
                builder.property(AttachmentMimeTypeAlt)
                builder.equalTo("image/gif")
                builder.or(null)
                builder.property(AttachmentMimeTypeAlt2)
                builder.equalTo("image/svg+xml")
                Unit
            }
            12 -> {
                val builder = p1 as QueryBuilder
                builder.property(AttachmentMimeTypeAlt3)
                builder.equalTo("image/gif")
                builder.or(null)
                builder.property(AttachmentMimeTypeAlt5)
                builder.equalTo("image/svg+xml")
                Unit
            }
            13 -> {
                val builder = p1 as QueryBuilder
                builder.property(MimeTypeProperty)
                builder.startsWith("image/")
                builder.or(null)
                builder.property(MimeTypeProperty3)
                builder.startsWith("video/")
                Unit
            }
            // Wraps the string in single quotes, so abc becomes 'abc', without escaping any quotes
            // already inside it.
            14 -> "'" + (p1 as String) + "'"
            15 -> "'" + (p1 as String) + "'"
            16 -> (p1 as PublicUserProfile).organizationId
            17 -> {
                val settings = p1 as l_2
                settings.e = true
                settings.h = 3
                settings.i = 10
                Unit
            }
            18 -> {
                (p1 as f_2).a = 3600L
                Unit
            }
            19 -> (p1 as MatchResult).value
            else -> (p1 as MatchResult).value
        }
}
