/*
 * Two-argument suspending block with no captured state. invoke makes a fresh copy through create
 * and then runs invokeSuspend. create always uses arity 2, whatever this instance was built with,
 * and keeps the D2.b_2 argument in channelValue. invokeSuspend passes
 * PreferenceKeys.onboardingStepsKey and an empty string to that object's e and returns Unit.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptySendCollector extends Id.j_2 implements Function2 {
   public Object channelValue;

   public EmptySendCollector(int arity, Gd.a_2 completion) {
      super(arity, completion);
   }

   @Override
   public final Gd.a_2 create(Object value, Gd.a_2 completion) {
      EmptySendCollector collector = new EmptySendCollector(2, completion);
      collector.channelValue = value;
      return collector;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      return ((EmptySendCollector)this.create((D2.b_2)preferences, (Gd.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
      Cd.q_2.b(result);
      D2.b_2 preferences = (D2.b_2)this.channelValue;
      D2.e_2 networkKey = PreferenceKeys.lastEnteredMyNetworkKey;
      preferences.e(PreferenceKeys.onboardingStepsKey, "");
      return Unit.INSTANCE;
   }
}
