/*
 * Two-argument suspending block that captures one string. invoke builds a fresh copy through
 * create, which carries the string over and keeps the D2.b_2 argument in channelValue, then runs
 * invokeSuspend. That body passes PreferenceKeys.onboardingWorkspaceLogoFilePathKey and the
 * captured string to that object's e, and returns Unit without suspending.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringSendCollector extends Id.j_2 implements Function2 {
   public Object channelValue;
   public final String prefix;

   public StringSendCollector(String value, Gd.a_2 completion) {
      super(2, completion);
      this.prefix = value;
   }

   @Override
   public final Gd.a_2 create(Object value, Gd.a_2 completion) {
      StringSendCollector collector = new StringSendCollector(this.prefix, completion);
      collector.channelValue = value;
      return collector;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      // A first argument that is not a D2.b_2 fails the cast with ClassCastException.
      return ((StringSendCollector)this.create((D2.b_2)preferences, (Gd.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
      Cd.q_2.b(result);
      D2.b_2 preferences = (D2.b_2)this.channelValue;
      D2.e_2 networkKey = PreferenceKeys.lastEnteredMyNetworkKey;
      preferences.e(PreferenceKeys.onboardingWorkspaceLogoFilePathKey, this.prefix);
      return Unit.INSTANCE;
   }
}
