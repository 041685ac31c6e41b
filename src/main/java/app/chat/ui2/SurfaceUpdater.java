/*
 * Captures the arguments of one AudioMessageKt.TranscriptionText call and replays them with the
 * Composer passed to invoke. flags gets bit 0 set and goes through updateChangedFlags,
 * modifierBits is passed unchanged, and the integer argument is ignored.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import v1.AnnotatedText;

public final class SurfaceUpdater implements Function2 {
   public final AnnotatedText state;
   public final long timeoutMillis;
   public final boolean visible;
   public final Function1 onChange;
   public final Function1 onDismiss;
   /**
    * Gets bit 0 set on each replay before conversion.
    */
   public final int flags;
   /**
    * Forwarded raw as the last argument.
    */
   public final int modifierBits;

   public SurfaceUpdater(AnnotatedText state, long timeoutMillis, boolean visible, Function1 onChange, Function1 onDismiss, int flags, int modifierBits) {
      this.state = state;
      this.timeoutMillis = timeoutMillis;
      this.visible = visible;
      this.onChange = onChange;
      this.onDismiss = onDismiss;
      this.flags = flags;
      this.modifierBits = modifierBits;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer)p2).intValue();
      AudioMessageKt.TranscriptionText(this.state, this.timeoutMillis, this.visible, this.onChange, this.onDismiss, composer, ComposeUtils.updateChangedFlags(this.flags | 1), this.modifierBits);
      return Unit.INSTANCE;
   }
}
