/*
 * Maps admin-type messages about to-dos to a ReplyState by testing their text against five
 * case-insensitive patterns. Each pattern is anchored at the start of the text.
 */
package app.sync;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import app.model2.ReplyState;
import app.model2.MessageType;
import ws.loops.common.model.Message;

public abstract class TodoMessageClassifier {
   public static final Regex addedPattern;
   public static final Regex deletedPattern;
   public static final Regex completedPattern;
   public static final Regex openedPattern;
   public static final Regex updatedPattern;

   static {
      // Matches both "Added in to-do" and "Added to to-do".
      addedPattern = new Regex("^Added (in|to) to-do", RegexOption.IGNORE_CASE);
      deletedPattern = new Regex("^Deleted in to-do", RegexOption.IGNORE_CASE);
      completedPattern = new Regex("^Marked as completed in to-do", RegexOption.IGNORE_CASE);
      openedPattern = new Regex("^Marked as opened in to-do", RegexOption.IGNORE_CASE);
      // Needs a leading verb, then any text, then a space and "to-do" or "to-dos". For example,
      // "Changed due date of to-do" matches.
      updatedPattern = new Regex("^(Assigned|Changed|Set|Removed|Updated) .* (to-do|to-dos)", RegexOption.IGNORE_CASE);
   }

   /**
    * Null, non-system (not Admin type) or empty-text messages give null; patterns are tried in order and the first
    * match wins.
    */
   public static final ReplyState classify(Message message) {
      if (message != null && message.getType() == MessageType.Admin && message.getText().length() != 0) {
         if (TodoMessageClassifier.addedPattern.containsMatchIn(message.getText())) {
            return ReplyState.Added;
         } else if (TodoMessageClassifier.deletedPattern.containsMatchIn(message.getText())) {
            return ReplyState.Deleted;
         } else if (TodoMessageClassifier.completedPattern.containsMatchIn(message.getText())) {
            return ReplyState.MarkedAsDone;
         } else if (TodoMessageClassifier.openedPattern.containsMatchIn(message.getText())) {
            return ReplyState.MarkedAsOpened;
         } else {
            // Admin text that matches none of the five patterns still gets Replied rather than
            // null. Null is returned only when the first check fails.
            return !TodoMessageClassifier.updatedPattern.containsMatchIn(message.getText()) ? ReplyState.Replied : ReplyState.Updated;
         }
      } else {
         return null;
      }
   }
}
