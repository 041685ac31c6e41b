/*
 * Holds the full argument list for one call to the static method a of class c_2, so the call can
 * be replayed with whatever Composer invoke receives. invoke ignores its integer argument and sets
 * bit 0 of the first flags word. It passes the first two flags words through updateChangedFlags
 * and the third one unchanged, then returns Unit.
 */
package app.chat.ui2;

import app.graphics.BrushHolder;
import app.model2.ChannelMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class ImageButtonUpdater implements Function2 {
   public final ChannelMessage model;
   public final String title;
   public final boolean bold;
   public final boolean italic;
   public final BrushHolder palette;
   public final boolean enabled;
   public final Function1 onValueChange;
   public final Function1 onFocusChange;
   public final Function0 onClick;
   public final Function0 onLongClick;
   public final Function0 onDismiss;
   public final boolean selected;
   public final boolean hidden;
   public final Function0 onShow;
   public final Function0 onHide;
   public final Function2 content;
   public final Function0 onRetry;
   public final Function1 onSelect;
   public final Function0 onCancel;
   /**
    * First flags word; invoke sets its bit 0 before converting it on every call.
    */
   public final int changedBits;
   /**
    * Second flags word, converted by updateChangedFlags without extra bits.
    */
   public final int changedBits2;
   /**
    * Third flags word, passed on as is.
    */
   public final int changedBits3;

   public ImageButtonUpdater(ChannelMessage model, String title, boolean bold, boolean italic, BrushHolder palette, boolean enabled, Function1 onValueChange, Function1 onFocusChange, Function0 onClick, Function0 onLongClick, Function0 onDismiss, boolean selected, boolean hidden, Function0 onShow, Function0 onHide, Function2 content, Function0 onRetry, Function1 onSelect, Function0 onCancel, int changedBits, int changedBits2, int changedBits3) {
      this.model = model;
      this.title = title;
      this.bold = bold;
      this.italic = italic;
      this.palette = palette;
      this.enabled = enabled;
      this.onValueChange = onValueChange;
      this.onFocusChange = onFocusChange;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onDismiss = onDismiss;
      this.selected = selected;
      this.hidden = hidden;
      this.onShow = onShow;
      this.onHide = onHide;
      this.content = content;
      this.onRetry = onRetry;
      this.onSelect = onSelect;
      this.onCancel = onCancel;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
      this.changedBits3 = changedBits3;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // The second argument is unboxed and discarded; a value that is not an Integer there throws
      // ClassCastException.
      Composer composer = (Composer)var1;
      ((Integer)var2).intValue();
      // The arguments keep the constructor's order, with the composer inserted after onCancel and
      // before the three flags words.
      com.bumptech.glide.c_2.a(this.model, this.title, this.bold, this.italic, this.palette, this.enabled, this.onValueChange, this.onFocusChange, this.onClick, this.onLongClick, this.onDismiss, this.selected, this.hidden, this.onShow, this.onHide, this.content, this.onRetry, this.onSelect, this.onCancel, composer, ComposeUtils.updateChangedFlags(this.changedBits | 1), ComposeUtils.updateChangedFlags(this.changedBits2), this.changedBits3);
      return Unit.INSTANCE;
   }
}
