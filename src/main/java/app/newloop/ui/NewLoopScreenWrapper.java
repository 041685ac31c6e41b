/*
 * Replays one NewLoopComponents.newLoopTextField call. The constructor captures its thirteen
 * content arguments and three int words, and invoke passes them back with the composer it
 * receives. The startPadding and endPadding fields serve as the two changed words passed to the
 * call, and changedFlags as its final int argument.
 */
package app.newloop.ui;

import app.media2.UrlModel;
import app.dispatch.tasks2.NewLoopColorScheme;
import app.state2.ElevationSpec;
import app.functional.Modifier2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import uilayout.ContentScale;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NewLoopScreenWrapper implements Function2 {

   public final Modifier2 modifier;

   public final NewLoopColorScheme colorScheme;

   public final float elevation;

   public final ContentScale textConfig;

   public final UrlModel textStyle;

   public final ElevationSpec shapeConfig;

   public final List items;

   public final boolean isEnabled;

   public final boolean isVisible;

   public final String title;

   /**
    * A boxed Integer, so a null can be captured and forwarded as is.
    */
   public final Integer iconRes;

   public final boolean isLoading;

   public final Function0 onClick;

   /**
    * Used as the first changed word; its lowest bit is set before updateChangedFlags.
    */
   public final int startPadding;

   public final int endPadding;

   /**
    * Forwarded unchanged as the last argument, with no updateChangedFlags step.
    */
   public final int changedFlags;

   public NewLoopScreenWrapper(Modifier2 modifier, NewLoopColorScheme colorScheme, float elevation, ContentScale textConfig, UrlModel textStyle, ElevationSpec shapeConfig, List items, boolean isEnabled, boolean isVisible, String title, Integer iconRes, boolean isLoading, Function0 onClick, int startPadding, int endPadding, int changedFlags) {
      this.modifier = modifier;
      this.colorScheme = colorScheme;
      this.elevation = elevation;
      this.textConfig = textConfig;
      this.textStyle = textStyle;
      this.shapeConfig = shapeConfig;
      this.items = items;
      this.isEnabled = isEnabled;
      this.isVisible = isVisible;
      this.title = title;
      this.iconRes = iconRes;
      this.isLoading = isLoading;
      this.onClick = onClick;
      this.startPadding = startPadding;
      this.endPadding = endPadding;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      Modifier2 modifier = this.modifier;
      NewLoopColorScheme colorScheme = this.colorScheme;
      float elevation = this.elevation;
      ContentScale textConfig = this.textConfig;
      UrlModel textStyle = this.textStyle;
      ElevationSpec shapeConfig = this.shapeConfig;
      List items = this.items;
      boolean isEnabled = this.isEnabled;
      boolean isVisible = this.isVisible;
      String title = this.title;
      Integer iconRes = this.iconRes;
      boolean isLoading = this.isLoading;
      Function0 onClick = this.onClick;
      // For a captured startPadding of 4 the input becomes 5, while 5 stays 5. endPadding goes
      // through updateChangedFlags with nothing added.
      changed = ComposeUtils.updateChangedFlags(this.startPadding | 1);
      int changed2 = ComposeUtils.updateChangedFlags(this.endPadding);
      int defaults = this.changedFlags;
      // Argument order must match newLoopTextField's parameters exactly, since the fields, the
      // locals and this call all follow one order.
      NewLoopComponents.newLoopTextField(modifier, colorScheme, elevation, textConfig, textStyle, shapeConfig, items, isEnabled, isVisible, title, iconRes, isLoading, onClick, composer, changed, changed2, defaults);
      return Unit.INSTANCE;
   }
}
