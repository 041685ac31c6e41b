/*
 * A function object that applies one fixed argument setup to a NavArgumentBuilder, chosen by
 * caseIndex. Indices 0 to 28 each set a nav type, and some also mark the argument nullable or give
 * it a default, and any other index falls to the else branch. Callers must pass the index whose
 * setup matches the argument being built, since nothing here checks the argument's name.
 */
package app.navigation

import app.navigation.args.CropMode
import app.navigation.args.ForwardMode
import collectionnavtypes.StringListNavType
import customnavtypes.ArgumentNavTypes
import customnavtypes.InviteListNavType
import customnavtypes.InviteSheetNavType
import customnavtypes.InviteSheetOptionalNavType
import customnavtypes.LoopSelectionNavType
import customnavtypes.MediaEditNavType
import navruntime.NavArgumentBuilder
import navtypes.BoolNavType
import navtypes.StringNavType

/**
 * Configures individual navigation arguments with their types, defaults, and nullability
 *
 */
class NavArgumentConfigurator(
    val caseIndex: Int,
) : (NavArgumentBuilder) -> Unit {
    /**
     * The three locals are short aliases for the shared string-list, boolean and string nav types
     * that most branches reuse.
     */
    override fun invoke(builder: NavArgumentBuilder) {
        val ls = StringListNavType
        val b = BoolNavType
        val s = StringNavType

        // Any index outside 0 to 28, negatives included, takes the else branch, which configures a
        // plain required string just like case 0.
        when (caseIndex) {
            0 -> {
                // Type only, with no nullability and no default, so the argument has to be
                // supplied.
                builder.type(s)
            }
            1 -> {
                // Nullable but with no explicit default, unlike cases 2, 5 and 7, which also set a
                // null default.
                builder.type(s)
                builder.nullable = true
            }
            2 -> {
                builder.type(ArgumentNavTypes.folderTypeNavType)
                builder.nullable = true
                builder.defaultValue(null)
            }
            3 -> {
                with(ImageCropperRoute) {
                    builder.type(s)
                }
            }
            4 -> {
                with(ImageCropperRoute) {
                    // An absent crop mode falls back to CropMode.CIRCLE.
                    builder.type(ArgumentNavTypes.cropModeNavType)
                    builder.defaultValue(CropMode.CIRCLE)
                }
            }
            5 -> {
                with(ImageCropperRoute) {
                    builder.type(s)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            6 -> {
                with(InviteBottomSheetRoute) {
                    // Required here, whereas case 7 uses the optional variant of the invite-sheet
                    // type with a null default.
                    builder.type(InviteSheetNavType)
                }
            }
            7 -> {
                with(InviteBottomSheetRoute) {
                    builder.type(InviteSheetOptionalNavType)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            8 -> {
                with(InviteChooserScreen) {
                    builder.type(s)
                }
            }
            9 -> {
                with(InviteChooserScreen) {
                    builder.type(ArgumentNavTypes.inviteChooserNavType)
                }
            }
            10 -> {
                with(InviteChooserScreen) {
                    builder.type(s)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            11 -> {
                with(InviteChooserScreen) {
                    // Cases 11 and 12 default to an empty list rather than null; arrayListOf
                    // builds a new list on each invocation, so arguments do not share one default
                    // instance.
                    builder.type(ls)
                    builder.defaultValue(arrayListOf<String>())
                }
            }
            12 -> {
                with(InviteChooserScreen) {
                    builder.type(ls)
                    builder.defaultValue(arrayListOf<String>())
                }
            }
            13 -> {
                with(InviteChooserScreen) {
                    // Cases 13, 21 and 22 are booleans that read as false when absent.
                    builder.type(b)
                    builder.defaultValue(false)
                }
            }
            14 -> {
                with(InviteContactsScreen) {
                    // Cases 14 and 15 both take an invite list with no default, so it must be
                    // supplied.
                    builder.type(InviteListNavType)
                }
            }
            15 -> {
                with(InvitesReadyScreen) {
                    builder.type(InviteListNavType)
                }
            }
            16 -> {
                with(LoopInfoScreenDestination) {
                    builder.type(s)
                }
            }
            17 -> {
                with(LoopSelectionScreenDestination) {
                    // Unlike the list arguments in cases 11 and 12, this list is nullable and
                    // defaults to null rather than to an empty list.
                    builder.type(ls)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            18 -> {
                with(LoopSelectionScreenDestination) {
                    builder.type(s)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            19 -> {
                with(LoopSelectionScreenDestination) {
                    // The custom loop-selection type is optional here and defaults to null.
                    builder.type(LoopSelectionNavType)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            20 -> {
                with(LoopSelectionScreenDestination) {
                    builder.type(ArgumentNavTypes.forwardModeNavType)
                    // An absent forward mode falls back to ForwardMode.Forward.
                    builder.defaultValue(ForwardMode.Forward)
                }
            }
            21 -> {
                with(LoopSelectionScreenDestination) {
                    builder.type(b)
                    builder.defaultValue(false)
                }
            }
            22 -> {
                with(LoopSelectionScreenDestination) {
                    builder.type(b)
                    builder.defaultValue(false)
                }
            }
            23 -> {
                with(LoopSelectionScreenDestination) {
                    builder.type(s)
                    builder.nullable = true
                    builder.defaultValue(null)
                }
            }
            24 -> {
                with(MediaEditScreenDestination) {
                    // Cases 24 and 25 use custom media-edit types with no default, so both must be
                    // supplied.
                    builder.type(MediaEditNavType)
                }
            }
            25 -> {
                with(MediaEditScreenDestination) {
                    builder.type(ArgumentNavTypes.mediaEditOptionNavType)
                }
            }
            26 -> {
                with(MediaDetailsRoute) {
                    builder.type(s)
                }
            }
            27 -> {
                with(MediaDetailsRoute) {
                    // Cases 27 and 28, like case 1, are nullable strings without an explicit
                    // default.
                    builder.type(s)
                    builder.nullable = true
                }
            }
            28 -> {
                with(MediaDetailsRoute) {
                    builder.type(s)
                    builder.nullable = true
                }
            }
            else -> {
                // Fallback for every unmatched index, identical in effect to case 0.
                with(MediaDetailsRoute) {
                    builder.type(s)
                }
            }
        }
    }
}
