/*
 * Two-argument suspending block bound to a UserPreferencesRepository and an AuthProvider. invoke
 * first builds a fresh copy through create, which keeps both captured values and stores the
 * incoming D2.b_2 in channelValue, then runs invokeSuspend with Unit. That body passes the
 * repository's mapPlatformType result for the provider, together with Dd.P_2.a, to the D2.b_2's e.
 * It then returns Unit without suspending.
 */
package app.theme;

import app.model2.AuthProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChannelSendCollector extends Id.j_2 implements Function2 {
   public Object channelValue;
   public final UserPreferencesRepository this$0;
   public final AuthProvider sendValue;

   public ChannelSendCollector(UserPreferencesRepository repository, AuthProvider provider, Gd.a_2 completion) {
      super(2, completion);
      this.this$0 = repository;
      this.sendValue = provider;
   }

   @Override
   public final Gd.a_2 create(Object value, Gd.a_2 completion) {
      ChannelSendCollector collector = new ChannelSendCollector(this.this$0, this.sendValue, completion);
      collector.channelValue = value;
      return collector;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      return ((ChannelSendCollector)this.create((D2.b_2)preferences, (Gd.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
      Cd.q_2.b(result);
      ((D2.b_2)this.channelValue).e(UserPreferencesRepository.mapPlatformType(this.this$0, this.sendValue), Dd.P_2.a);
      return Unit.INSTANCE;
   }
}
