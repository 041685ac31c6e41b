/*
 * Produces a value chosen by caseId each time invoke is called. Branches return objects held in
 * static fields, newly built theme objects, Unit, a boxed zero, or the result of
 * com.bumptech.glide.e_2.B0 called with an initial value and H0.u1_2.a. One branch also calls
 * Places.deinitialize.
 */
package app.theme;

import app.auth.DateUtils;
import app.chat.input.EmojiPickerContentKt;
import app.chat.input.InputMode;
import app.chat.ui.DateTimePickers;
import app.ui.screens3.AddParticipantsScreenKt;
import app.ui.screens3.CameraScreenKt;
import com.google.android.libraries.places.api.Places;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.joda.time.DateTime;

public final class StartupTaskFactory implements Function0<Object> {
   /**
    * This field selects the branch in invoke. Values outside 0 to 28 fall to the default and yield
    * Unit, as do cases 8, 10, 13 to 18, 27 and 28.
    */
   public final int caseId;

   public StartupTaskFactory(int caseId) {
      this.caseId = caseId;
   }

   @Override
   public final Object invoke() {
      Integer zero = 0;
      H0.u1_2 policy = H0.u1_2.a;
      switch (this.caseId) {
         // Cases 0, 1, 4 and 5 return objects held in static fields, while cases 2, 3 and 6 build
         // a new object on every call.
         case 0:
            return ColorPalette3.instance;
         case 1:
            return ConversationColors.instance;
         case 2:
            return new AppTypography();
         case 3:
            return new TextStyles();
         case 4:
            return PaletteColors.instance;
         case 5:
            return AppTheme.darkColors;
         case 6: {
            ThemeColors lightColors = AppTheme.lightColors;
            return new AppTextStyles();
         }
         // Case 7 calls Places.deinitialize on every invocation and then returns Unit.
         case 7:
            Places.deinitialize();
            return Unit.INSTANCE;
         case 8:
            return Unit.INSTANCE;
         case 9: {
            float placeholderSize = AddParticipantsScreenKt.placeholderSize;
            return com.bumptech.glide.e_2.B0("", policy);
         }
         case 10: {
            float placeholderSize = AddParticipantsScreenKt.placeholderSize;
            return Unit.INSTANCE;
         }
         case 11:
            return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
         case 12: {
            float ringSize = CameraScreenKt.CaptureRingSize;
            return com.bumptech.glide.e_2.B0(zero, policy);
         }
         case 13:
            return Unit.INSTANCE;
         case 14:
            return Unit.INSTANCE;
         case 15:
            return Unit.INSTANCE;
         case 16:
            return Unit.INSTANCE;
         case 17:
            return Unit.INSTANCE;
         case 18:
            return Unit.INSTANCE;
         case 19: {
            float contentWidth = DateTimePickers.ContentWidth;
            // Case 19 reads the current time when invoked, so each call builds its H0.r0_2 from a
            // different millis value.
            long millis = DateUtils.now().r();
            int flags = H0.c_2.b;
            return new H0.r0_2(millis);
         }
         case 20: {
            float contentWidth = DateTimePickers.ContentWidth;
            DateTime time = DateUtils.now();
            // Case 20 derives an Integer from the current time through four successive DateTime
            // steps, pairs it with 0 and passes the pair to B0, so the result depends on the
            // moment of the call.
            DateTime time1 = time.v(time.w().y().I(0, time.r()));
            DateTime time2 = time1.v(time1.w().D().I(0, time1.r()));
            DateTime time3 = time2.v(time2.w().w().I(0, time2.r()));
            Integer value = time3.v(time3.w().t().a(1, time3.r())).f();
            return com.bumptech.glide.e_2.B0(new Pair<>(value, zero), policy);
         }
         case 21: {
            float contentWidth = DateTimePickers.ContentWidth;
            return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
         }
         case 22: {
            float contentWidth = DateTimePickers.ContentWidth;
            return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
         }
         case 23:
            return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
         case 24:
            // Case 24 returns the boxed 0 directly instead of passing it through B0.
            return zero;
         case 25: {
            float sheetMaxHeight = EmojiPickerContentKt.SheetMaxHeight;
            // Case 25 starts with InputMode.Emoji, whereas cases 11, 21, 22, 23 and 26 start with
            // Boolean.FALSE and case 12 starts with 0.
            return com.bumptech.glide.e_2.B0(InputMode.Emoji, policy);
         }
         case 26: {
            float sheetMaxHeight = EmojiPickerContentKt.SheetMaxHeight;
            return com.bumptech.glide.e_2.B0(Boolean.FALSE, policy);
         }
         case 27: {
            float sheetMaxHeight = EmojiPickerContentKt.SheetMaxHeight;
            return Unit.INSTANCE;
         }
         case 28:
            return Unit.INSTANCE;
         default:
            return Unit.INSTANCE;
      }
   }
}
