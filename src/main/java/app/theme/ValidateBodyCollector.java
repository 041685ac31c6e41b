/*
 * Two-argument suspending block bound to a ValidateResponseBody and a UserPreferencesRepository.
 * invoke makes a fresh copy through create, which keeps both captured values and puts the D2.b_2
 * argument in channelValue, then runs invokeSuspend. That body gets text for the body from the
 * repository's gson.h. It passes that text with PreferenceKeys.onboardingValidationResultKey to
 * the D2.b_2's e and returns Unit.
 */
package app.theme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ws.loops.common.network.OrganizationEndpoint;

public final class ValidateBodyCollector extends Id.j_2 implements Function2 {
   public Object channelValue;
   public final OrganizationEndpoint.ValidateResponseBody $body;
   public final UserPreferencesRepository this$0;

   public ValidateBodyCollector(OrganizationEndpoint.ValidateResponseBody body, UserPreferencesRepository repository, Gd.a_2 completion) {
      super(2, completion);
      this.$body = body;
      this.this$0 = repository;
   }

   @Override
   public final Gd.a_2 create(Object value, Gd.a_2 completion) {
      ValidateBodyCollector collector = new ValidateBodyCollector(this.$body, this.this$0, completion);
      collector.channelValue = value;
      return collector;
   }

   @Override
   public final Object invoke(Object preferences, Object completion) {
      return ((ValidateBodyCollector)this.create((D2.b_2)preferences, (Gd.a_2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
      Cd.q_2.b(result);
      D2.b_2 preferences = (D2.b_2)this.channelValue;
      D2.e_2 networkKey = PreferenceKeys.lastEnteredMyNetworkKey;
      D2.e_2 resultKey = PreferenceKeys.onboardingValidationResultKey;
      OrganizationEndpoint.ValidateResponseBody body = this.$body;
      // stored as JSON, or an empty string when there is no body
      String json;
      // A null body skips the gson call entirely, and a null returned by gson.h is replaced as
      // well, so e never receives null here.
      if (body == null || (json = this.this$0.gson.h(body)) == null) {
         json = "";
      }

      preferences.e(resultKey, json);
      return Unit.INSTANCE;
   }
}
