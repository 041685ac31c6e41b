/*
 * Stores the arguments of one MessageRenderer.renderAttachment call and replays it with the
 * Composer passed to invoke. The integer argument is unboxed and dropped. The first three flags
 * words go through updateChangedFlags, the first with bit 0 set, and the fourth is passed
 * unchanged; the result is always Unit.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.channel.MessageMetadata;
import app.model2.FileAttachment;
import app.model2.MessageStatus2;
import app.units.DpValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;

public final class TextBubbleUpdater implements Function2 {
   public final FileAttachment style;
   public final DpValue shape;
   public final boolean selected;
   public final CharSequence text;
   public final String contentDescription;
   public final float alpha;
   public final boolean enabled;
   public final boolean pressed;
   public final boolean checked;
   public final boolean expanded;
   public final MessageStatus2 textStyle;
   public final Function0 onClick;
   public final ExoPlayer player;
   public final MessageMetadata modifier;
   public final Function0 onLongClick;
   public final Function0 onSwipeLeft;
   public final Function0 onSwipeRight;
   public final Function0 onDismiss;
   public final Function0 onRetry;
   public final Function2 content;
   public final Function0 onOpen;
   public final Function0 onClose;
   /**
    * First flags word; bit 0 is set on each replay before conversion.
    */
   public final int changedBits;
   /**
    * Converted without extra bits, like changedBits3.
    */
   public final int changedBits2;
   public final int changedBits3;
   /**
    * Passed on raw, unlike the other three flags words.
    */
   public final int changedBits4;

   /**
    * Every value, including the lambdas, the player and content, is stored by reference and shared
    * with the caller.
    */
   public TextBubbleUpdater(FileAttachment style, DpValue shape, boolean selected, CharSequence text, String contentDescription, float alpha, boolean enabled, boolean pressed, boolean checked, boolean expanded, MessageStatus2 textStyle, Function0 onClick, ExoPlayer player, MessageMetadata modifier, Function0 onLongClick, Function0 onSwipeLeft, Function0 onSwipeRight, Function0 onDismiss, Function0 onRetry, Function2 content, Function0 onOpen, Function0 onClose, int changedBits, int changedBits2, int changedBits3, int changedBits4) {
      this.style = style;
      this.shape = shape;
      this.selected = selected;
      this.text = text;
      this.contentDescription = contentDescription;
      this.alpha = alpha;
      this.enabled = enabled;
      this.pressed = pressed;
      this.checked = checked;
      this.expanded = expanded;
      this.textStyle = textStyle;
      this.onClick = onClick;
      this.player = player;
      this.modifier = modifier;
      this.onLongClick = onLongClick;
      this.onSwipeLeft = onSwipeLeft;
      this.onSwipeRight = onSwipeRight;
      this.onDismiss = onDismiss;
      this.onRetry = onRetry;
      this.content = content;
      this.onOpen = onOpen;
      this.onClose = onClose;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
      this.changedBits3 = changedBits3;
      this.changedBits4 = changedBits4;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // A first argument that is not a Composer fails this cast with ClassCastException.
      Composer composer = (Composer)var1;
      ((Integer)var2).intValue();
      // The composer goes after onClose and before the four flags words. The call mirrors the
      // constructor's order, so reordering either one needs the same change in the other.
      MessageRenderer.renderAttachment(this.style, this.shape, this.selected, this.text, this.contentDescription, this.alpha, this.enabled, this.pressed, this.checked, this.expanded, this.textStyle, this.onClick, this.player, this.modifier, this.onLongClick, this.onSwipeLeft, this.onSwipeRight, this.onDismiss, this.onRetry, this.content, this.onOpen, this.onClose, composer, ComposeUtils.updateChangedFlags(this.changedBits | 1), ComposeUtils.updateChangedFlags(this.changedBits2), ComposeUtils.updateChangedFlags(this.changedBits3), this.changedBits4);
      return Unit.INSTANCE;
   }
}
