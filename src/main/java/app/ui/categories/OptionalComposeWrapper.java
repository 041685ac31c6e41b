/*
 * Repeats one of two composable calls with arguments captured at construction, and the kind field
 * fixed by each constructor picks which one. The first constructor sets kind 0 and captures
 * arguments for HomeScreenKt.AccountSetupSection. The second sets kind 1 and captures arguments
 * for e_2.v. Both shapes share the same Object-typed fields, so invoke casts each field back to
 * the type its constructor stored. In both branches the last three int fields supply a changed
 * flag, a default flag and a trailing int.
 */
package app.ui.categories;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

import app.functional.Modifier2;

import app.media2.UrlModel;

import app.channel.sync.ConnectionState;

import app.coroutines.CategorizedTasks;

import app.collections.LooperNameMap;

import widgets.ButtonColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OptionalComposeWrapper implements Function2 {

	/**
	 * Chooses the branch in invoke: 0 takes the AccountSetupSection shape and anything else takes
	 * the e_2.v shape. Only the values 0 and 1 are ever assigned.
	 */
	public final int kind;
	public final Modifier2 rootModifier;
	/**
	 * The Object fields hold different types depending on kind. For example, state is a UrlModel
	 * for kind 0 and a ButtonColors for kind 1, so read a field's meaning together with kind.
	 */
	public final Object state;
	public final Object source;
	public final Object selected;
	public final boolean validate;
	public final boolean multiSelect;
	public final Object success;
	public final Object isError;
	public final Object modifier;
	public final Function0 isValid;
	public final Object items;
	public final Object onSuccess;
	public final Object lastCallback;
	/**
	 * flags, style and onDismiss do not keep their constructor parameter names. In the first
	 * constructor they take style, onDismiss and o1, and in the second they take onDismissRequest,
	 * flags and style.
	 */
	public final int flags;
	public final int style;
	public final int onDismiss;


	/**
	 * Captures arguments for the kind 0 branch. The three Integer parameters land in success,
	 * isError and modifier, and the four Function0 parameters land in isValid, items, onSuccess
	 * and lastCallback.
	 */
	public OptionalComposeWrapper(Modifier2 cardModifier, UrlModel link, ConnectionState role, String selectedRole,
																boolean isSelected, boolean isEnabled, Integer onClick, Integer onDismissRequest,
																Integer content, Function0 onLongClick, Function0 onDraftChange, Function0 onReply,
																Function0 onSent, int style, int onDismiss, int o1) {
		this.kind = 0;
		this.rootModifier = cardModifier;
		this.state = link;
		this.source = role;
		this.selected = selectedRole;
		this.validate = isSelected;
		this.multiSelect = isEnabled;
		this.success = onClick;
		this.isError = onDismissRequest;
		this.modifier = content;
		this.isValid = onLongClick;
		this.items = onDraftChange;
		this.onSuccess = onReply;
		this.lastCallback = onSent;
		this.flags = style;
		this.style = onDismiss;
		this.onDismiss = o1;
	}

	/**
	 * Captures arguments for the kind 1 branch. The assignment order differs from the parameter
	 * order (buttonColors is stored last, into state), but each value still reaches e_2.v in
	 * parameter order.
	 */
	public OptionalComposeWrapper(Modifier2 modifier, ButtonColors buttonColors, boolean hasControlStyle,
																boolean onNext, CategorizedTasks categorizedTasks2, LooperNameMap addPostCategories,
																Function1 addMediaContent, Function1 addTagsAndPrompts, Function0 post,
																Function1 success, Function1 error, Function2 content, Function1 user,
																int onDismissRequest, int flags, int style) {
		this.kind = 1;
		this.rootModifier = modifier;
		this.validate = hasControlStyle;
		this.multiSelect = onNext;
		this.source = categorizedTasks2;
		this.selected = addPostCategories;
		this.success = addMediaContent;
		this.isError = addTagsAndPrompts;
		this.modifier = success;
		this.isValid = post;
		this.items = error;
		this.onSuccess = content;
		this.lastCallback = user;
		this.state = buttonColors;
		this.flags = onDismissRequest;
		this.style = flags;
		this.onDismiss = style;
	}


	@Override
	public Object invoke(Object p1, Object p2) {
		switch (kind) {
			case 0: {
				final Modifier2 modifier = rootModifier;
				// These casts must match what the kind 0 constructor stored. A field holding the
				// wrong type fails here with ClassCastException, not at construction.
				final UrlModel message = (UrlModel) state;
				final ConnectionState selectedGroupId = (ConnectionState) source;
				final String isSelected = (String) selected;
				final boolean selectedItemIndex = validate;
				final boolean isFabExpanded = multiSelect;
				final Integer onClick = (Integer) success;
				final Integer onLongClick = (Integer) isError;
				final Integer onDraftChange = (Integer) this.modifier;
				final Function0 onSendClick = isValid;
				final Function0 onVoiceRecord = (Function0) items;
				final Function0 onImageCaptured = (Function0) onSuccess;
				final Function0 onImageClick = (Function0) lastCallback;
				// p2 must be a non-null Integer; getClass keeps only that check and its value is
				// not used.
				final Composer $composer = (Composer) p1;
				((Integer) p2).getClass();

				// flags with bit 0 set becomes the changed argument and style the default
				// argument. For example, flags 0 is passed to updateChangedFlags as 1, and
				// onDismiss goes through untouched.
				final int $changed = ComposeUtils.updateChangedFlags(flags | 1);
				final int $default = ComposeUtils.updateChangedFlags(style);

				HomeScreenKt.AccountSetupSection(
						modifier,
						message,
						selectedGroupId,
						isSelected,
						selectedItemIndex,
						isFabExpanded,
						onClick,
						onLongClick,
						onDraftChange,
						onSendClick,
						onVoiceRecord,
						onImageCaptured,
						onImageClick,
						$composer,
						$changed,
						$default,
						onDismiss);

				return Unit.INSTANCE;
			}


			// Taken for kind 1 and for any value other than 0. It has no return of its own and
			// falls through to the shared return below.
			default: {

				final Modifier2 modifier = rootModifier;
				final ButtonColors message = (ButtonColors) state;
				final boolean selectedItemIndex = validate;
				final boolean isFabExpanded = multiSelect;
				final CategorizedTasks selectedGroupId = (CategorizedTasks) source;
				final LooperNameMap isSelected = (LooperNameMap) selected;
				final Function1 onClick = (Function1) success;
				final Function1 onLongClick = (Function1) isError;
				final Function0 onSendClick = isValid;
				final Function1 onVoiceRecord = (Function1) this.modifier;
				final Function1 onImageCaptured = (Function1) items;
				final Function2 onImageClick = (Function2) onSuccess;
				final Function1 backgroundColors = (Function1) lastCallback;
				final Composer $composer = (Composer) p1;
				((Integer) p2).getClass();

				final int $changed = ComposeUtils.updateChangedFlags(flags | 1);
				final int $default = ComposeUtils.updateChangedFlags(style);

				com.bumptech.glide.e_2.v(
						modifier, message, selectedItemIndex, isFabExpanded, selectedGroupId,
						isSelected, onClick, onLongClick, onSendClick, onVoiceRecord, onImageCaptured,
						onImageClick, backgroundColors, $composer, $changed, $default, onDismiss);
			}

		}

		return Unit.INSTANCE;
	}
}
