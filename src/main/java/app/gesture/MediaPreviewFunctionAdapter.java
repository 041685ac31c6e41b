/*
 * Adapts methods of the two media preview view models to one-argument functions, with the integer
 * kind selecting both the method the reference reports and the body that invoke runs. The
 * constructor passes the owner class, name and JVM signature for the kind to the
 * function-reference base, which keeps the view model as its receiver; invoke then casts that
 * receiver back to the expected class. Some kinds call a view-model method directly. Others carry
 * the handling inline: menu items, item sharing, text selection, image edit and mentions either
 * launch coroutines on the view model's scope or navigate through its navigation manager.
 */
package app.gesture;

import analytics2.AnalyticsEvent;
import analytics2.AnalyticsTracker;

import app.analytics.DefaultAnalyticsTracker;
import app.auth.DefaultDispatcherProvider;
import app.auth.DispatcherProvider;
import app.ui.ChannelUiHelpers;
import app.channel.ItemToShare;
import app.channel.sync.TextRange;
import app.chat.menu.ChatMessageMenuItems;
import app.chat.menu.ChatRowDeleteMenuItem;
import app.chat.menu.MenuItem;
import app.collections2.ViewModelScopes;
import app.coroutines.BaseActivityViewModel;
import app.coroutines.EditMessageCoroutine;
import app.coroutines.ForwardToNewLoopCoroutine;
import app.coroutines.LaunchMediaDownloadsCoroutine;
import app.coroutines.MessageInfoCoroutine;
import app.coroutines.PrivateReplyCoroutine;
import app.coroutines.ReplyCoroutine;
import app.coroutines.ShareMessagesCoroutine;
import logging2.AppLogger;
import app.mediaedit.EditModes;
import app.mediapreview.ImageEditMode;
import app.mentions.MentionCandidates;
import app.model2.PublicUserProfile;
import app.nav2.NavDirectionImpl;
import app.navargs.MediaEditArgs;
import app.navargs.NavArgsJson;
import app.navargs.NavArgsSerializer;
import app.navigation.LoopSelectionMode;
import app.navigation.LoopSelectionScreenDestination;
import app.navigation.MediaEditScreenDestination;
import app.navigation.MessageReactionsScreenDestination;
import app.navigation.args.ForwardMode;
import app.navigation2.NavigationManager;
import app.preview.MentionUserCoroutine;
import app.preview.ScrollToPageEvent;
import app.preview.ShareItemCoroutine;
import app.routes.RouteFactory;
import app.text.TextSelectionEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.joda.time.DateTime;

import ws.loops.app.viewModel.BundledMediaPreviewViewModel;
import ws.loops.app.viewModel.mediaPreview.MediaPreviewViewModel;

/**
 * Each kind from 0 to 12 has its own branch in invoke, and kind 0 reaches the default case of all
 * three metadata helpers.
 */
public final class MediaPreviewFunctionAdapter extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction; it selects the metadata passed to the base class and the branch in
     * invoke, and handleItemToShare reads it again.
     */
    public final int kind;

    /**
     * The view model passed here must be an instance of the class ownerFor returns for this kind,
     * because invoke and handleItemToShare cast the receiver back to it. The leading 1 is the
     * function arity, and the view model becomes the bound receiver.
     */
    public MediaPreviewFunctionAdapter(BaseActivityViewModel viewModel, int kind) {
        super(1, viewModel, ownerFor(kind), nameFor(kind), signatureFor(kind), 0);
        this.kind = kind;
    }

    // The view-model class whose method this kind refers to.
    private static Class<?> ownerFor(int kind) {
        // Kind 0 and any kind not listed take the default case and resolve to
        // BundledMediaPreviewViewModel.
        switch (kind) {
            case 1:
            case 2:
            case 3:
                return BundledMediaPreviewViewModel.class;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return MediaPreviewViewModel.class;
            default:
                return BundledMediaPreviewViewModel.class;
        }
    }

    /**
     * Kinds 11 and 12 both map to onMediaSelected, so two kinds report the same name; kind 0 gets
     * onMenuItemClick through the default case.
     */
    private static String nameFor(int kind) {
        switch (kind) {
            case 1:
                return "onMediaItemClick";
            case 2:
                return "onMessageReactionsClick";
            case 3:
                return "onReactionClicked";
            case 4:
                return "onMessageTextSelectionChange";
            case 5:
                return "onSendButtonClick";
            case 6:
                return "onVideoClick";
            case 7:
                return "onThumbnailClick";
            case 8:
                return "onShareButtonClick";
            case 9:
                return "onImageEditButtonClick";
            case 10:
                return "onUserMentioned";
            case 11:
                return "onMediaSelected";
            case 12:
                return "onMediaSelected";
            default:
                return "onMenuItemClick";
        }
    }

    /**
     * Returns the JVM descriptor that goes with nameFor for the same kind. The kind 4 entry names
     * a suffixed method taking a long, which matches the packed TextRange value that invoke
     * unpacks for that kind.
     */
    private static String signatureFor(int kind) {
        switch (kind) {
            case 1:
                return "onMediaItemClick(Ljava/lang/String;)V";
            case 2:
                return "onMessageReactionsClick(Lws/loops/app/model/ItemToShare;)V";
            case 3:
                return "onReactionClicked(Ljava/lang/String;)V";
            case 4:
                return "onMessageTextSelectionChange-5zc-tL8(J)V";
            case 5:
                return "onSendButtonClick(Lorg/joda/time/DateTime;)V";
            case 6:
                return "onVideoClick(I)V";
            case 7:
                return "onThumbnailClick(I)V";
            case 8:
                return "onShareButtonClick(Lws/loops/app/model/ItemToShare;)V";
            case 9:
                return "onImageEditButtonClick(Lws/loops/app/screen/mediaEdit/ImageEditMode;)V";
            case 10:
                return "onUserMentioned(Lws/loops/common/model/PublicUserProfile;)V";
            case 11:
                return "onMediaSelected(Ljava/util/List;)V";
            case 12:
                return "onMediaSelected(Ljava/util/List;)V";
            default:
                return "onMenuItemClick(Lws/loops/app/model/menuItems/MenuItem;)V";
        }
    }

    /**
     * invoke calls this for kinds 2 and 8. Kind 2 opens the reactions screen from the bundled view
     * model, and any other kind takes the share branch on the media preview view model.
     */
    public final void handleItemToShare(ItemToShare item) {
        switch (kind) {
            case 2:
                {
                    // Both checks throw on a null item before any work starts.
                    Intrinsics.checkNotNullParameter(item, "p0");
                    BundledMediaPreviewViewModel receiver = (BundledMediaPreviewViewModel) this.receiver;
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(item, "item");
                    // A null messageId only logs and returns. Otherwise the menus are dismissed
                    // before navigating, and the route receives the loop id and a one-element list
                    // holding that message id.
                    if (item.messageId == null) {
                        AppLogger.tree.debug("Message was null when navigating to reactions");
                    } else {
                        receiver.dismissMenus();
                        MessageReactionsScreenDestination destination = MessageReactionsScreenDestination.INSTANCE;
                        ArrayList list = CollectionsKt.arrayListOf(new String[]{item.messageId});
                        NavDirectionImpl direction = destination.route(receiver.loopId, list);
                        NavigationManager.navigate(receiver.navigationManager, direction, null, false, 14);
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(item, "p0");
                    MediaPreviewViewModel receiver = (MediaPreviewViewModel) this.receiver;
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(item, "itemToShare");
                    // Sharing runs in ShareItemCoroutine on the view model's scope, launched with
                    // the X_2.c argument, so the share is not finished when this method returns.
                    CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                    ((DefaultDispatcherProvider) receiver.dispatcherProvider).getClass();
                    ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new ShareItemCoroutine(null, item, receiver), 2);
                    return;
                }
        }
    }

    /**
     * Dispatches on kind, and every branch returns Unit once its work has been done or launched.
     * Longer work runs in coroutines started on the receiver's view model scope.
     */
    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                {
                    // Kind 0 maps each known menu item to an analytics event plus an action. Items
                    // are matched by equality against the menu constants, in the order checked
                    // below.
                    MenuItem menuItem = (MenuItem) o;
                    Intrinsics.checkNotNullParameter(menuItem, "p0");
                    BundledMediaPreviewViewModel receiver = (BundledMediaPreviewViewModel) this.receiver;
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(menuItem, "menuItem");
                    boolean isForward = Intrinsics.areEqual(menuItem, ChatMessageMenuItems.FORWARD);
                    app.coroutines4.B0 selectedItems = receiver.selectedItems;
                    AnalyticsTracker analyticsTracker = receiver.analyticsTracker;
                    if (isForward) {
                        AnalyticsEvent event = AnalyticsEvent.MessageForwarded;
                        ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                        // The selected ids are read from the selection map before clearSelection
                        // runs, and the route receives them in a new ArrayList.
                        Set keys = ((Map) selectedItems.a.getValue()).keySet();
                        receiver.clearSelection();
                        LoopSelectionScreenDestination destination = LoopSelectionScreenDestination.INSTANCE;
                        NavDirectionImpl direction = LoopSelectionScreenDestination.route(new ArrayList<>((Collection) keys), null, null,
                                ForwardMode.Forward, false, false, LoopSelectionMode.DEFAULT, 54);
                        NavigationManager.navigate(receiver.navigationManager, direction, null, false, 14);
                    } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.FORWARD_TO_NEW_LOOP)) {
                        AnalyticsEvent event = AnalyticsEvent.MessageForwardedToNewLoop;
                        ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                        // Forwarding to a new loop launches its coroutine with the default
                        // arguments and does not clear the selection here.
                        ChannelUiHelpers.launchWithDefaults(ViewModelScopes.getViewModelScope(receiver), null, null,
                                new ForwardToNewLoopCoroutine(receiver, null), 3);
                    } else {
                        boolean isDownload = Intrinsics.areEqual(menuItem, ChatMessageMenuItems.DOWNLOAD);
                        DispatcherProvider dispatcherProvider = receiver.dispatcherProvider;
                        if (isDownload) {
                            AnalyticsEvent event = AnalyticsEvent.MessageDownloadClicked;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            // The toast text is the string resource formatted with the number of
                            // selected entries, for example 3 when three items are selected.
                            Object[] formatArgs = {((Map) selectedItems.a.getValue()).size()};
                            String string = receiver.context.getString(2131886470, formatArgs);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            receiver.showToast(string);
                            // Keeps, in their list order, the media items whose id is a key of the
                            // selection map: with five items and two of their ids selected, two
                            // items go to the download coroutine.
                            Iterable mediaItems = (Iterable) receiver.mediaItems.getValue();
                            ArrayList list = new ArrayList<>();
                            for (Object element : mediaItems) {
                                ItemToShare item = (ItemToShare) element;
                                if (((Map) selectedItems.a.getValue()).containsKey(item.id)) {
                                    list.add(element);
                                }
                            }
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new LaunchMediaDownloadsCoroutine(list, receiver, null), 2);
                            // The selection is cleared only after the filter above has read it.
                            receiver.clearSelection();
                        } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.SHARE)) {
                            // Share, reply, private reply, edit and info each track their event
                            // and launch one coroutine that receives the view model; none of them
                            // clears the selection here.
                            AnalyticsEvent event = AnalyticsEvent.MessageForwardedExternalShare;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new ShareMessagesCoroutine(receiver, null), 2);
                        } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.REPLY)) {
                            AnalyticsEvent event = AnalyticsEvent.MessageReplied;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new ReplyCoroutine(receiver, null), 2);
                        } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.REPLY_IN_PRIVATE)) {
                            AnalyticsEvent event = AnalyticsEvent.MessageRepliedInPrivate;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new PrivateReplyCoroutine(receiver, null), 2);
                        } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.EDIT)) {
                            AnalyticsEvent event = AnalyticsEvent.MessageEditClicked;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new EditMessageCoroutine(receiver, null), 2);
                        } else if (Intrinsics.areEqual(menuItem, ChatMessageMenuItems.INFO)) {
                            AnalyticsEvent event = AnalyticsEvent.MessageInfoClicked;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                            ((DefaultDispatcherProvider) dispatcherProvider).getClass();
                            ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.c, null, new MessageInfoCoroutine(receiver, null), 2);
                        } else {
                            // A menu item that matches none of the branches above and is not
                            // DELETE makes this throw, so a new menu entry needs its own branch
                            // here.
                            if (!Intrinsics.areEqual(menuItem, ChatRowDeleteMenuItem.DELETE)) {
                                throw new IllegalStateException("Unsupported menu item " + menuItem);
                            }
                            // Deletion is not started here: only the confirmation flag changes,
                            // and the selection is left as it is.
                            AnalyticsEvent event = AnalyticsEvent.MessageDeleteClicked;
                            ((DefaultAnalyticsTracker) analyticsTracker).track(event, null);
                            // Atomically raise the delete confirmation flag.
                            MutableStateFlow flow;
                            Object current;
                            do {
                                flow = receiver.showDeleteConfirmation;
                                current = flow.getValue();
                                ((Boolean) current).getClass();
                            } while (!flow.compareAndSet(current, Boolean.TRUE));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String s = (String) o;
                    // This inner switch also serves kind 3: kind 1 calls onMediaItemClick, and any
                    // other kind calls onReactionClicked.
                    switch (kind) {
                        case 1:
                            Intrinsics.checkNotNullParameter(s, "p0");
                            ((BundledMediaPreviewViewModel) this.receiver).onMediaItemClick(s);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(s, "p0");
                            ((BundledMediaPreviewViewModel) this.receiver).onReactionClicked(s);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                // Kinds 2 and 8 share handleItemToShare, which branches on kind again.
                handleItemToShare((ItemToShare) o);
                return Unit.INSTANCE;
            case 3:
                {
                    String s = (String) o;
                    // Kind 3 falls to the default case here and calls onReactionClicked.
                    switch (kind) {
                        case 1:
                            Intrinsics.checkNotNullParameter(s, "p0");
                            ((BundledMediaPreviewViewModel) this.receiver).onMediaItemClick(s);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(s, "p0");
                            ((BundledMediaPreviewViewModel) this.receiver).onReactionClicked(s);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Kind 4 receives a TextRange and uses only its start. For a packed value with
                    // 5 in the upper half and 7 in the lower half, selectionStart is 5.
                    long packedRange = ((TextRange) o).packedValue;
                    MediaPreviewViewModel receiver = (MediaPreviewViewModel) this.receiver;
                    MutableStateFlow cursorPosition = receiver.cursorPosition;
                    int intValue = ((Number) cursorPosition.getValue()).intValue();
                    int zero = TextRange.ZERO;
                    // The selection start is packed into the upper 32 bits.
                    int selectionStart = (int) (packedRange >> 32);
                    StateFlow mediaItems = receiver.mediaItems;
                    MutableStateFlow currentIndex = receiver.currentIndex;
                    MutableStateFlow messageText = receiver.messageText;
                    // The mention lookup runs only when the cursor moved and the message text
                    // still equals the current item's caption. Both reads expect currentIndex to
                    // be a valid index into mediaItems, because List.get throws otherwise.
                    if (intValue != selectionStart && Intrinsics.areEqual(messageText.getValue(),
                            ((ItemToShare) ((List) mediaItems.getValue()).get(((Number) currentIndex.getValue()).intValue())).caption)) {
                        Map map = receiver.mentionedUsers;
                        MentionCandidates candidates = (MentionCandidates) receiver.mentionSuggestions.state.getValue();
                        Integer integer = com.bumptech.glide.c_2.G(receiver.context, selectionStart, map, candidates);
                        // A null result stores the raw selection start as the cursor. A non-null
                        // result stores that value instead and also emits a TextSelectionEvent
                        // carrying it through textFieldEvents.
                        if (integer == null) {
                            Object current;
                            do {
                                current = cursorPosition.getValue();
                                ((Number) current).intValue();
                            } while (!cursorPosition.compareAndSet(current, selectionStart));
                        } else {
                            Object current;
                            do {
                                current = cursorPosition.getValue();
                                ((Number) current).intValue();
                            } while (!cursorPosition.compareAndSet(current, integer));
                            TextSelectionEvent event = new TextSelectionEvent(null, integer);
                            receiver.textFieldEvents.tryEmit(event);
                        }
                    } else {
                        Object current;
                        String caption;
                        // Otherwise the message text is reset to the current item's caption, with
                        // a null caption becoming an empty string. The cursor is then set to the
                        // selection start.
                        do {
                            current = messageText.getValue();
                            String s = (String) current;
                            caption = ((ItemToShare) ((List) mediaItems.getValue()).get(((Number) currentIndex.getValue()).intValue())).caption;
                            if (caption == null) {
                                caption = "";
                            }
                        } while (!messageText.compareAndSet(current, caption));
                        Object currentPosition;
                        do {
                            currentPosition = cursorPosition.getValue();
                            ((Number) currentPosition).intValue();
                        } while (!cursorPosition.compareAndSet(currentPosition, selectionStart));
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    // The time is passed on to onSendButtonClick without a null check.
                    DateTime time = (DateTime) o;
                    ((MediaPreviewViewModel) this.receiver).onSendButtonClick(time);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    int intValue = ((Number) o).intValue();
                    // Kind 6 calls onVideoClick with the index. Kind 7 reaches the default case
                    // and emits a ScrollToPageEvent for that page through pagerEvents.
                    switch (kind) {
                        case 6:
                            ((MediaPreviewViewModel) this.receiver).onVideoClick(intValue);
                            break;
                        default:
                            {
                                ((MediaPreviewViewModel) this.receiver).pagerEvents.tryEmit(new ScrollToPageEvent(intValue));
                                break;
                            }
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    int intValue = ((Number) o).intValue();
                    // Kind 7 lands here and takes the default case.
                    switch (kind) {
                        case 6:
                            ((MediaPreviewViewModel) this.receiver).onVideoClick(intValue);
                            break;
                        default:
                            {
                                ((MediaPreviewViewModel) this.receiver).pagerEvents.tryEmit(new ScrollToPageEvent(intValue));
                                break;
                            }
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                handleItemToShare((ItemToShare) o);
                return Unit.INSTANCE;
            case 9:
                {
                    ImageEditMode editMode = (ImageEditMode) o;
                    Intrinsics.checkNotNullParameter(editMode, "p0");
                    MediaPreviewViewModel receiver = (MediaPreviewViewModel) this.receiver;
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(editMode, "initialEditMode");
                    MediaEditScreenDestination destination = MediaEditScreenDestination.INSTANCE;
                    // The item to edit is the one at currentPage, which must be a valid index into
                    // mediaItems.
                    ItemToShare item = (ItemToShare) ((List) receiver.mediaItems.getValue()).get(receiver.currentPage);
                    Intrinsics.checkNotNullParameter(item, "mediaItem");
                    Intrinsics.checkNotNullParameter(editMode, "initialEditMode");
                    NavArgsSerializer serializer = NavArgsJson.instance;
                    String s;
                    if (item == null) {
                        serializer.getClass();
                        s = "%02null%03";
                    } else {
                        // The item is converted to JSON by the serializer's item adapter and
                        // passed through ViewModelScopes.encode before it goes into the route
                        // path.
                        s = ViewModelScopes.encode(serializer.itemAdapter.toJson(item));
                    }
                    MediaEditArgs.INSTANCE.getClass();
                    // The route is media_edit_screen followed by the encoded item and the edit
                    // mode's route argument, separated by slashes.
                    NavDirectionImpl direction = RouteFactory.direction("media_edit_screen/" + s + "/" + EditModes.toRouteArg(editMode));
                    NavigationManager.navigate(receiver.navigationManager, direction, null, false, 14);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    PublicUserProfile user = (PublicUserProfile) o;
                    Intrinsics.checkNotNullParameter(user, "p0");
                    MediaPreviewViewModel receiver = (MediaPreviewViewModel) this.receiver;
                    receiver.getClass();
                    Intrinsics.checkNotNullParameter(user, "user");
                    // The mention is handled in MentionUserCoroutine, launched on the view model's
                    // scope with the X_2.a argument rather than the X_2.c used for sharing.
                    CoroutineScope scope = ViewModelScopes.getViewModelScope(receiver);
                    ((DefaultDispatcherProvider) receiver.dispatcherProvider).getClass();
                    ChannelUiHelpers.launchWithDefaults(scope, app.jobs.X_2.a, null, new MentionUserCoroutine(receiver, user, null), 2);
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    List list = (List) o;
                    // Kinds 11 and 12 both end in onMediaSelected with the same list, so the inner
                    // switch gives the same result either way.
                    switch (kind) {
                        case 11:
                            Intrinsics.checkNotNullParameter(list, "p0");
                            ((MediaPreviewViewModel) this.receiver).onMediaSelected(list);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(list, "p0");
                            ((MediaPreviewViewModel) this.receiver).onMediaSelected(list);
                            break;
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kind 12 and any kind not matched above arrive here, with the argument cast
                    // to List and the receiver cast to MediaPreviewViewModel.
                    List list = (List) o;
                    switch (kind) {
                        case 11:
                            Intrinsics.checkNotNullParameter(list, "p0");
                            ((MediaPreviewViewModel) this.receiver).onMediaSelected(list);
                            break;
                        default:
                            Intrinsics.checkNotNullParameter(list, "p0");
                            ((MediaPreviewViewModel) this.receiver).onMediaSelected(list);
                            break;
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
