/*
 * Composable column content for the OTP field. It passes the code value, the enabled flag and both
 * callbacks to e_2.e. It may then add a label in the error colour, followed by the supporting
 * content. Whether each extra appears depends only on label being non-null and on
 * useSecondaryFirst.
 */
package app.otp

import app.layout.ColumnScope
import app.material.TextKt
import runtime.snapshot.Composer
import app.runtime.ComposerImpl
import app.theme.PaletteColors
import app.theme.ThemeTokens2
import app.ui5.SpacerSizes

/** Content of the OTP decoration box: the code field, an optional label and optional supporting content. */
class OtpDecorationBox(
    val value: String,
    val enabled: Boolean,
    val valueChange: Function1<String, Unit>,
    val onAnchorClick: Function0<Unit>,
    val label: String?,
    val useSecondaryFirst: Boolean,
    val supportingText: String?,
    val trailingContent: Any?,
    val supportingTextColor: Long,
    val onSupportingClick: Function1<*, *>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the masked bits equal 16 and the composer is skipping. changed 0x10
        // gives 16 and can skip, while 0x11 gives 17 and always draws.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).skipping) {
            composer.skipToGroupEnd()
        } else {
            val enabled = this.enabled
            val valueChange = this.valueChange
            com.bumptech.glide.e_2.e(value, enabled, valueChange, onAnchorClick, composer, 0)
            val impl = composer as ComposerImpl
            // This group must be closed by the end(false) below whether or not a label is shown,
            // so both paths leave the composer balanced.
            impl.startReplaceGroup(842304065)
            val label = this.label
            if (label != null) {
                SpacerSizes.small(impl, 0)
                ThemeTokens2.statusColors(impl)
                TextKt.text(
                    label,
                    null,
                    PaletteColors.error,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    ThemeTokens2.fonts(impl).small(),
                    impl,
                    0,
                    0,
                    65530
                )
            }
            impl.end(false)
            // supportingText may be null and is passed on unchanged; nothing here checks it.
            if (useSecondaryFirst) {
                SpacerSizes.small(impl, 0)
                val onSupportingClick = this.onSupportingClick
                com.bumptech.glide.e_2.r(supportingText, trailingContent, supportingTextColor, onSupportingClick, impl, 0)
            }
        }
    }
}
