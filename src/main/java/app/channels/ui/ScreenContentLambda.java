/*
 * Captures every argument of one MessageUtils.ScreenContent call so that the call can be repeated
 * later through the two-argument Function2 interface. The constructor stores each value in a final
 * field, and invoke passes them back in the same order. Invoke also supplies the Composer it
 * receives as its first argument, followed by eleven int words at the end. The fields are final
 * and assigned only in the constructor, so every invoke call uses exactly the values captured at
 * construction, and any change of input needs a new instance. Invoke always returns Unit.INSTANCE.
 */
package app.channels.ui;

import app.agenda.QuickViewData;
import app.ui.lazy2.AppDefaults;
import app.channel.ChannelEvent;
import app.channel.sync.ConnectionState;
import app.collections.ChannelItems;
import app.collections.ChannelSettings;
import app.collections.LooperNameMap;
import app.coroutines4.Flow2;
import app.model2.AuthProvider;
import app.model2.CategoryItem;
import app.model2.OrganizationInfo;
import app.signin.AccountService;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import ui.MessageUtils;
import ws.loops.common.model.Channel;

public final class ScreenContentLambda implements Function2 {
    public final Flow2 state;
    public final ChannelSettings dataSource;
    public final AppDefaults navigator;
    public final OrganizationInfo appContext;
    public final Channel channel;
    public final ConnectionState session;
    public final String labelText;
    public final String hintText;
    public final ChannelItems codeField;
    /**
     * A plain int, unlike the three Integer fields below, so it always carries a value and cannot
     * be null.
     */
    public final int stepIndex;
    public final ChannelItems firstField;
    public final ChannelItems secondField;
    public final ChannelItems thirdField;
    public final LooperNameMap dropdown;
    public final CategoryItem otpRequest;
    public final String errorMessage;
    public final ChannelItems resendField;
    public final LooperNameMap selector;
    public final ChannelItems buttonState;
    public final ChannelItems linkState;
    public final ChannelItems hintState;
    public final String placeholder;
    public final boolean enabled;
    public final boolean loading;
    public final boolean visible;
    public final boolean focused;
    /**
     * Declared as Integer rather than int, so maxLength, minLength and cursorPosition may hold
     * null; they reach ScreenContent without being unboxed here.
     */
    public final Integer maxLength;
    public final Integer minLength;
    public final Integer cursorPosition;
    public final boolean readOnly;
    public final boolean autofocus;
    /**
     * Holds the caller's List reference, not a copy, so later changes to that list are visible
     * when invoke runs; the same holds for options.
     */
    public final List items;
    public final ChannelItems countField;
    public final ChannelEvent colors;
    public final List options;
    public final AccountService pendingResult;
    public final boolean expanded;
    public final Channel sideChannel;
    public final AuthProvider formState;
    public final String subtitle;
    /**
     * From here down to onLongPress the fields are callbacks typed only by arity (Function0 to
     * Function3), so their parameter and return types are not checked in this class.
     */
    public final Function1 onBack;
    public final Function1 onNext;
    public final QuickViewData icons;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function2 onSubmit;
    public final Function1 onResend;
    public final Function1 onEdit;
    public final Function0 onDismiss;
    public final Function0 onRetry;
    public final Function0 onHelp;
    public final Function1 onPaste;
    public final Function1 onClear;
    public final Function1 onSelect;
    public final Function0 onTimeout;
    public final Function0 onCancel;
    public final Function1 onCodeComplete;
    public final Function1 onError;
    public final Function3 onRender;
    public final Function2 onKey;
    public final Function1 onLink;
    public final Function1 onDone;
    public final Function1 onChangeEmail;
    public final Function0 onBlur;
    public final Function0 onFinish;
    public final Function2 onDrag;
    public final Function1 onScroll;
    public final Function0 onAppear;
    public final Function0 onLoad;
    public final Function0 onSkip;
    public final Function0 onShow;
    public final Function0 onHide;
    public final Function1 onSwipe;
    public final Function1 onTap;
    public final Function1 onPress;
    public final Function2 onLongPress;
    /**
     * Going by invoke, the eight ints from flags to density are bit words, not sizes. Each passes
     * through ComposeUtils.updateChangedFlags before reaching ScreenContent, and flags also gets
     * bit 0 set first.
     */
    public final int flags;
    public final int sizeX;
    public final int sizeY;
    public final int spacing;
    public final int weight;
    public final int alignment;
    public final int arrangement;
    public final int density;
    /**
     * Unlike the eight words above, changed, changed2 and changed3 are handed to ScreenContent
     * raw, without going through updateChangedFlags.
     */
    public final int changed;
    public final int changed2;
    public final int changed3;

    /**
     * Assigns each argument straight to its field, with no null checks and no copies. Many
     * parameters share a type, such as the ChannelItems firstField, secondField and thirdField, so
     * swapping two of them at a call site would still compile but pass the wrong value to
     * ScreenContent.
     */
    public ScreenContentLambda(Flow2 state, ChannelSettings dataSource, AppDefaults navigator, OrganizationInfo appContext, Channel channel, ConnectionState session, String labelText, String hintText, ChannelItems codeField, int stepIndex, ChannelItems firstField, ChannelItems secondField, ChannelItems thirdField, LooperNameMap dropdown, CategoryItem otpRequest, String errorMessage, ChannelItems resendField, LooperNameMap selector, ChannelItems buttonState, ChannelItems linkState, ChannelItems hintState, String placeholder, boolean enabled, boolean loading, boolean visible, boolean focused, Integer maxLength, Integer minLength, Integer cursorPosition, boolean readOnly, boolean autofocus, List items, ChannelItems countField, ChannelEvent colors, List options, AccountService pendingResult, boolean expanded, Channel sideChannel, AuthProvider formState, String subtitle, Function1 onBack, Function1 onNext, QuickViewData icons, Function1 onValueChange, Function1 onFocusChange, Function2 onSubmit, Function1 onResend, Function1 onEdit, Function0 onDismiss, Function0 onRetry, Function0 onHelp, Function1 onPaste, Function1 onClear, Function1 onSelect, Function0 onTimeout, Function0 onCancel, Function1 onCodeComplete, Function1 onError, Function3 onRender, Function2 onKey, Function1 onLink, Function1 onDone, Function1 onChangeEmail, Function0 onBlur, Function0 onFinish, Function2 onDrag, Function1 onScroll, Function0 onAppear, Function0 onLoad, Function0 onSkip, Function0 onShow, Function0 onHide, Function1 onSwipe, Function1 onTap, Function1 onPress, Function2 onLongPress, int flags, int sizeX, int sizeY, int spacing, int weight, int alignment, int arrangement, int density, int changed, int changed2, int changed3) {
        this.state = state;
        this.dataSource = dataSource;
        this.navigator = navigator;
        this.appContext = appContext;
        this.channel = channel;
        this.session = session;
        this.labelText = labelText;
        this.hintText = hintText;
        this.codeField = codeField;
        this.stepIndex = stepIndex;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.dropdown = dropdown;
        this.otpRequest = otpRequest;
        this.errorMessage = errorMessage;
        this.resendField = resendField;
        this.selector = selector;
        this.buttonState = buttonState;
        this.linkState = linkState;
        this.hintState = hintState;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.loading = loading;
        this.visible = visible;
        this.focused = focused;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.cursorPosition = cursorPosition;
        this.readOnly = readOnly;
        this.autofocus = autofocus;
        this.items = items;
        this.countField = countField;
        this.colors = colors;
        this.options = options;
        this.pendingResult = pendingResult;
        this.expanded = expanded;
        this.sideChannel = sideChannel;
        this.formState = formState;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.onNext = onNext;
        this.icons = icons;
        this.onValueChange = onValueChange;
        this.onFocusChange = onFocusChange;
        this.onSubmit = onSubmit;
        this.onResend = onResend;
        this.onEdit = onEdit;
        this.onDismiss = onDismiss;
        this.onRetry = onRetry;
        this.onHelp = onHelp;
        this.onPaste = onPaste;
        this.onClear = onClear;
        this.onSelect = onSelect;
        this.onTimeout = onTimeout;
        this.onCancel = onCancel;
        this.onCodeComplete = onCodeComplete;
        this.onError = onError;
        this.onRender = onRender;
        this.onKey = onKey;
        this.onLink = onLink;
        this.onDone = onDone;
        this.onChangeEmail = onChangeEmail;
        this.onBlur = onBlur;
        this.onFinish = onFinish;
        this.onDrag = onDrag;
        this.onScroll = onScroll;
        this.onAppear = onAppear;
        this.onLoad = onLoad;
        this.onSkip = onSkip;
        this.onShow = onShow;
        this.onHide = onHide;
        this.onSwipe = onSwipe;
        this.onTap = onTap;
        this.onPress = onPress;
        this.onLongPress = onLongPress;
        this.flags = flags;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.spacing = spacing;
        this.weight = weight;
        this.alignment = alignment;
        this.arrangement = arrangement;
        this.density = density;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    /**
     * Function2 entry point: the first argument must be a Composer and the second a boxed Integer,
     * because both are cast without a check.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A non-Composer argument makes this cast throw ClassCastException before ScreenContent is
        // reached.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arguments follow ScreenContent's parameter order: the captured fields, then the
        // composer, then the bit words. For the first word, flags 0b0110 becomes 0b0111 after
        // OR-ing with 1 and is then passed to updateChangedFlags. The other seven converted words
        // are used as stored.
        MessageUtils.ScreenContent(this.state, this.dataSource, this.navigator, this.appContext, this.channel, this.session, this.labelText, this.hintText, this.codeField, this.stepIndex, this.firstField, this.secondField, this.thirdField, this.dropdown, this.otpRequest, this.errorMessage, this.resendField, this.selector, this.buttonState, this.linkState, this.hintState, this.placeholder, this.enabled, this.loading, this.visible, this.focused, this.maxLength, this.minLength, this.cursorPosition, this.readOnly, this.autofocus, this.items, this.countField, this.colors, this.options, this.pendingResult, this.expanded, this.sideChannel, this.formState, this.subtitle, this.onBack, this.onNext, this.icons, this.onValueChange, this.onFocusChange, this.onSubmit, this.onResend, this.onEdit, this.onDismiss, this.onRetry, this.onHelp, this.onPaste, this.onClear, this.onSelect, this.onTimeout, this.onCancel, this.onCodeComplete, this.onError, this.onRender, this.onKey, this.onLink, this.onDone, this.onChangeEmail, this.onBlur, this.onFinish, this.onDrag, this.onScroll, this.onAppear, this.onLoad, this.onSkip, this.onShow, this.onHide, this.onSwipe, this.onTap, this.onPress, this.onLongPress, composer, ComposeUtils.updateChangedFlags(this.flags | 1), ComposeUtils.updateChangedFlags(this.sizeX), ComposeUtils.updateChangedFlags(this.sizeY), ComposeUtils.updateChangedFlags(this.spacing), ComposeUtils.updateChangedFlags(this.weight), ComposeUtils.updateChangedFlags(this.alignment), ComposeUtils.updateChangedFlags(this.arrangement), ComposeUtils.updateChangedFlags(this.density), this.changed, this.changed2, this.changed3);
        // The result carries no data; callers only get the Unit marker.
        return Unit.INSTANCE;
    }
}
