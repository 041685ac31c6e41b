/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate. Every kind, the numbered ones and the
 * default alike, returns the function's result for the value cast to Boolean, so kind never
 * changes the outcome. A null result throws NullPointerException on unboxing, and a result that is
 * not a Boolean throws ClassCastException.
 */
package app.theme;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

import ws.loops.app.service.LoopsMessagingService;
import ws.loops.common.store.realm.model.RLFolder;

public final class FunctionPredicate implements Predicate {
   public final int kind;
   public final Function1 function;

   public FunctionPredicate(int kind, Function1 function) {
      this.kind = kind;
      this.function = function;
   }

   @Override
   public final boolean test(Object value) {
      switch(this.kind) {
         case 0:
            return (Boolean)this.function.invoke(value);
         case 1:
            int priority = LoopsMessagingService.defaultPriority;
            return (Boolean)this.function.invoke(value);
         case 2:
            return (Boolean)this.function.invoke(value);
         case 3:
            return (Boolean)this.function.invoke(value);
         case 4:
            return (Boolean)this.function.invoke(value);
         case 5:
            return (Boolean)this.function.invoke(value);
         default:
            RLFolder.Companion companion = RLFolder.Companion;
            return (Boolean)this.function.invoke(value);
      }
   }
}
