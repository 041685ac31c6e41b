/*
 * Wraps one of two deferred calls as a Function0. With kind 0, invoke stores a PublicUserProfile
 * in a MutableState; with any other kind, it passes a ListItem to a Function1. The arguments are
 * captured when the object is built, and invoke returns Unit.INSTANCE.
 */
package app.sheet;

import androidx.compose.runtime.MutableState;

import app.model2.PublicUserProfile;

import app.tasks.ui.ListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredAction implements Function0 {
   public final int kind;
   /**
    * With kind 0 this holds the profile to store; otherwise it holds the Function1 to call.
    */
   public final Object first;
   /**
    * With kind 0 this holds the MutableState target; otherwise it holds the ListItem argument.
    */
   public final Object second;

   public DeferredAction(final int kind, final Object first, final Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      Object first = this.first;
      Object second = this.second;
      int kind = this.kind;
      Unit result;
      // Both outer branches run the same inner switch on kind, so the result depends only on
      // whether kind is 0. If a field's type does not match the chosen kind, the cast throws
      // ClassCastException.
      switch (kind) {
         case 0:
            switch (kind) {
               case 0: {
                  ((MutableState)second).setValue((PublicUserProfile)first);
                  break;
               }

               default: {
                  ((Function1)first).invoke((ListItem)second);
               }
            }

            result = Unit.INSTANCE;
            break;
         default:
            switch (kind) {
               case 0: {
                  ((MutableState)second).setValue((PublicUserProfile)first);
                  break;
               }

               default: {
                  ((Function1)first).invoke((ListItem)second);
               }
            }

            result = Unit.INSTANCE;
      }

      return result;
   }
}
