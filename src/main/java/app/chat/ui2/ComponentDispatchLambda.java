/*
 * Packages the arguments of one of seven composable calls so the call can run later as a Function2
 * of composer and flags. Each constructor stores its arguments in the same shared Object, boolean
 * and int fields and sets switchId. invoke picks the target by switchId, casts the fields back to
 * the types that target expects, and passes the stored change flags with bit 0 set.
 */
package app.chat.ui2;

import app.functional.ArrangementSpec;
import app.functional.Modifier2;
import app.model2.MessageKind;
import app.ui.ChannelUiHelpers;
import buttons.ButtonBar;
import callbacks.ActionCallback;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import painting.Painter;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import screens.ComposeScreensKt;
import text.TextStyle2;

public final class ComponentDispatchLambda implements Function2 {
    /**
     * Selects the branch of invoke; three constructors fix it at 0, 1 or 3, the other two take it
     * from the caller, and any value outside 0 to 5 reaches SettingsItemRow.
     */
    public final int switchId;
    public final Object spaceId;
    public final boolean $actor;
    public final Object conversationId;
    public final int $inputSpace;
    public final Object composable;
    public final Object eventType;
    public final int $changed;

    /**
     * For switchId 0 the roles differ from the names: $changed stores index and $inputSpace stores
     * the change flags, which is the field case 0 reads for its flags.
     */
    public ComponentDispatchLambda(MessageKind kind, List items, boolean actor, int index, Function1 onSelect, Function0 onDismiss, int changed) {
        this.switchId = 0;
        this.spaceId = kind;
        this.conversationId = items;
        this.$actor = actor;
        this.$changed = index;
        this.eventType = onSelect;
        this.composable = onDismiss;
        this.$inputSpace = changed;
    }

    /**
     * For switchId 1, $inputSpace carries the defaults mask, passed on unchanged.
     */
    public ComponentDispatchLambda(String query, boolean nsfw, ArrangementSpec arrangement, Function1 onGifSelected, Function0 onDismiss, int changed, int defaults) {
        this.switchId = 1;
        this.spaceId = query;
        this.$actor = nsfw;
        this.conversationId = arrangement;
        this.eventType = onGifSelected;
        this.composable = onDismiss;
        this.$changed = changed;
        this.$inputSpace = defaults;
    }

    /**
     * switchId must name a case whose casts fit what this constructor stores, for example case 4
     * needs obj to be a Painter; otherwise invoke throws ClassCastException.
     */
    public ComponentDispatchLambda(Modifier2 modifier2, Object obj, String str, boolean z, Function0 function0, int changed, int defaults, int switchId) {
        this.switchId = switchId;
        this.spaceId = modifier2;
        this.conversationId = obj;
        this.eventType = str;
        this.$actor = z;
        this.composable = function0;
        this.$changed = changed;
        this.$inputSpace = defaults;
    }

    /**
     * The int parameter named composable becomes the flags in $changed and the one named $changed
     * becomes the defaults in $inputSpace, while the Painter goes into the composable field that
     * case 3 reads.
     */
    public ComponentDispatchLambda(Modifier2 modifier2, String conversationId, String str, Painter eventType, boolean actor, int composable, int $changed) {
        this.switchId = 3;
        this.spaceId = modifier2;
        this.conversationId = conversationId;
        this.eventType = str;
        this.composable = eventType;
        this.$actor = actor;
        this.$changed = composable;
        this.$inputSpace = $changed;
    }

    /**
     * The callback is stored in eventType and obj in composable; case 2 casts both to Function0
     * and case 5 casts them to Function1 and TextStyle2, so the stored objects must have those
     * types.
     */
    public ComponentDispatchLambda(Modifier2 modifier2, String str, boolean actor, Object obj, ActionCallback callback, int changed, int defaults, int switchId) {
        this.switchId = switchId;
        this.spaceId = modifier2;
        this.conversationId = str;
        this.$actor = actor;
        this.composable = obj;
        this.eventType = callback;
        this.$changed = changed;
        this.$inputSpace = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object action, Object actorId) {
        switch(this.switchId) {
            case 0:
                // action must be a Composer and actorId a non-null Integer, or the casts throw;
                // the value of actorId is not used.
                Composer localScroll = (Composer)action;
                ((Integer)actorId).getClass();
                // Bit 0 is set before the flags are translated for the callee; a callee testing
                // like DrawBadge cannot then skip, since its skip test needs bit 0 clear.
                int defaultBackground = ComposeUtils.updateChangedFlags(this.$inputSpace | 1);
                AudioMessageKt.TranscriptionContent((MessageKind)this.spaceId, (List)this.conversationId, this.$actor, this.$changed, (Function1)this.eventType, (Function0)this.composable, localScroll, defaultBackground);
                return Unit.INSTANCE;
            case 1:
                Composer currentComposer = (Composer)action;
                ((Integer)actorId).getClass();
                int value = ComposeUtils.updateChangedFlags(this.$changed | 1);
                com.bumptech.glide.e_2.k((String)this.spaceId, this.$actor, (ArrangementSpec)this.conversationId, (Function1)this.eventType, (Function0)this.composable, currentComposer, value, this.$inputSpace);
                return Unit.INSTANCE;
            case 2:
                Composer localScroll2 = (Composer)action;
                ((Integer)actorId).getClass();
                int defaultBackground2 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ChannelUiHelpers.ChannelNotificationToggle((Modifier2)this.spaceId, (String)this.conversationId, this.$actor, (Function0)this.composable, (Function0)this.eventType, localScroll2, defaultBackground2, this.$inputSpace);
                return Unit.INSTANCE;
            case 3:
                Composer localScroll3 = (Composer)action;
                ((Integer)actorId).getClass();
                int defaultBackground3 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                app.ui6.ComposeUtils.scheduleEventSection((Modifier2)this.spaceId, (String)this.conversationId, (String)this.eventType, (Painter)this.composable, this.$actor, localScroll3, defaultBackground3, this.$inputSpace);
                return Unit.INSTANCE;
            case 4:
                Composer currentComposer2 = (Composer)action;
                ((Integer)actorId).getClass();
                int value2 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ButtonBar.renderAction((Modifier2)this.spaceId, (Painter)this.conversationId, (String)this.eventType, this.$actor, (Function0)this.composable, currentComposer2, value2, this.$inputSpace);
                return Unit.INSTANCE;
            case 5:
                Composer localScroll4 = (Composer)action;
                ((Integer)actorId).getClass();
                int defaultBackground4 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                // StyledTextField reads its TextStyle2 from composable and its Function1 from
                // eventType.
                ComposeScreensKt.StyledTextField((Modifier2)this.spaceId, (String)this.conversationId, this.$actor, (TextStyle2)this.composable, (Function1)this.eventType, localScroll4, defaultBackground4, this.$inputSpace);
                return Unit.INSTANCE;
            // Reached for switchId 6 and for any other value outside 0 to 5, including negatives.
            default:
                Composer localScroll5 = (Composer)action;
                ((Integer)actorId).getClass();
                int defaultBackground5 = ComposeUtils.updateChangedFlags(this.$changed | 1);
                ChannelUiHelpers.SettingsItemRow((Modifier2)this.spaceId, (String)this.conversationId, (String)this.eventType, this.$actor, (Function0)this.composable, localScroll5, defaultBackground5, this.$inputSpace);
                return Unit.INSTANCE;
        }
    }
}
