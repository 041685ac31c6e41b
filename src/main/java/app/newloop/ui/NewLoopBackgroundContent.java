/*
 * Draws one icon whose modifier is built from the color scheme's color, a fixed palette accent,
 * one shared shape and two spacing tokens, chained through several helper calls in a fixed order.
 * A single shared instance is exposed. Each call either skips when the composer allows it, or
 * rebuilds the whole chain and hands it to Icon.draw.
 */
package app.newloop.ui;

import app.functional.Modifier2;
import app.functional.ModifierCompanion;
import app.theme.ColorPalette3;
import app.theme.ThemeTokens2;
import app.theme.ThemeTokens3;
import app.channel2.Icon;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposerImpl;
import shapes.BrushDefaults;
import shapes.BrushLike;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewLoopBackgroundContent implements Function2 {

   public static final NewLoopBackgroundContent instance = new NewLoopBackgroundContent();

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = ((Number)changedArg).intValue();
      // Only the low two bits matter here. When they equal 2 and the composer reports it is
      // skipping, the previous output is kept by jumping to the end of the group.
      int skipBits = changed & 3;
      if (skipBits == 2) {
         ComposerImpl composerImpl = (ComposerImpl)composer;
         if (composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
         }
      }

      Modifier2 sized = androidx.compose.foundation.layout.d_2.p(ModifierCompanion.instance, NewLoopComponents.defaultSize);
      long backgroundColor = ThemeTokens2.getColorScheme(composer).color;
      BrushLike shape = BrushDefaults.defaultShape;
      Modifier2 modifier = androidx.compose.foundation.a_2.f(sized, backgroundColor, shape);
      modifier = androidx.compose.foundation.layout.a_2.v(modifier, ThemeTokens3.dp2);
      ThemeTokens2.getButtonTokens(composer);
      long accentColor = ColorPalette3.accent1;
      Modifier2 accented = androidx.compose.foundation.a_2.f(modifier, accentColor, shape);
      modifier = androidx.compose.ui.draw.a_2.b(accented, shape);
      modifier = androidx.compose.foundation.layout.a_2.v(modifier, ThemeTokens3.dp4);
      // The tint reads the color scheme again, so it matches the color given to the first step of
      // the chain.
      Icon.draw(com.bumptech.glide.f_2.L(), null, modifier, ThemeTokens2.getColorScheme(composer).color, composer, 48, 0);
      return Unit.INSTANCE;
   }
}
