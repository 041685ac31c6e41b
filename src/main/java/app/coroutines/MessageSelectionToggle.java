/*
 * Adds a message to, or removes it from, the preview view model's selected-messages metadata map,
 * keyed by message id. The map is read from the selectedMessagesMetadata holder and written back
 * through the saved state under a fixed key, and the later reads of the holder in this method
 * depend on that write. After the toggle, menuOpenState is set to whether any message is still
 * selected, and deleteDialogState is cleared when none is. create ignores its value argument and
 * copies only the view model and the id.
 */
package app.coroutines;

import androidx.lifecycle.e0_2;
import app.chat.messages.SelectedMessageMetadata;
import app.util.collections.MapUtils2;
import context.Continuation;
import coroutines.SuspendLambda;
import flow.MutableValueFlow;
import flow.StateHolder;
import java.util.ArrayList;
import java.util.Map;
import app.jobs.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import message.MessageKinds;
import app.model2.MessageReaction;
import app.model2.MessageType;
import results.ResultKt;
import util.MessageUtils;

import ws.loops.app.viewModel.BundledMediaPreviewViewModel;
import ws.loops.common.model.Message;

/**
 * Suspend lambda that toggles the selection state of a message by its ID.
 *
 * When the message is already selected, it is removed from the selection map.
 * Otherwise the message is loaded and added together with its metadata. The
 * updated map is stored under "CHAT_SELECTED_MESSAGES_METADATA_MAP". Afterwards
 * the menu state follows whether the selection is non-empty, and an empty
 * selection also resets the delete dialog state.
 */
public final class MessageSelectionToggle extends SuspendLambda implements Function2 {
    public final BundledMediaPreviewViewModel viewModel;
    public final String messageId;

    public MessageSelectionToggle(BundledMediaPreviewViewModel viewModel, String messageId, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.messageId = messageId;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MessageSelectionToggle(viewModel, messageId, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MessageSelectionToggle) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BundledMediaPreviewViewModel viewModel = this.viewModel;
        Map currentMetadata = (Map) viewModel.selectedMessagesMetadata.flow.getValue();
        String messageId = this.messageId;
        // The presence check uses the map read once at the start, while each branch below reads
        // the holder again for the copy it edits.
        boolean containsKey = currentMetadata.containsKey(messageId);
        e0_2 savedState = viewModel.savedState;
        StateHolder selectedMessages = viewModel.selectedMessagesMetadata;
        // Toggle selection
        if (containsKey) {
            // Remove selection if already selected
            Map updatedMetadata = MapUtils2.toMutableMap((Map) selectedMessages.flow.getValue());
            updatedMetadata.remove(messageId);
            // A mutable copy is edited and stored back, so the existing map is never changed in
            // place; removing an absent id has no effect.
            savedState.f(MapUtils2.optimizeReadOnlyMap(updatedMetadata), "CHAT_SELECTED_MESSAGES_METADATA_MAP");
        } else {
            // Any failure while loading the message or building its metadata is caught and leaves
            // the selection unchanged; the menu update below still runs.
            try {
                // Add to selection if not selected
                Object fetched = viewModel.messageProvider.getMessage(messageId);
                // A failed lookup throws here and jumps to the catch, so no entry is added.
                ResultKt.throwOnFailure(fetched);
                Message message = (Message) fetched;
                Map updatedMetadata = MapUtils2.toMutableMap((Map) selectedMessages.flow.getValue());
                boolean isMyMessage = MessageKinds.isMyMessage(message);
                // Editable only for the user's own messages of type Text, File, Image or Video;
                // e.g. another user's Text message gives isMyMessage false and therefore
                // isEditable false.
                boolean isEditable = MessageKinds.isMyMessage(message)
                        && (message.getType() == MessageType.Text || message.getType() == MessageType.File
                        || message.getType() == MessageType.Image || message.getType() == MessageType.Video);
                ArrayList reactions = MessageUtils.getReactions(message);
                ArrayList reactionValues = new ArrayList<>(reactions.size());
                int size = reactions.size();
                for (int i = 0; i < size; i++) {
                    // Only the reaction value of each MessageReaction is kept, in the same order.
                    reactionValues.add(((MessageReaction) reactions.get(i)).reaction);
                }
                boolean isCopyable = !kotlin.text.B_2.C(message.getText());
                boolean isDeletable = MessageKinds.isDeletable(message);
                boolean isSavable = MessageKinds.isSavable(message);
                boolean isAudio = MessageUtils.getAudio(message) != null;
                boolean isPinnable = MessageUtils.isPinnable(message);
                // The third and seventh flags are always false here.
                updatedMetadata.put(messageId, new SelectedMessageMetadata(isMyMessage, isEditable, false, reactionValues,
                        isCopyable, isPinnable, false, isDeletable, isSavable, isAudio));
                savedState.f(MapUtils2.optimizeReadOnlyMap(updatedMetadata), "CHAT_SELECTED_MESSAGES_METADATA_MAP");
            } catch (Throwable e) {
                // The failure is wrapped and then discarded; nothing is logged or rethrown.
                ResultKt.createFailure(e);
            }
        }
        // Show/hide menu based on selection
        MutableValueFlow menuOpenState;
        Object expected;
        do {
            // The menu flag is computed from the holder after the write; e.g. deselecting the last
            // message makes it false, and selecting a first message makes it true.
            menuOpenState = viewModel.menuOpenState;
            expected = menuOpenState.getValue();
        } while (!menuOpenState.compareAndSet(expected, !((Map) selectedMessages.flow.getValue()).isEmpty()));
        // Clear delete dialog when no messages selected
        if (((Map) selectedMessages.flow.getValue()).isEmpty()) {
            MutableValueFlow deleteDialogState;
            Object expectedDialog;
            do {
                // This runs only when the selection ended up empty; a non-empty selection leaves
                // the dialog state as it is.
                deleteDialogState = viewModel.deleteDialogState;
                expectedDialog = deleteDialogState.getValue();
            } while (!deleteDialogState.compareAndSet(expectedDialog, Boolean.FALSE));
        }
        return Unit.INSTANCE;
    }
}
