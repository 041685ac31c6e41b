/*
 * Composable wrapper that stores eight untyped arguments plus changed and defaults values, and on
 * each call forwards them to one of two screens. Each argument is cast to the type that screen
 * expects. The call's first argument is passed on as the composer, and changed is passed with its
 * lowest bit set.
 */
package app.sheet;

import app.channel.ExtendedChannel;
import app.collections.LooperNameMap;
import app.ui.screens3.ChannelScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import menu.AppUtils;

import app.model2.ParticipantState;

import ws.loops.app.viewModel.AtomViewModel;
import ws.loops.common.model.Channel;

public final class ScreenContentLambda implements Function2 {

    public final int kind;
    /**
     * Positions are untyped. For the menu they must be an ExtendedChannel, a Channel, a
     * ParticipantState, a LooperNameMap, two Function1 and two Function0, in that order. For the
     * screen they must be an AtomViewModel followed by seven ob.h_2 values.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Bit 0 is set before each use, so a stored 0 reaches H0.t_2.s as 1. defaults is passed
     * through untouched.
     */
    public final int changed;
    public final int defaults;

    // kinds 0 and 1 show the channel menu, any other kind the channel screen
    public ScreenContentLambda(
            Object first, Object second, Object third, Object fourth,
            Object fifth, Object sixth, Object seventh, Object eighth,
            int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0:
                AppUtils.ChannelMenu(
                        (ExtendedChannel) first,
                        (Channel) second,
                        (ParticipantState) third,
                        (LooperNameMap) fourth,
                        (Function1) fifth,
                        (Function1) sixth,
                        (Function0) seventh,
                        (Function0) eighth,
                        (H0.o_2) o1,
                        H0.t_2.s(changed | 1),
                        defaults
                );
                return Unit.INSTANCE;
            // This case repeats case 0 exactly, so kinds 0 and 1 give the same result.
            case 1:
                AppUtils.ChannelMenu(
                        (ExtendedChannel) first,
                        (Channel) second,
                        (ParticipantState) third,
                        (LooperNameMap) fourth,
                        (Function1) fifth,
                        (Function1) sixth,
                        (Function0) seventh,
                        (Function0) eighth,
                        (H0.o_2) o1,
                        H0.t_2.s(changed | 1),
                        defaults
                );
                return Unit.INSTANCE;
            default:
                // A wrong argument type surfaces as a ClassCastException here when invoked, not
                // when the object is built.
                ChannelScreenKt.ChannelScreen(
                        (AtomViewModel) first,
                        (ob.h_2) second,
                        (ob.h_2) third,
                        (ob.h_2) fourth,
                        (ob.h_2) fifth,
                        (ob.h_2) sixth,
                        (ob.h_2) seventh,
                        (ob.h_2) eighth,
                        (H0.o_2) o1,
                        H0.t_2.s(changed | 1),
                        defaults
                );
                return Unit.INSTANCE;
        }
    }
}
