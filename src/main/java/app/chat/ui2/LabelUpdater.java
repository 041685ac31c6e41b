/*
 * Captures the arguments of one AttachmentViews.CachedThumbnail call and replays them with the
 * Composer passed to invoke. It sets bit 0 of changedBits before updateChangedFlags and ignores
 * the integer argument.
 */
package app.chat.ui2;

import app.channel.FileMetadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class LabelUpdater implements Function2 {
   public final boolean enabled;
   public final String title;
   public final FileMetadata icon;
   public final float elevation;
   public final int changedBits;

   public LabelUpdater(boolean enabled, String title, FileMetadata icon, float elevation, int changedBits) {
      this.enabled = enabled;
      this.title = title;
      this.icon = icon;
      this.elevation = elevation;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer)p2).intValue();
      // Bit 0 is set on every replay, whatever changedBits held.
      AttachmentViews.CachedThumbnail(this.enabled, this.title, this.icon, this.elevation, composer, ComposeUtils.updateChangedFlags(this.changedBits | 1));
      return Unit.INSTANCE;
   }
}
