package com.bumptech.glide

import H0.Q0_2
import H0.o_2
import H0.s_2
import T0.r_2
import app.signin.AccountService
import app.compose.DeferredAction
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui.ChannelUiHelpers
import app.chat.ui.ChatComposeLambda
import app.ui5.SwitchedComposableLambda
import app.auth.DateUtils
import app.model2.ChannelType
import errors.NoWhenBranchException
import app.ui.lazy2.J_2
import org.joda.time.DateTime
import app.dispatch3.a0_2
import app.onboarding.ui2.ScreenContentLambda
import app.ui.screens2.ScreenComposables
import app.settings.screen.AccountDetailsSection
import app.selsaDex.ShareContactsActionAdapter
import app.selsaDex.ShareContactsQueryHandler
import t4.F_2
import app.theme.ThemeTokens2
import ws.loops.app.R
import ws.loops.app.viewModel.selsaDex.ShareContactsViewModel
import ws.loops.common.model.Channel
import app.channel2.B2_2

fun canStartInstantMeeting(channel: Channel, instantMeetingEnabledPlatforms: List<*>, accountService: AccountService?): Boolean {
    // Only special channels qualify; announcement, restricted and eligible direct channels are
    // excluded, as is a loop whose single member is the current workspace.
    if (!ChannelUiHelpers.isSpecialChannel(channel) || channel.isAnnouncementChannel() || isEligibleDirectChannel(channel) || ChannelUiHelpers.isRestrictedChannel(channel) || (channel.type == ChannelType.LOOP && channel.members.size == 1 && ScreenComposables.isCurrentWorkspace(channel.members[0]))) {
        return false
    }
    // A loop channel needs at least one enabled platform, and a direct channel whose other member
    // is a system member never qualifies.
    if ((channel.type != ChannelType.LOOP || !instantMeetingEnabledPlatforms.isEmpty()) && (!isDirectChannel(channel) || !ScreenComposables.isSystem(ChannelUiHelpers.getOtherMember(channel)))) {
        // Direct channels skip the connection check when kotlin.text.B_2.C returns false for the
        // other member's name.
        if (!isDirectChannel(channel) || kotlin.text.B_2.C(ChannelUiHelpers.getOtherMember(channel).name)) {
            // 1 when the account service has the scope, 0 otherwise
            val scopeState = if (accountService != null && accountService.hasScope()) 1 else 0
            // Having the scope requires a live connection; without the scope the check passes.
            if (scopeState == 1) {
                if (accountService == null || !accountService.isConnected()) {
                    return false
                }
            } else if (scopeState != 0) {
                throw NoWhenBranchException(0)
            }
        }
        return true
    }
    return false
}

fun ShareContactsScreen(model: ShareContactsViewModel, composer: o_2, changedMask: Int, defaultMask: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(-1926881380)
    var viewModel = model
    val dirty: Int
    // When the model comes from its default, it is marked unchanged (2) instead of being compared,
    // because it is resolved below.
    if ((changedMask and 6) == 0) {
        val changedBit = if ((defaultMask and 1) == 0 && composerImpl.j(model)) 4 else 2
        dirty = changedBit or changedMask
    } else {
        dirty = changedMask
    }
    if ((dirty and 3) == 2 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        composerImpl.a0()
        // With the low bit set and valid defaults, the model resolved earlier is kept and not
        // looked up again.
        if ((changedMask and 1) != 0 && !composerImpl.G()) {
            composerImpl.Y()
        } else if ((defaultMask and 1) != 0) {
            composerImpl.f0(1890788296)
            // There must be a ViewModelStoreOwner; without one, composition fails here and no view
            // model is created.
            val localViewModelStoreOwner = Q2.b_2.a(composerImpl)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner".toString())
            val createHiltViewModelFactory = Y7.b_2.S(localViewModelStoreOwner, composerImpl)
            composerImpl.f0(1729797275)
            val creationExtras = if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) localViewModelStoreOwner.defaultViewModelCreationExtras else P2.a_2.b
            val viewModel2 = c_2.M0(ShareContactsViewModel::class.java, localViewModelStoreOwner, createHiltViewModelFactory, creationExtras, composerImpl)
            composerImpl.s(false)
            composerImpl.s(false)
            viewModel = viewModel2 as ShareContactsViewModel
        }
        composerImpl.t()
        val context = composerImpl.m(a0_2.b) as Context
        val collectState = F_2.s(viewModel.subtitleState, composerImpl)
        val collectState2 = F_2.s(viewModel.borderStyleState, composerImpl)
        val collectState3 = F_2.s(viewModel.itemListState, composerImpl)
        val collectState4 = F_2.s(viewModel.suggestedContactsState, composerImpl)
        val collectState5 = F_2.s(viewModel.settingsMapState, composerImpl)
        val collectState6 = F_2.s(viewModel.selectedFileIdsState, composerImpl)
        val size = (collectState4.value as ef.j_2<*>).size
        composerImpl.e0(2118323784)
        val changed = composerImpl.f(size)
        var rememberedValue = composerImpl.T()
        val emptyValue = H0.n_2.a
        // The label is formatted again only when the count changes: a count of 3 formats once and
        // is reused until it becomes 4.
        if (changed || rememberedValue === emptyValue) {
            val string = context.getString(R.string.share_with_selection_count)
            rememberedValue = String.format(string, (collectState4.value as ef.j_2<*>).size)
            composerImpl.o0(rememberedValue)
        }
        val str = rememberedValue as String
        composerImpl.s(false)
        val collectState7 = F_2.s(viewModel.loadingState, composerImpl)
        val str2 = collectState.value as String
        val borderStyle = collectState2.value as ef.h_2
        val itemList = collectState3.value as ef.f_2
        val fileIdSet = collectState4.value as ef.j_2<*>
        val looperNameMap = collectState5.value as ef.c_2
        val fileIdSet2 = collectState6.value as ef.j_2<*>
        val booleanValue = collectState7.value as Boolean
        composerImpl.e0(2118345302)
        val changed2 = composerImpl.j(viewModel)
        var rememberedValue2 = composerImpl.T()
        // Each handler is remembered per view model, so the callback keeps its identity across
        // recompositions and does not defeat skipping in ShareContactsContent.
        if (changed2 || rememberedValue2 === emptyValue) {
            rememberedValue2 = ShareContactsQueryHandler(viewModel, 0)
            composerImpl.o0(rememberedValue2)
        }
        val kFunction = rememberedValue2 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction2 = kFunction as Function1<*, *>
        composerImpl.e0(2118346935)
        val changed3 = composerImpl.j(viewModel)
        var rememberedValue3 = composerImpl.T()
        if (changed3 || rememberedValue3 === emptyValue) {
            rememberedValue3 = ShareContactsQueryHandler(viewModel, 1)
            composerImpl.o0(rememberedValue3)
        }
        val kFunction3 = rememberedValue3 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction4 = kFunction3 as Function1<*, *>
        composerImpl.e0(2118348830)
        val changed4 = composerImpl.j(viewModel)
        var rememberedValue4 = composerImpl.T()
        if (changed4 || rememberedValue4 === emptyValue) {
            rememberedValue4 = ShareContactsActionAdapter(viewModel, 2)
            composerImpl.o0(rememberedValue4)
        }
        val kFunction5 = rememberedValue4 as Ud.g_2<*>
        composerImpl.s(false)
        val kFunction6 = kFunction5 as Function0<*>
        composerImpl.e0(2118350810)
        val changed5 = composerImpl.j(viewModel)
        var rememberedValue5 = composerImpl.T()
        if (changed5 || rememberedValue5 === emptyValue) {
            rememberedValue5 = ShareContactsActionAdapter(viewModel, 3)
            composerImpl.o0(rememberedValue5)
        }
        val kFunction7 = rememberedValue5 as Ud.g_2<*>
        composerImpl.s(false)
        ShareContactsContent(str2, borderStyle, itemList, fileIdSet, looperNameMap, fileIdSet2, str, booleanValue, kFunction2, kFunction4, kFunction6, kFunction7 as Function0<*>, composerImpl, 0, 0)
    }
    // The restart hook calls the screen again with the same masks and the view model in use.
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = ScreenContentLambda(viewModel, changedMask, defaultMask, 11)
    }
}

fun isDirectChannelWithFlaggedMember(channel: Channel): Boolean {
    return isDirectChannel(channel) && ScreenComposables.isFlagged(ChannelUiHelpers.getOtherMember(channel))
}

fun ShareContactsContent(subtitle: String, borderStyle: ef.h_2, itemList: ef.f_2, suggestedContacts: ef.j_2<*>, settingsMap: ef.c_2, selectedFileIds: ef.d_2<*>, text: String, isLoading: Boolean, onQueryChange: Function1<*, *>, onContactToggle: Function1<*, *>, onClearSelection: Function0<*>, onDone: Function0<*>, composer: o_2, changedMask: Int, changedMask1: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(1719598584)
    // Arguments whose change state the caller already supplied keep it; the others are compared
    // now, giving 4 if changed and 2 if not.
    var dirty = if ((changedMask and 6) == 0) (if (composerImpl.h(subtitle)) 4 else 2) or changedMask else changedMask
    if ((changedMask and 48) == 0) {
        dirty = dirty or (if (composerImpl.j(borderStyle)) 32 else 16)
    }
    if ((changedMask and 384) == 0) {
        dirty = dirty or (if (composerImpl.h(itemList)) 256 else 128)
    }
    if ((changedMask and 3072) == 0) {
        dirty = dirty or (if (composerImpl.h(suggestedContacts)) 2048 else 1024)
    }
    if ((changedMask and 24576) == 0) {
        dirty = dirty or (if (composerImpl.h(settingsMap)) 16384 else 8192)
    }
    if ((196608 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.h(selectedFileIds)) 131072 else 65536)
    }
    if ((1572864 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.h(text)) 1048576 else 524288)
    }
    if ((12582912 and changedMask) == 0) {
        dirty = dirty or (if (composerImpl.i(isLoading)) 8388608 else 4194304)
    }
    if ((changedMask and 100663296) == 0) {
        dirty = dirty or (if (composerImpl.j(onQueryChange)) 67108864 else 33554432)
    }
    if ((changedMask and 805306368) == 0) {
        dirty = dirty or (if (composerImpl.j(onContactToggle)) 536870912 else 268435456)
    }
    // The last two callbacks do not fit in the first mask, so they take the low bits of the second
    // one with the same 2/4 encoding.
    var dirty1 = if ((changedMask1 and 6) == 0) changedMask1 or (if (composerImpl.j(onClearSelection)) 4 else 2) else changedMask1
    if ((changedMask1 and 48) == 0) {
        dirty1 = dirty1 or (if (composerImpl.j(onDone)) 32 else 16)
    }
    // Each parameter owns three bits of the mask, with 2 meaning unchanged and 4 changed;
    // 306783378 is the pattern 2, 16, 128 and so on for all ten parameters, so the body is skipped
    // only when every argument is unchanged and the low force bit is clear.
    if ((dirty and 306783379) == 306783378 && (dirty1 and 19) == 18 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        val rememberLazyGridState = J_2.a(0, 0, 3, composerImpl)
        val modifier = androidx.compose.foundation.a_2.f(T0.o_2.b, ThemeTokens2.current(composerImpl).background, Z0.L_2.a)
            .k(androidx.compose.foundation.layout.d_2.c)
        val containerColor = ThemeTokens2.current(composerImpl).background
        B2_2.b(modifier, null, P0.n_2.c(1847173011, SwitchedComposableLambda(text, subtitle, onQueryChange, onDone, 7), composerImpl), null, null,
            P0.n_2.c(-1350410192, AccountDetailsSection(2, onClearSelection, isLoading), composerImpl), 0, false, null, false, null, 0.0f, 0L, 0L,
            0L, containerColor, 0L, P0.n_2.c(1459396474, ChatComposeLambda(borderStyle, itemList, subtitle, rememberLazyGridState, selectedFileIds, suggestedContacts, settingsMap, onContactToggle, 1), composerImpl), composerImpl,
            196992, 12582912, 98266)
    }
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = DeferredAction(subtitle, borderStyle, itemList, suggestedContacts, settingsMap, selectedFileIds, text, isLoading, onQueryChange, onContactToggle, onClearSelection, onDone, changedMask, changedMask1)
    }
}

fun isAdminOfDirectChannel(channel: Channel, adminIds: ef.d_2<*>): Boolean {
    val contains = when (channel.type) {
        // Only direct channels can match, through the other member's id; every other type returns
        // false.
        ChannelType.DIRECT -> adminIds.contains(ChannelUiHelpers.getOtherMember(channel).id)
        else -> false
    }
    return contains
}

fun ShareContactsLayout(modifier: r_2, block: Function2<*, *, *>, composer: o_2, changedMask: Int, defaultMask: Int) {
    val composerImpl = composer as s_2
    composerImpl.g0(-2105228848)
    val modifierDefaulted = defaultMask and 1
    var dirty = if (modifierDefaulted != 0) {
        // A defaulted modifier is never compared, since the default replaces the caller's value
        // further down.
        changedMask or 6
    } else if ((changedMask and 14) == 0) {
        (if (composerImpl.h(modifier)) 4 else 2) or changedMask
    } else {
        changedMask
    }
    if ((defaultMask and 2) != 0) {
        dirty = dirty or 48
    } else if ((changedMask and 112) == 0) {
        dirty = dirty or (if (composerImpl.j(block)) 32 else 16)
    }
    var layoutModifier = modifier
    // 91 covers the force bit and the change bits of both parameters; 18 means both are unchanged.
    if ((dirty and 91) == 18 && composerImpl.I()) {
        composerImpl.Y()
    } else {
        if (modifierDefaulted != 0) {
            layoutModifier = T0.o_2.b
        }
        val measurePolicy = x0.M_2.a
        composerImpl.f0(-1323940314)
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.o()
        val nodeFactory = o1.k_2.b
        val skippableUpdate = androidx.compose.ui.layout.a_2.k(layoutModifier)
        // Bits 4 to 6 of dirty carry the block's change state and land in bits 10 to 12 here, so
        // shifting right by 9 gives them back; an unchanged block (16) yields 2.
        val contentFlags = (((((dirty shl 3) and 0x70) or (((dirty shr 3) and 0xe) or 0x180)) shl 9) and 0x1c00) or 6
        // The node can only be emitted through an applier of type H0.f_2; any other applier
        // throws.
        if (composerImpl.a !is H0.f_2) {
            wa.o_2.r()
            throw NullPointerException()
        }
        // Emit the layout node, creating it while inserting and reusing it otherwise.
        composerImpl.i0()
        if (composerImpl.O) {
            composerImpl.n(nodeFactory)
        } else {
            composerImpl.r0()
        }
        Y7.b_2.n0(composerImpl, measurePolicy, o1.k_2.f)
        Y7.b_2.n0(composerImpl, localMap, o1.k_2.e)
        val setCompositeKeyHash = o1.k_2.i
        // The key hash is written when the node is first inserted or when the stored value differs
        // from the current one.
        if (composerImpl.O || composerImpl.T() != compoundKeyHash) {
            wa.e_2.i(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        wa.e_2.j(0, skippableUpdate, Q0_2(composerImpl), composerImpl, 2058660585)
        wa.e_2.k((contentFlags shr 9) and 0xe, block, composerImpl, false, true)
        composerImpl.s(false)
    }
    val endRestartGroup = composerImpl.x()
    if (endRestartGroup != null) {
        endRestartGroup.d = app.viewmodel.handlers.N_2(layoutModifier, block, changedMask, defaultMask, 0)
    }
}

fun isBeforeNow(time: DateTime?): Boolean {
    // A missing time counts as not in the past.
    if (time == null) {
        return false
    }
    val now = DateTime(DateUtils.now()).c()
    Kf.c_2.a
    val nowMillis = now.r()
    // The comparison is strict, so a time equal to now in milliseconds is not before now.
    return time.r() < nowMillis
}
