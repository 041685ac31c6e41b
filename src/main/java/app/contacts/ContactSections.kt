/*
 * Builds a list of a contact's phone numbers and emails that the user can tick for sharing.
 * `contactDetails` finds the contact's id and runs `phoneSection`, then `emailSection`. Each of
 * those turns the contact into a list of entries and emits one `labeledRow` per entry, and each
 * row shows its text through `labeledTextSection`. A row is checked when the
 * `SharableContactFields` already holds an entry with the same label and value. Toggling a row
 * calls the caller's callback with the contact id and an `entry to newState` pair. Every function
 * packs per-parameter bit fields into an `Int` and hands them to its callees. Each one ends by
 * storing, in `scope.d`, a lambda that calls itself again with bit 0 set.
 */
package app.contacts

import H0.Q0_2
import app.channel.EmailEntry
import app.channel.PhoneNumberEntry
import app.channel.UIContact
import app.chat.input.EmojiTabContent
import app.theme.Dimensions
import app.theme.ThemeTokens2
import contacts.share.SharableContactFields
import app.model2.PublicUserProfile
import n0.q0_2
import v1.G_2
import app.ui6.L_2
import app.channel2.G1_2
import app.channel2.U3_2

// Phone numbers section
// Email section
abstract class ContactSections {
    companion object {
        /**
         * `labeledRow` puts this between the text column and the toggle block.
         */
        @JvmField
        val horizontalSpacer: T0.r_2 = androidx.compose.foundation.layout.d_2.t(T0.o_2.b, 16f)

        /**
         * The first value is 24 plus `Dimensions.leadingIconSize`, so changing that dimension
         * changes this padding. If the size were 24, the value would be 48. `contactDetails`
         * passes this modifier to `a_2.k` for its outer column.
         */
        @JvmField
        val itemPadding: T0.r_2 = androidx.compose.foundation.layout.a_2.z(
            T0.o_2.b, 24 + Dimensions.leadingIconSize, 0.0f, 16f, 0.0f, 10
        )

        /**
         * Used only as the first argument to `dc.b_2.e` when `labeledRow` draws its divider.
         */
        @JvmField
        val rowPadding: T0.r_2 = androidx.compose.foundation.layout.a_2.z(T0.o_2.b, 0.0f, 4f, 2f, 0.0f, 9)

        /**
         * Base modifier that `labeledRow` hands to `Y7.b_2.N` together with its click action.
         */
        @JvmField
        val fillWidth: T0.r_2 = androidx.compose.foundation.layout.d_2.e(T0.o_2.b, 1.0f)

        @JvmField
        val noPadding: T0.r_2 = androidx.compose.foundation.layout.a_2.v(T0.o_2.b, 0f)

        /**
         * Emits one row per email address of `contact`. The flag word gives each parameter a
         * two-bit field: `0x6` for `contactIdentifier`, `0x30` for `contact`, `0x180` for
         * `sharedContactInfo` and `0xc00` for the callback. `contactDetails` pre-fills every field
         * except the identifier's. A field that arrives as zero is filled here from `h`/`j` on
         * that argument.
         */
        @JvmStatic
        fun emailSection(
            contactIdentifier: String,
            contact: Any?,
            sharedContactInfo: SharableContactFields,
            onEmailCheckedChange: (Any?, Any?) -> Unit,
            composer: H0.o_2,
            composeValue: Int
        ) {
            // The cast throws `ClassCastException` for any `H0.o_2` that is not an `H0.s_2`. Every
            // function in this class makes the same cast.
            val localComposer = composer as H0.s_2
            localComposer.g0(1079833533)
            var composeFlags: Int = composeValue

            // The result adds 4 when `h` returns true and 2 otherwise. A field that the caller
            // already set to a nonzero value is kept as passed.
            if ((composeValue and 0x6) == 0) {
                composeFlags = composeFlags or (if (localComposer.h(contactIdentifier)) 4 else 2)
            }
            // Bit `0x40` of the incoming flags selects whether `contact` is tested with `j` or
            // with `h`. Either way the field ends up as 32 or 16.
            if ((composeValue and 0x30) == 0) {
                composeFlags = composeFlags or (
                    if ((composeValue and 0x40) == 0) {
                        if (localComposer.h(contact)) 32 else 16
                    } else {
                        if (localComposer.j(contact)) 32 else 16
                    }
                    )
            }
            // The same 256/128 and 2048/1024 encoding applies to the shared fields and to the
            // callback, tested with `j`.
            if ((composeValue and 0x180) == 0) {
                composeFlags = composeFlags or (if (localComposer.j(sharedContactInfo)) 256 else 128)
            }
            if ((composeValue and 0xc00) == 0) {
                composeFlags = composeFlags or (if (localComposer.j(onEmailCheckedChange)) 2048 else 1024)
            }

            // Skip when nothing changed and the composer allows skipping
            if ((composeFlags and 0x493) == 0x492 && localComposer.I()) {
                // `0x493` keeps bit 0 and the low bit of each of the four fields. Example: with
                // `composeValue` 0 and every test false, the flags are 2+16+128+1024 = 1170 =
                // `0x492`, which matches. If `h(contactIdentifier)` is true, the identifier field
                // becomes 4, the masked value is `0x490`, and the body runs.
                localComposer.Y()
            } else {
                localComposer.e0(-218119979)

                // True when the contact field equals 4 (32 shifted), or when bit `0x40` is set and
                // `h(contact)` is true. In either case the entry list is rebuilt instead of
                // reusing the stored one.
                val updatedEmail = (composeFlags and 0x70) == 32 ||
                    ((composeFlags and 0x40) != 0 && localComposer.h(contact))

                // `T()` gives back a value that is compared by identity with `H0.n_2.a` (held as
                // `empty`). A match also forces the list to be built.
                var composerSlot = localComposer.T()
                val empty = H0.n_2.a

                // cache query - else create-and-cache
                if (updatedEmail || composerSlot === empty) {
                    // A `PublicUserProfile` with a non-empty email yields exactly one entry,
                    // labelled `EmailWork`. An empty email yields no rows at all. A `UIContact`
                    // supplies its own `emails`. Anything else, null included, throws
                    // `IllegalArgumentException`.
                    composerSlot = when (contact) {
                        is PublicUserProfile -> {
                            if (contact.email.length > 0) {
                                listOf(EmailEntry("EmailWork", contact.email))
                            } else {
                                emptyList()
                            }
                        }
                        is UIContact -> contact.emails
                        else -> throw IllegalArgumentException("Unknown contact type: $contact")
                    }
                    localComposer.o0(composerSlot)
                }

                // This unchecked cast relies on the stored slot always holding the list built
                // above.
                val emailEntries = composerSlot as List<EmailEntry>

                localComposer.s(false)
                // The loop walks by index over a snapshot taken of the size, so `emailCount` is
                // fixed for the whole loop.
                var i = 0
                val emailCount = emailEntries.size
                while (i < emailCount) {
                    val emailEntry = emailEntries[i]

                    localComposer.e0(1884388485)

                    // The `or` is non-short-circuit, so `h` is called on both the shared fields
                    // and the entry for every row. The checked state is recomputed when either
                    // call returns true.
                    val composerChildSlot = localComposer.h(sharedContactInfo) or localComposer.h(emailEntry)
                    var slotEntry = localComposer.T()

                    if (composerChildSlot || slotEntry === empty) {
                        var containsEntry = false
                        // Linear scan that needs both label and address to match. Example: a
                        // selected entry (`EmailHome`, `a@b`) does not check an entry
                        // (`EmailWork`, `a@b`). An empty selection leaves every row unchecked, and
                        // duplicate matches stop at the first.
                        val selectedEmails = sharedContactInfo.selectedEmails
                        for (j in selectedEmails.indices) {
                            val selectedEmail = selectedEmails[j]
                            if (selectedEmail.label == emailEntry.label && selectedEmail.email == emailEntry.email) {
                                containsEntry = true
                                break
                            }
                        }
                        slotEntry = containsEntry
                        localComposer.o0(slotEntry)
                    }
                    val isChecked = slotEntry as Boolean
                    localComposer.s(false)

                    // Any label outside the three known ones shows as "Other email", including an
                    // empty label.
                    val mappedLabel = when (emailEntry.label) {
                        "EmailHome" -> "Home email"
                        "EmailWork" -> "Work email"
                        "EmailMain" -> "Main email"
                        else -> "Other email"
                    }

                    localComposer.e0(1884399570)
                    // The stored lambda is replaced when the identifier field is 4, when the
                    // callback field is 2048, or when `h(emailEntry)` is true. Each of these
                    // values is captured by the lambda.
                    val hashSafeOp = (composeFlags and 0xe) == 0x4
                    val cacheOp = hashSafeOp or ((composeFlags and 0x1c00) == 2048) or localComposer.h(emailEntry)
                    slotEntry = localComposer.T()
                    if (cacheOp || slotEntry === empty) {
                        // The callback's second argument is a `Pair` of the entry and the new
                        // state. Callers must read it as `Pair<EmailEntry, Boolean>`.
                        slotEntry = { checkedState: Boolean ->
                            onEmailCheckedChange(contactIdentifier, emailEntry to checkedState)
                            Unit
                        }
                        localComposer.o0(slotEntry)
                    }
                    val lambdaBool = slotEntry as (Boolean) -> Unit
                    localComposer.s(false)

                    // `emailStyle` is null here, and `boundMask` 4 also marks it as omitted.
                    // `composeFlag` 24576 is `0x6000`, which pre-fills the divider field, so
                    // `labeledRow` never tests `showDivider`. Every email row therefore shows a
                    // divider.
                    labeledRow(mappedLabel, emailEntry.email, null, isChecked, true, lambdaBool, localComposer, 24576, 4)

                    ++i
                }
            }

            // The stored lambda repeats the call with `composeValue or 1`. Bit 0 makes the `0x493`
            // check fail, so that call always runs the body. Fields that were zero are recomputed.
            val scope = localComposer.x()
            if (scope != null) {
                scope.d = { nextComposer: H0.o_2, _: Int ->
                    emailSection(
                        contactIdentifier,
                        contact,
                        sharedContactInfo,
                        onEmailCheckedChange,
                        nextComposer,
                        composeValue or 1
                    )
                }
            }
        }

        /**
         * Emits one full-width row: the text column built by `labeledTextSection`, a spacer, a
         * toggle block and an optional divider. Tapping the row calls
         * `onCheckedChange(!isChecked)`. Parameters take the fields `0x6`, `0x30`, `0x180`,
         * `0xc00`, `0x6000` and `0x30000`, in order. `boundMask` bits `0x1` to `0x20` mark the
         * same parameters, in the same order, as omitted.
         */
        @JvmStatic
        fun labeledRow(
            label: String,
            email: String,
            emailStyle: G1.k_2?,
            isChecked: Boolean,
            showDivider: Boolean,
            onCheckedChange: (Boolean) -> Unit,
            composer: H0.o_2,
            composeFlag: Int,
            boundMask: Int
        ) {
            // `label` is only passed on under this name, as the title for `labeledTextSection`.
            var contentDescription = label
            val composerStack = composer as H0.s_2
            composerStack.g0(-1895747314)
            var assistLinks = composeFlag
            var missingFlag = boundMask

            var compositionBase: Int
            // A parameter flagged in `boundMask` gets its field set to 6 (scaled) and is never
            // tested. Otherwise a zero field is filled with 4 or 2 from `h`.
            if ((missingFlag and 0x1) != 0) {
                assistLinks = assistLinks or 6
            } else if ((composeFlag and 6) == 0) {
                val newContent = if (composerStack.h(contentDescription)) 4 else 2
                assistLinks = assistLinks or newContent
            }

            if ((missingFlag and 0x2) != 0) {
                assistLinks = assistLinks or 0x30
            } else if ((composeFlag and 0x30) == 0) {
                val newStale = if (composerStack.h(email)) 32 else 16
                assistLinks = assistLinks or newStale
            }

            // This holds the style after defaults are applied. The `scope.d` lambda captures it,
            // so calling the function again reuses the resolved value.
            var emailStyleFallbackValue: G1.k_2? = emailStyle

            if ((missingFlag and 0x4) != 0) {
                assistLinks = assistLinks or 0x180
            } else if ((composeFlag and 0x180) == 0) {
                val newStale = if (composerStack.h(emailStyle)) 256 else 128
                assistLinks = assistLinks or newStale
            }

            // The two `Boolean` parameters are tested with `i` rather than `h`.
            if ((missingFlag and 0x8) != 0) {
                assistLinks = assistLinks or 0xc00
            } else if ((composeFlag and 0xc00) == 0) {
                val newStale = if (composerStack.i(isChecked)) 2048 else 1024
                assistLinks = assistLinks or newStale
            }

            var dividerVisible = showDivider
            // The `showDivider` omission bit is kept in `compositionBase` because the default step
            // below checks it again.
            compositionBase = missingFlag and 0x10
            if (compositionBase != 0) {
                assistLinks = assistLinks or 0x6000
            } else {
                if ((composeFlag and 0x6000) == 0) {
                    val showState = if (composerStack.i(showDivider)) 16384 else 8192
                    assistLinks = assistLinks or showState
                }
            }

            if ((missingFlag and 0x20) != 0) {
                assistLinks = assistLinks or 0x30000
            } else {
                if ((composeFlag and 0x30000) == 0) {
                    val cacheChange = if (composerStack.j(onCheckedChange)) 131072 else 65536
                    assistLinks = assistLinks or cacheChange
                }
            }

            // 74898 is `0x12492`: bit 0 clear and the low bit of each of the six fields set.
            // Example: email rows pass `0x6000`, which sets `0x2000`. If the other five fields all
            // come out at their "2" value, the masked flags equal 74898.
            if ((assistLinks and 0x12493) == 74898 && composerStack.I()) {
                composerStack.Y()
            } else {
                // Defaults for omitted arguments
                if ((missingFlag and 0x4) != 0) {
                    // An omitted style falls back to null, and an omitted divider falls back to
                    // hidden. The parameter values are used only when their `boundMask` bits are
                    // clear.
                    emailStyleFallbackValue = null
                }
                if (compositionBase != 0) {
                    dividerVisible = false
                }

                composerStack.e0(279409158)

                // The click lambda is rebuilt when the callback field is `0x20000` or the
                // `isChecked` field is 2048. Otherwise a stored lambda with an older `isChecked`
                // would keep being used.
                val callablePrecheck =
                    ((assistLinks and 0x70000) == 131072) or ((assistLinks and 0x1c00) == 2048)
                var captureAction = composerStack.T()
                if (callablePrecheck || captureAction === H0.n_2.a) {
                    // The row flips the state it was given, so the caller must feed the new value
                    // back through `isChecked` for the toggle to alternate.
                    captureAction = { onCheckedChange(!isChecked) }
                    composerStack.o0(captureAction)
                }
                val clickAction = captureAction as () -> Unit
                composerStack.s(false)

                val modifierComposition = Y7.b_2.N(fillWidth, clickAction, true)
                val rowAlignment = T0.b_2.w
                val rowArrangement = n0.o_2.g

                composerStack.f0(693286680)
                val composition = q0_2.a(
                    rowArrangement,
                    rowAlignment,
                    composerStack
                )

                composerStack.f0(-1323940314)
                val parentCompose = composerStack.P
                val currentCompositionLocal = composerStack.o()

                val factoryNode = o1.k_2.b
                val composedModifier = androidx.compose.ui.layout.a_2.k(modifierComposition)

                if (composerStack.a !is H0.f_2) {
                    wa.o_2.r()
                }
                composerStack.i0()

                if (composerStack.O) {
                    composerStack.n(factoryNode)
                } else {
                    composerStack.r0()
                }

                Y7.b_2.n0(composerStack, composition, o1.k_2.f)
                Y7.b_2.n0(composerStack, currentCompositionLocal, o1.k_2.e)
                val captureSetter = o1.k_2.i
                if (composerStack.O || composerStack.T() != parentCompose) {
                    wa.e_2.i(parentCompose, composerStack, parentCompose, captureSetter)
                }

                wa.e_2.j(0, composedModifier, Q0_2(composerStack), composerStack, 2058660585)

                // The title, text and style fields sit at the same positions in
                // `labeledTextSection`, so they are passed through unshifted. Its `maskBits` of 0
                // means no parameter counts as omitted.
                labeledTextSection(
                    contentDescription,
                    email,
                    emailStyleFallbackValue,
                    composerStack,
                    (assistLinks and 0xe) or (assistLinks and 0x70) or (assistLinks and 0x380),
                    0
                )

                androidx.compose.foundation.layout.a_2.d(horizontalSpacer, composerStack)

                val providerScope = G1_2.b.b(
                    false
                )
                // The callback and the current state are handed to `EmojiTabContent`, whose block
                // is passed together with `providerScope` to `L_2.m`.
                val toggleBlock = P0.n_2.c(
                    1174695786,
                    EmojiTabContent(onCheckedChange, isChecked),
                    composerStack
                )
                L_2.m(
                    providerScope,
                    toggleBlock,
                    composerStack,
                    56
                )

                wa.e_2.l(composerStack, false, true, false, false)

                // The divider takes its colour from the theme's `outline` token and uses
                // `rowPadding`.
                if (dividerVisible) {
                    val dividerColor = ThemeTokens2.colors(composerStack).outline
                    dc.b_2.e(
                        rowPadding,
                        dividerColor,
                        0.0f,
                        0.0f,
                        composerStack,
                        6,
                        12
                    )
                }
            }

            // The lambda captures `emailStyleFallbackValue` and `dividerVisible` after the
            // defaults were applied. It passes the same `boundMask` and `composeFlag or 1`.
            val scope = composerStack.x()
            if (scope != null) {
                scope.d = { nextComposer: H0.o_2, _: Int ->
                    labeledRow(
                        label,
                        email,
                        emailStyleFallbackValue,
                        isChecked,
                        dividerVisible,
                        onCheckedChange,
                        nextComposer,
                        composeFlag or 1,
                        boundMask
                    )
                }
            }
        }

        /**
         * Same flow and flag layout as `emailSection`, applied to phone numbers. The selection is
         * matched against `contactInfo.phoneNumbers`, and rows get a non-null style.
         */
        @JvmStatic
        fun phoneSection(
            contactId: String,
            contact: Any?,
            contactInfo: SharableContactFields,
            onPhoneCheckChanged: (Any?, Any?) -> Unit,
            composer: H0.o_2,
            flags: Int
        ) {
            val baseComposer = composer as H0.s_2
            baseComposer.g0(-795273374)
            var hashMode = flags

            // ===== Phase 1: flags computation =====
            if ((flags and 0x6) == 0) {
                hashMode = hashMode or (if (baseComposer.h(contactId)) 4 else 2)
            }
            if ((flags and 0x30) == 0) {
                hashMode = hashMode or (
                    if ((flags and 0x40) == 0) {
                        if (baseComposer.h(contact)) 32 else 16
                    } else {
                        if (baseComposer.j(contact)) 32 else 16
                    }
                    )
            }
            if ((flags and 0x180) == 0) {
                hashMode = hashMode or
                    if (baseComposer.j(contactInfo)) 256 else 128
            }
            if ((flags and 0xc00) == 0) {
                hashMode = hashMode or if (baseComposer.j(onPhoneCheckChanged)) 2048 else 1024
            }

            // ===== Phase 2: composition setup =====
            if ((hashMode and 0x493) == 0x492 && baseComposer.I()) {
                baseComposer.Y()
            } else {
                baseComposer.e0(-526026667)

                // Same rebuild rule as in `emailSection`: contact field 32, or bit `0x40` with
                // `h(contact)` true.
                val downstreamComposers = ((hashMode and 0x70) == 32) ||
                        ((hashMode and 0x40) != 0 && baseComposer.h(contact))
                var contactSnapshot = baseComposer.T()

                // ===== Phase 3: conditional list construction =====
                if (downstreamComposers || contactSnapshot === H0.n_2.a) {
                    // Unlike the email case, no emptiness check is done here, so a
                    // `PublicUserProfile` always gives exactly one row labelled `PhoneMobile`.
                    // Null or other types throw `IllegalArgumentException`.
                    contactSnapshot = when (contact) {
                        is PublicUserProfile -> listOf(PhoneNumberEntry("PhoneMobile", contact.phoneNumber))
                        is UIContact -> contact.phoneNumbers
                        else -> throw IllegalArgumentException("Unknown contact type: $contact")
                    }
                    baseComposer.o0(contactSnapshot)
                }

                val phones = contactSnapshot as List<PhoneNumberEntry>

                // ===== Phase 4: end of the remember group =====
                baseComposer.s(false)

                // ===== Phase 5: iteration =====
                phones.forEach { phone ->
                    val empty = H0.n_2.a

                    baseComposer.e0(1343025500)

                    // The checked state is recomputed when `h` reports a change in the shared
                    // fields or in this phone entry. Matching requires both label and number to be
                    // equal, and an empty list leaves the row unchecked.
                    val isCached = baseComposer.h(contactInfo) or baseComposer.h(phone)
                    var cacheValue = baseComposer.T()

                    // ===== Phase 5a: cached equality check =====
                    if (isCached || cacheValue === empty) {
                        var containsEntry = false
                        val phoneList = contactInfo.phoneNumbers
                        for (j in phoneList.indices) {
                            val selectedPhone = phoneList[j]
                            if (selectedPhone.label == phone.label && selectedPhone.phoneNumber == phone.phoneNumber) {
                                containsEntry = true
                                break
                            }
                        }
                        cacheValue = containsEntry
                        baseComposer.o0(cacheValue)
                    }

                    val isChecked = cacheValue as Boolean
                    baseComposer.s(false)

                    // ===== Phase 5b: label resolution =====
                    val labelRes = when (phone.label) {
                        "PhoneMobile" -> "Mobile phone"
                        "PhoneHome"   -> "Home phone"
                        "PhoneWork"   -> "Work phone"
                        "PhoneMain"   -> "Main phone"
                        else          -> "Other phone"
                    }

                    // A new `G1.k_2(1)` is made for each entry and passed as `emailStyle` with
                    // `boundMask` 0, so `labeledRow` keeps it. Email rows instead get null.
                    val resolvedStyle = G1.k_2(1)

                    baseComposer.e0(1343038839)

                    // ===== captured recompute =====
                    val recomputeTrigger =
                        ((hashMode and 0x1c00) == 2048) or
                                ((hashMode and 0xe) == 0x4) or
                                baseComposer.h(phone)

                    // The stored lambda is replaced when the callback field is 2048, the
                    // `contactId` field is 4, or `h(phone)` is true. The lambda sends `contactId`
                    // and `phone to checked`, just as the email callback does.
                    var callback = baseComposer.T()

                    if (recomputeTrigger || callback === empty) {
                        callback = { checked: Boolean ->
                            onPhoneCheckChanged(contactId, phone to checked)
                            Unit
                        }
                        baseComposer.o0(callback)
                    }

                    val onCheckedChange =
                        callback as (Boolean) -> Unit

                    baseComposer.s(false)

                    // ===== Phase 5c: reuse labeledRow call (composition boundary) =====
                    labeledRow(
                        labelRes,
                        phone.phoneNumber,
                        resolvedStyle,
                        isChecked,
                        true,
                        onCheckedChange,
                        baseComposer,
                        24576,
                        0
                    )
                }
            }

            // The lambda calls the function again with `flags or 1`, which forces the body to run,
            // just as in `emailSection`.
            val scope = baseComposer.x()
            if (scope != null) {
                scope.d = { nextComposer: H0.o_2, _: Int ->
                    phoneSection(contactId, contact, contactInfo, onPhoneCheckChanged, nextComposer, flags or 1)
                }
            }
        }

        /**
         * Lays out a column with `itemPadding`. It resolves the contact's id once, then emits the
         * phone rows followed by the email rows, all in that single column. Fields: `contact`
         * `0x6` (bit `0x8` picks `j` over `h`), `selectionInfo` `0x30`, callback `0x180`.
         */
        @JvmStatic
        fun contactDetails(
            contact: Any?,
            selectionInfo: SharableContactFields,
            onSelectionChange: (Any?, Any?) -> Unit,
            composer: H0.o_2,
            flags: Int
        ) {
            val composerRef = composer as H0.s_2
            composerRef.g0(559562804)
            var flagState = flags

            // ===== Phase 1: flags computation =====
            if ((flags and 0x6) == 0) {
                flagState = flagState or (
                        if ((flags and 0x8) == 0) {
                            if (composerRef.h(contact)) 4 else 2
                        } else {
                            if (composerRef.j(contact)) 4 else 2
                        }
                        )
            }
            if ((flags and 0x30) == 0) {
                flagState =
                    flagState or if (composerRef.j(selectionInfo)) 32 else 16
            }
            if ((flags and 0x180) == 0) {
                flagState =
                    flagState or if (composerRef.j(onSelectionChange)) 256 else 128
            }

            // ===== Phase 2: composition setup =====
            if ((flagState and 0x93) == 0x92 && composerRef.I()) {
                // `0x93` covers bit 0 and the low bits of the three fields. Example: with flags 0
                // and every test false, the flags are 2+16+128 = `0x92`, which matches.
                composerRef.Y()
            } else {
                composerRef.f0(-483455358)

                val policy = n0.z_2.a(
                    n0.o_2.c,
                    T0.b_2.X,
                    composerRef
                )

                composerRef.f0(-1323940314)

                val owner = composerRef.P
                val local = composerRef.o()

                val nodeFactory = o1.k_2.b
                val materialized = androidx.compose.ui.layout.a_2.k(itemPadding)

                if (composerRef.a !is H0.f_2) {
                    wa.o_2.r()
                }

                composerRef.i0()

                if (composerRef.O) {
                    composerRef.n(nodeFactory)
                } else {
                    composerRef.r0()
                }

                Y7.b_2.n0(composerRef, policy, o1.k_2.f)
                Y7.b_2.n0(composerRef, local, o1.k_2.e)

                val setter = o1.k_2.i

                if (composerRef.O || composerRef.T() != owner) {
                    wa.e_2.i(owner, composerRef, owner, setter)
                }

                wa.e_2.j(0, materialized, Q0_2(composerRef), composerRef, 2058660585)

                // ===== Phase 3: identifier resolution =====
                composerRef.e0(-77976028)
                // The id is recomputed when the contact field is 4, or when bit 8 is set and
                // `h(contact)` is true.
                val contactChanged = (flagState and 0xe) == 4 ||
                        ((flagState and 8) != 0 && composerRef.h(contact))
                var identifierSlot = composerRef.T()
                if (contactChanged || identifierSlot === H0.n_2.a) {
                    // Both known contact types supply `id`, and any other value, null included,
                    // throws. The cast below requires that `id` is a `String`.
                    identifierSlot = when (contact) {
                        is PublicUserProfile -> contact.id
                        is UIContact -> contact.id
                        else -> throw IllegalArgumentException("Unknown contact type: $contact")
                    }
                    composerRef.o0(identifierSlot)
                }
                val derivedContactId = identifierSlot as String
                composerRef.s(false)

                val nextComposer = composerRef
                // Shifting left by 3 moves each field into the next parameter's slot of the
                // sections: contact `0x6` to `0x30`, bit `0x8` to `0x40`, selection `0x30` to
                // `0x180`, callback `0x180` to `0xc00`. The id field stays 0, so each section
                // tests it itself. Example: `0x92` becomes `0x490`, and an unchanged id adds 2 to
                // make `0x492`.
                val stateMask = 8 and flagState

                // ===== Phase 4: delegate call =====
                phoneSection(
                    derivedContactId,
                    contact,
                    selectionInfo,
                    onSelectionChange,
                    nextComposer,
                    (flagState.shl(3) and 0x70) or
                            stateMask.shl(3) or
                            (flagState.shl(3) and 0x380) or
                            (flagState.shl(3) and 0x1c00)
                )

                // ===== Phase 5: next composable =====
                emailSection(
                    derivedContactId,
                    contact,
                    selectionInfo,
                    onSelectionChange,
                    nextComposer,
                    (flagState.shl(3) and 0x70) or
                            stateMask.shl(3) or
                            (flagState.shl(3) and 0x380) or
                            (flagState.shl(3) and 0x1c00)
                )

                wa.e_2.l(composerRef, false, true, false, false)
            }

            // The lambda calls the function again with `flags or 1`. After the shift, bit 0 lands
            // on `0x8`, which every mask drops, so the sections still compute their own fields.
            val scope = composerRef.x()
            if (scope != null) {
                scope.d = { nextComposer: H0.o_2, _: Int ->
                    contactDetails(contact, selectionInfo, onSelectionChange, nextComposer, flags or 1)
                }
            }
        }

        /**
         * Stacks `title` above `content`. The title uses the secondary content colour and the
         * label typography. The content uses the primary colour and the body typography, which is
         * passed through `G_2.a` when a style is given. `maskBits` bits 1, 2 and 4 mark `title`,
         * `content` and `textStyle` as omitted.
         */
        @JvmStatic
        fun labeledTextSection(
            title: String,
            content: String,
            textStyle: G1.k_2?,
            composer: H0.o_2,
            flag2: Int,
            maskBits: Int
        ) {
            val layoutBuilder = composer as H0.s_2
            layoutBuilder.g0(-2132242548)
            var displayCheck = flag2

            // As in `labeledRow`, an omitted parameter's field becomes 6 (scaled) without any
            // test. Otherwise a zero field becomes 4 or 2 from `h`.
            if ((maskBits and 1) != 0) {
                displayCheck = displayCheck or 6
            } else if ((flag2 and 6) == 0) {
                displayCheck = displayCheck or (if (layoutBuilder.h(title)) 4 else 2)
            }

            if ((maskBits and 2) != 0) {
                displayCheck = displayCheck or 0x30
            } else if ((flag2 and 0x30) == 0) {
                displayCheck = displayCheck or (if (layoutBuilder.h(content)) 32 else 16)
            }

            var resolvedStyle: G1.k_2? = textStyle
            if ((maskBits and 4) != 0) {
                displayCheck = displayCheck or 0x180
            } else if ((flag2 and 0x180) == 0) {
                displayCheck = displayCheck or (if (layoutBuilder.h(textStyle)) 256 else 128)
            }

            if ((displayCheck and 0x93) == 0x92 && layoutBuilder.I()) {
                layoutBuilder.Y()
            } else {
                // An omitted style counts as null even when a value was passed. `resolvedStyle`
                // keeps the result so that the `scope.d` call reuses it.
                val overrideStyle = (maskBits and 4) == 0
                val finalStyle = if (!overrideStyle) null else textStyle
                resolvedStyle = finalStyle

                val columnArrangement = n0.o_2.e
                layoutBuilder.f0(-483455358)
                val baseModifier = T0.o_2.b

                val alignmentBuilder = n0.z_2.a(
                    columnArrangement,
                    T0.b_2.X,
                    layoutBuilder
                )

                layoutBuilder.f0(-1323940314)
                val compositeInfo = layoutBuilder.P
                val localValues = layoutBuilder.o()

                val leafNode = o1.k_2.b
                val reorderedModifier = androidx.compose.ui.layout.a_2.k(baseModifier)

                if (layoutBuilder.a !is H0.f_2) {
                    wa.o_2.r()
                }

                layoutBuilder.i0()

                if (layoutBuilder.O) {
                    layoutBuilder.n(leafNode)
                } else {
                    layoutBuilder.r0()
                }

                Y7.b_2.n0(layoutBuilder, alignmentBuilder, o1.k_2.f)
                Y7.b_2.n0(layoutBuilder, localValues, o1.k_2.e)
                val supplementalOps = o1.k_2.i

                if (layoutBuilder.O || layoutBuilder.T() != compositeInfo) {
                    wa.e_2.i(compositeInfo, layoutBuilder, compositeInfo, supplementalOps)
                }

                wa.e_2.j(0, reorderedModifier, Q0_2(layoutBuilder), layoutBuilder, 2058660585)

                // `displayCheck and 0xe` hands the title's field unchanged to `U3_2.b`, whose
                // first parameter uses the same low bits.
                U3_2.b(
                    title,
                    null,
                    ThemeTokens2.colors(layoutBuilder).content.secondary,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    ThemeTokens2.typography(layoutBuilder).label,
                    layoutBuilder,
                    displayCheck and 0xe,
                    3120,
                    55290
                )

                // The content colour is read before the style branch, so it does not depend on
                // which style path is taken.
                val resolvedColor = ThemeTokens2.colors(layoutBuilder).content.primary

                val computedStyle: G_2
                // With no style, the body typography is used directly. Otherwise `computedStyle`
                // comes from `G_2.a` with `finalStyle.a` and the body typography as `baseStyle`.
                if (finalStyle == null) {
                    layoutBuilder.e0(209217455)
                    computedStyle = ThemeTokens2.typography(layoutBuilder).body
                    layoutBuilder.s(false)
                } else {
                    layoutBuilder.e0(209219565)
                    val baseStyle = ThemeTokens2.typography(layoutBuilder).body
                    computedStyle = G_2.a(
                        0,
                        finalStyle.a,
                        16711679,
                        0L,
                        0L,
                        0L,
                        0L,
                        null,
                        baseStyle,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                    layoutBuilder.s(false)
                }

                // `(displayCheck shr 3) and 0xe` moves the content field from `0x30` down to
                // `0x6`, the position of the first parameter of `U3_2.b`. Example: content field
                // 32 becomes 4.
                U3_2.b(
                    content,
                    null,
                    resolvedColor,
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
                    computedStyle,
                    layoutBuilder,
                    (displayCheck shr 3) and 0xe,
                    0,
                    65530
                )

                wa.e_2.l(layoutBuilder, false, true, false, false)
            }

            // The lambda calls the function again with `flag2 or 1`, the same `maskBits` and the
            // style as resolved above, not the original argument.
            val scope = layoutBuilder.x()
            if (scope != null) {
                scope.d = { nextComposer: H0.o_2, _: Int ->
                    labeledTextSection(title, content, resolvedStyle, nextComposer, flag2 or 1, maskBits)
                }
            }
        }
    }
}
