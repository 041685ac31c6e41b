/*
 * Wraps an action and a message as a no-argument callback that calls the action with the message
 * and null, then returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ws.loops.common.model.Message;

public final class MessageActionRunner implements Function0 {
   public final int kind;
   public final Function2 action;
   public final Message message;

   public MessageActionRunner(Function2 action, Message message, int kind) {
      this.kind = kind;
      this.action = action;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Message message = this.message;
      Function2 action = this.action;
      // All four cases, default included, make the same call, so kind has no effect on what runs.
      switch (kind) {
         case 0:
            action.invoke(message, null);
            return Unit.INSTANCE;
         case 1:
            action.invoke(message, null);
            return Unit.INSTANCE;
         case 2:
            action.invoke(message, null);
            return Unit.INSTANCE;
         default:
            action.invoke(message, null);
            return Unit.INSTANCE;
      }
   }
}
