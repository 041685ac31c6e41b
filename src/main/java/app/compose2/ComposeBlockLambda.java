/*
 * Stores the arguments of one composable call taking a flags int, a Composer, a content callback
 * and a block callback, and replays that call when invoked with a Composer; classId picks one of
 * three targets.
 */
package app.compose2;

import messages.MessageKinds;

import runtime.snapshot.Composer;
import runtime.ComposeUtils;

import app.ui.util2.AccountSetupWizardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {
    public final Function1 block;
    public final Function0 content;
    /**
     * Only 0 and 1 name fixed targets; any other value, including the 2 set by the three-argument
     * constructor, reaches MessageKinds.route.
     */
    public final int classId;
    public final int changed;

    public ComposeBlockLambda(Function1 block, Function0 content, int changed, int classId) {
        this.classId = classId;
        this.block = block;
        this.content = content;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object flags) {
        Unit unit;
        Composer composer = (Composer) obj;
        ((Number) flags).intValue();
        switch (this.classId) {
            case 0:
                // changed | 1 forces bit 0 on before markChanged, so a stored 6 is passed as 7 and
                // a stored 7 stays 7; every branch does the same.
                ReviewDialogs.FeedbackInputContent(ComposeUtils.markChanged(this.changed | 1), composer, this.content, this.block);
                unit = Unit.INSTANCE;
                break;
            case 1:
                AccountSetupWizardKt.showRationaleDialog(ComposeUtils.markChanged(this.changed | 1), composer, this.content, this.block);
                unit = Unit.INSTANCE;
                break;
            default:
                MessageKinds.route(ComposeUtils.markChanged(this.changed | 1), composer, this.content, this.block);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }

    /**
     * Argument order differs from the four-argument constructor: flags come first, then content,
     * then block.
     */
    public ComposeBlockLambda(int changed, Function0 content, Function1 block) {
        this.classId = 2;
        this.content = content;
        this.block = block;
        this.changed = changed;
    }
}
