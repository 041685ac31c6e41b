/*
 * Packs the arguments for one of two renderers into one object that can be called with a Composer
 * and an int, so rendering can be rerun with the same inputs. Variant 0 passes three function
 * slots, a content style and button colors to ComposeErrors.render. Variant 1 passes a shape,
 * layout, style, sheet modifier and content function to SheetContentRenderer.render. Each public
 * constructor fixes the variant and puts differently typed values into the shared Any? fields, and
 * invoke casts them back according to the variant.
 */
package app.anchored

import app.functional.Modifier2
import app.dispatch.tasks2.SheetModifier
import app.graphics.Shape
import app.interaction.InputHelper
import app.jobs.SheetContentRenderer
import app.surface.ButtonColors
import app.widgets.ComposeErrors
import runtime.snapshot.ComposeUtils
import runtime.snapshot.Composer

/** Composable lambda that renders [ComposeErrors] (variant 0) or [SheetContentRenderer] (variant 1). */
class SheetContentLambda private constructor(
    val variant: Int,
    val action: () -> Unit,
    val modifier: Modifier2,
    val enabled: Boolean,
    val firstSlotOrShape: Any?,
    val secondSlotOrLayout: Any?,
    val thirdSlotOrStyle: Any?,
    val contentStyleOrModifier: Any?,
    val inputHelper: InputHelper,
    val colorsOrContent: Any?,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    /**
     * Sets variant 1 and stores shape, layout, style, sheet modifier and content in the shared
     * fields in that order.
     */
    constructor(
        action: () -> Unit,
        modifier: Modifier2,
        enabled: Boolean,
        shape: Shape,
        layout: SheetLayout,
        style: SheetStyle,
        sheetModifier: SheetModifier,
        inputHelper: InputHelper,
        content: Function3<*, *, *, *>,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(
        1, action, modifier, enabled, shape, layout, style, sheetModifier, inputHelper, content,
        changedFlags, defaultFlags,
    )

    /**
     * Sets variant 0: the three function slots fill the first three shared fields, the content
     * style fills the fourth and the colors fill colorsOrContent.
     */
    constructor(
        firstSlot: Function2<*, *, *>,
        action: () -> Unit,
        modifier: Modifier2,
        secondSlot: Function2<*, *, *>,
        thirdSlot: Function2<*, *, *>,
        enabled: Boolean,
        contentStyle: ContentStyle,
        colors: ButtonColors,
        inputHelper: InputHelper,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(
        0, action, modifier, enabled, firstSlot, secondSlot, thirdSlot, contentStyle, inputHelper, colors,
        changedFlags, defaultFlags,
    )

    /**
     * The incoming changed argument is never read; the flags always come from the stored
     * changedFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val s = changedFlags
        // Any variant other than 0 takes the second branch and casts for SheetContentRenderer.
        when (variant) {
            0 -> {
                // The casts rely on the order the variant 0 constructor used; "s or 1" sets the
                // lowest bit before the update, so a stored 4 goes in as 5.
                ComposeErrors.render(
                    firstSlotOrShape as Function2<*, *, *>,
                    action, modifier,
                    secondSlotOrLayout as Function2<*, *, *>,
                    thirdSlotOrStyle as Function2<*, *, *>,
                    enabled,
                    contentStyleOrModifier as ContentStyle,
                    colorsOrContent as ButtonColors,
                    inputHelper, composer,
                    ComposeUtils.updateChangedFlags(s or 1),
                    defaultFlags,
                )
                return
            }
            else -> {
                // The casts must match the slot order from the variant 1 constructor, or they fail
                // at runtime.
                SheetContentRenderer.render(
                    action, modifier, enabled,
                    firstSlotOrShape as Shape,
                    secondSlotOrLayout as SheetLayout,
                    thirdSlotOrStyle as SheetStyle,
                    contentStyleOrModifier as SheetModifier,
                    inputHelper,
                    colorsOrContent as Function3<*, *, *, *>,
                    composer,
                    ComposeUtils.updateChangedFlags(s or 1),
                    defaultFlags,
                )
                return
            }
        }
    }
}
