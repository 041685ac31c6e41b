package app.sync

import app.model2.LastUpdateAction
import app.model2.MessageType
import app.model2.ReplyState
import domain.MessageStatus2
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import ws.loops.common.model.Message

class TodoMessageClassifierTest {
    /**
     * Every message shares the id m1 and time zero. Only the text and type vary, and the default
     * type is Admin.
     */
    private fun message(text: String, type: MessageType = MessageType.Admin) = Message(
        "m1", text, DateTime(0L), DateTime(0L), null, MessageStatus2.Sent, type, null, null, channelId = "c1",
        readIds = emptySet(), deliveredIds = emptySet(), recipientIds = emptySet(), mentionedProfiles = emptyList(),
        messageReactions = emptyList(), lastUpdateAction = LastUpdateAction.Created, subs = emptyList(),
    )

    @Test fun aToDoSystemMessageGivesTheStateItsTextNames() {
        assertEquals(ReplyState.Added, TodoMessageClassifier.classify(message("Added to to-do: Buy milk")))
        // This lower-case phrase still gives MarkedAsDone, so it needs no leading capital.
        assertEquals(ReplyState.MarkedAsDone, TodoMessageClassifier.classify(message("marked as completed in to-do")))
        assertEquals(ReplyState.Updated, TodoMessageClassifier.classify(message("Set due date for 2 to-dos")))
        assertEquals(ReplyState.Replied, TodoMessageClassifier.classify(message("Something else")))
    }

    @Test fun aUserMessageOrAnEmptyTextGivesNoState() {
        // The same Added text in a Text-type message gives null, so the type is checked as well as
        // the text.
        assertEquals(null, TodoMessageClassifier.classify(message("Added to to-do", MessageType.Text)))
        assertEquals(null, TodoMessageClassifier.classify(message("")))
    }
}
