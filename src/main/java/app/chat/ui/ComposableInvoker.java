/*
 * Replays one of several composable calls with its captured arguments and a new Composer. The
 * integer $r8$classId picks the call: 0 draws a message strip, 1 an emoji section, 2 a form answer
 * row, any other value a member list. Four generic fields hold the per-call arguments, so their
 * meaning and the casts in invoke change with the id; the stored arguments must match the id or
 * invoke throws ClassCastException.
 */
package app.chat.ui;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.chat.input.EmojiEntry;
import app.chat.input.EmojiPickerContentKt;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import app.functional.Modifier2;
import app.lambdas.onboarding.FormAnswerKt;
import app.ui.lazy2.AppDefaults;
import app.ui.util.AppUtils;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ws.loops.common.network.FormEndpoint;

public final class ComposableInvoker implements Function2 {
    /**
     * Fixed at construction; the emoji and message-strip constructors set 1 and 0, the generic one
     * takes it from its caller.
     */
    public final int $r8$classId;
    /**
     * Holds the first argument of whichever call is stored: AppDefaults, EmojiEntry, form type or
     * member list.
     */
    public final Object $appDefaults;
    public final boolean $isMuted;
    public final Object $template;
    public final Object $colors;
    public final Function $callback;
    public final int $$changed;

    /**
     * Emoji section: the two modifiers go into $template and $colors in argument order.
     */
    public ComposableInvoker(EmojiEntry emojiEntry, boolean isMuted, Modifier2 modifier, Modifier2 modifier2, Function1 onClick, int changed) {
        this.$r8$classId = 1;
        this.$appDefaults = emojiEntry;
        this.$isMuted = isMuted;
        this.$template = modifier;
        this.$colors = modifier2;
        this.$callback = onClick;
        this.$$changed = changed;
    }

    /**
     * Used for id 2 and any unlisted id; callback is typed Function0, which fits both branches.
     */
    public ComposableInvoker(Object first, Object second, Object third, boolean isMuted, Function0 callback, int changed, int classId) {
        this.$r8$classId = classId;
        this.$appDefaults = first;
        this.$template = second;
        this.$colors = third;
        this.$isMuted = isMuted;
        this.$callback = callback;
        this.$$changed = changed;
    }

    /**
     * Message strip: the list goes into $template and the Integer into $colors.
     */
    public ComposableInvoker(AppDefaults appDefaults, List list, boolean isMuted, Integer line, Function0 callback, int changed) {
        this.$r8$classId = 0;
        this.$appDefaults = appDefaults;
        this.$template = list;
        this.$isMuted = isMuted;
        this.$colors = line;
        this.$callback = callback;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.$r8$classId;
        int changed = this.$$changed;
        Function callback = this.$callback;
        Object colors = this.$colors;
        Object template = this.$template;
        Object appDefaultsValue = this.$appDefaults;
        // Each branch casts the shared fields back to the types its call expects and sets bit 0 of
        // the stored changed mask, e.g. 4 becomes 5, before passing it through changedFlags.
        switch (classId) {
            case 0: {
                AppDefaults appDefaults = (AppDefaults) appDefaultsValue;
                List list = (List) template;
                Integer num = (Integer) colors;
                Function0 onClick = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ChatStateUtils.MessageStrip(appDefaults, list, this.$isMuted, num, onClick, composer, ComposeUtils.changedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                EmojiEntry emojiEntry = (EmojiEntry) appDefaultsValue;
                Modifier2 modifier2 = (Modifier2) template;
                Modifier2 modifier22 = (Modifier2) colors;
                Function1 onClick = (Function1) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                EmojiPickerContentKt.EmojiSection(emojiEntry, this.$isMuted, modifier2, modifier22, onClick, composer, ComposeUtils.changedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                FormEndpoint.FormType formType = (FormEndpoint.FormType) appDefaultsValue;
                FormEndpoint.QuestionType questionType = (FormEndpoint.QuestionType) template;
                FormEndpoint.FormAnswer formAnswer = (FormEndpoint.FormAnswer) colors;
                Function0 onTextChange = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                FormAnswerKt.AnswerRow(formType, questionType, formAnswer, this.$isMuted, onTextChange, composer, ComposeUtils.changedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            // Ids 3 and up, and negative ids, land here and expect the member-list arguments.
            default: {
                ItemList members = (ItemList) appDefaultsValue;
                LooperNameMap list = (LooperNameMap) template;
                // In this branch $colors holds a Function2 rather than data.
                Function2 displayedName = (Function2) colors;
                Function0 photos = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                AppUtils.PhoneNumberMembers(members, list, displayedName, this.$isMuted, photos, composer, ComposeUtils.changedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
