/*
 * Captures the arguments of one AttachmentViews.AttachmentItem call and replays them with the
 * Composer given to invoke, then returns Unit. The three trailing ints act as flags words.
 * maxLines, with bit 0 set, and changedBits both go through updateChangedFlags, while changedBits2
 * is passed unchanged.
 */
package app.chat.ui2;

import app.channel.MessageMetadata;
import app.model2.FileAttachment;
import app.model2.MessageStatus2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class RichTextBlockUpdater implements Function2 {
   public final FileAttachment style;
   public final CharSequence text;
   public final String tag;
   public final boolean selected;
   public final MessageStatus2 colors;
   public final MessageMetadata modifier;
   public final Function0 onClick;
   public final boolean enabled;
   public final float alpha;
   public final float elevation;
   public final float spacing;
   public final Function0 onLongClick;
   public final Function0 onDoubleClick;
   public final Function0 onRetry;
   /**
    * Despite its name this is passed as the first flags word, not as a line limit; invoke sets its
    * bit 0 before conversion.
    */
   public final int maxLines;
   /**
    * Second flags word, converted without extra bits.
    */
   public final int changedBits;
   /**
    * Passed through without conversion as the last argument.
    */
   public final int changedBits2;

   /**
    * Every value is stored by reference as given; nothing is checked or copied.
    */
   public RichTextBlockUpdater(FileAttachment style, CharSequence text, String tag, boolean selected, MessageStatus2 colors, MessageMetadata modifier, Function0 onClick, boolean enabled, float alpha, float elevation, float spacing, Function0 onLongClick, Function0 onDoubleClick, Function0 onRetry, int maxLines, int changedBits, int changedBits2) {
      this.style = style;
      this.text = text;
      this.tag = tag;
      this.selected = selected;
      this.colors = colors;
      this.modifier = modifier;
      this.onClick = onClick;
      this.enabled = enabled;
      this.alpha = alpha;
      this.elevation = elevation;
      this.spacing = spacing;
      this.onLongClick = onLongClick;
      this.onDoubleClick = onDoubleClick;
      this.onRetry = onRetry;
      this.maxLines = maxLines;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Integer)p2).intValue();
      // The composer sits after onRetry, ahead of the three flags words; the integer argument of
      // invoke is ignored.
      AttachmentViews.AttachmentItem(this.style, this.text, this.tag, this.selected, this.colors, this.modifier, this.onClick, this.enabled, this.alpha, this.elevation, this.spacing, this.onLongClick, this.onDoubleClick, this.onRetry, composer, ComposeUtils.updateChangedFlags(this.maxLines | 1), ComposeUtils.updateChangedFlags(this.changedBits), this.changedBits2);
      return Unit.INSTANCE;
   }
}
