/*
 * Wraps a one-argument composable call, chosen from nine, as a Function2 of composer and flags so
 * it can run later. The constructor stores the flags, the branch number and one argument object;
 * invoke casts that object to the type the chosen branch needs and calls the target with the
 * flags, bit 0 set. Branch 2 differs by calling Content on the stored LoopsActivity itself instead
 * of passing the object to a static function.
 */
package app.chat.ui2;

import app.chat.ui.ChatScreenKt;
import app.chat.ui.DateTimePickers;
import app.focus.ContactFormFieldsKt;
import app.focus.EditFieldData;
import app.model2.ActionState;
import app.model2.MeetingAttachment;
import app.model2.OrganizationInfo;
import app.ui.util.AppUtils;
import app.ui.util2.AccountSetupWizardKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import layout.BoxScope;
import messages.MessageKinds;
import result.AttachmentItem;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import text.AnnotatedText;
import ui.DatePickerComposables;
import ws.loops.app.core.LoopsActivity;

public final class ContentDispatchLambda implements Function2 {
    public final int switchId;
    /**
     * The sole argument of the target call; its runtime type must match the branch, for example a
     * List for branch 8 and above, or invoke throws ClassCastException.
     */
    public final Object tertiary;
    public final int $changed;

    /**
     * Flags come first, then the branch: new ContentDispatchLambda(f, 4, state) stores switchId 4
     * and $changed f, and later calls ChatTitle(state, composer, f with bit 0 set).
     */
    public ContentDispatchLambda(int i, int i2, Object obj) {
        this.switchId = i2;
        this.tertiary = obj;
        this.$changed = i;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch(this.switchId) {
            case 0:
                // obj must be a Composer and obj2 a non-null Integer, else the casts throw; the
                // integer's value is ignored.
                Composer composer = (Composer)obj;
                ((Integer)obj2).getClass();
                // Bit 0 is ORed in before the flags are translated for the target.
                int iUpdateChangedFlags = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ChartPlaceholders.renderEmptyState((BoxScope)this.tertiary, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags2 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                MessageKinds.renderMeetingAttachment((MeetingAttachment)this.tertiary, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // The stored object is cast first and then receives the call itself, so a wrong
                // type fails before the composer is cast.
                LoopsActivity loopsActivity = (LoopsActivity)this.tertiary;
                Composer composer3 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags3 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                loopsActivity.Content(composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags4 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                AccountSetupWizardKt.showAvatar((OrganizationInfo)this.tertiary, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags5 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ChatScreenKt.ChatTitle((ActionState)this.tertiary, composer5, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags6 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                DateTimePickers.ResultPickerScreen((AttachmentItem)this.tertiary, composer6, iUpdateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags7 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                AppUtils.AnnotatedTextBlock((AnnotatedText)this.tertiary, composer7, iUpdateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags8 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ContactFormFieldsKt.ContactFormField((EditFieldData)this.tertiary, composer8, iUpdateChangedFlags8);
                return Unit.INSTANCE;
            // Covers branch 8 and every other value outside 0 to 7.
            default:
                Composer composer9 = (Composer)obj;
                ((Integer)obj2).getClass();
                int iUpdateChangedFlags9 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                DatePickerComposables.DaysOfWeekRow((List)this.tertiary, composer9, iUpdateChangedFlags9);
                return Unit.INSTANCE;
        }
    }
}
