/*
 * Holds every argument of one LoopInfoContent call, 31 values plus five flag words, so that the
 * call can be replayed with a new composer. invoke ignores the incoming change value beyond its
 * type check. It passes the stored fields in declaration order, which matches the parameter order
 * of LoopInfoContent.
 */
package app.ui.loopInfo;

import app.channel.ErrorMessage;
import app.loopInfo.actions.EditMode;
import app.model2.ActionState;
import app.model2.Avatar;
import app.model2.PublicUserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final String name;
    public final String description;
    public final ef.d_2 settings;
    public final Avatar avatar;
    public final ef.f_2 firstList;
    public final ef.f_2 secondList;
    public final ef.f_2 thirdList;
    /**
     * The five boolean flags are numbered by their position among the booleans, in the order
     * LoopInfoContent takes them.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final ef.c_2 looperNames;
    public final EditMode editMode;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final ActionState actionState;
    public final ErrorMessage errorMessage;
    public final boolean fifthFlag;
    /**
     * Eleven Function0 and three Function1 callbacks follow, with the profile placed among them;
     * their names number them by position, not by meaning.
     */
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Function0 onFourthAction;
    public final Function0 onFifthAction;
    public final PublicUserProfile profile;
    public final Function1 onFirstChange;
    public final Function1 onSecondChange;
    public final Function0 onSixthAction;
    public final Function0 onSeventhAction;
    public final Function0 onEighthAction;
    public final Function0 onNinthAction;
    public final Function1 onThirdChange;
    public final Function0 onTenthAction;
    public final Function0 onEleventhAction;
    /**
     * First of four change words; LoopInfoContent takes 31 parameters, and at the Compose
     * convention of ten parameters per int, that needs four words.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    /**
     * Default mask of the original call; it is passed through as is rather than through H0.t_2.s.
     */
    public final int defaults;

    /**
     * Parameters and fields share one order, so adding a parameter means updating the constructor,
     * the field list and the LoopInfoContent call together.
     */
    public ScreenContentLambda(String name, String description, ef.d_2 settings, Avatar avatar, ef.f_2 firstList, ef.f_2 secondList, ef.f_2 thirdList, boolean firstFlag, boolean secondFlag, ef.c_2 looperNames, EditMode editMode, boolean thirdFlag, boolean fourthFlag, ActionState actionState, ErrorMessage errorMessage, boolean fifthFlag, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Function0 onFourthAction, Function0 onFifthAction, PublicUserProfile profile, Function1 onFirstChange, Function1 onSecondChange, Function0 onSixthAction, Function0 onSeventhAction, Function0 onEighthAction, Function0 onNinthAction, Function1 onThirdChange, Function0 onTenthAction, Function0 onEleventhAction, int changed, int changed1, int changed2, int changed3, int defaults) {
        this.name = name;
        this.description = description;
        this.settings = settings;
        this.avatar = avatar;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.looperNames = looperNames;
        this.editMode = editMode;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.actionState = actionState;
        this.errorMessage = errorMessage;
        this.fifthFlag = fifthFlag;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.onFourthAction = onFourthAction;
        this.onFifthAction = onFifthAction;
        this.profile = profile;
        this.onFirstChange = onFirstChange;
        this.onSecondChange = onSecondChange;
        this.onSixthAction = onSixthAction;
        this.onSeventhAction = onSeventhAction;
        this.onEighthAction = onEighthAction;
        this.onNinthAction = onNinthAction;
        this.onThirdChange = onThirdChange;
        this.onTenthAction = onTenthAction;
        this.onEleventhAction = onEleventhAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        H0.o_2 composer = (H0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only changed gets bit 0 added: a stored changed of 16 goes in as 17, while changed1 to
        // changed3 pass through H0.t_2.s without that bit.
        LoopInfoComposablesKt.LoopInfoContent(this.name, this.description, this.settings, this.avatar, this.firstList, this.secondList, this.thirdList, this.firstFlag, this.secondFlag, this.looperNames, this.editMode, this.thirdFlag, this.fourthFlag, this.actionState, this.errorMessage, this.fifthFlag, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.onFourthAction, this.onFifthAction, this.profile, this.onFirstChange, this.onSecondChange, this.onSixthAction, this.onSeventhAction, this.onEighthAction, this.onNinthAction, this.onThirdChange, this.onTenthAction, this.onEleventhAction, composer, H0.t_2.s(this.changed | 1), H0.t_2.s(this.changed1), H0.t_2.s(this.changed2), H0.t_2.s(this.changed3), this.defaults);
        return Unit.INSTANCE;
    }
}
