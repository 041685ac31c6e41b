/*
 * Stores every argument of one MessageRenderer.renderMessage call and reruns it with the Composer
 * handed to invoke. The integer argument is unboxed and dropped. All three flags words go through
 * updateChangedFlags, and only the first has bit 0 set first; the result is always Unit.
 */
package app.chat.ui2;

import androidx.media3.exoplayer.ExoPlayer;
import app.channel.MessageMetadata;
import app.collections.LooperNameMap;
import app.model2.MessageStatus2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.Composer;
import runtime.snapshot.ComposeUtils;
import ws.loops.common.model.Message;

public final class MessageBubbleUpdater implements Function2 {
   public final Message message;
   public final float width;
   public final boolean selected;
   public final boolean highlighted;
   public final boolean editing;
   public final CharSequence text;
   public final String contentDescription;
   public final MessageStatus2 textStyle;
   public final Function0 onClick;
   /**
    * Held by reference and only forwarded; nothing here starts, stops or releases it.
    */
   public final ExoPlayer player;
   public final LooperNameMap metadata;
   public final MessageMetadata modifier;
   public final String label;
   public final String subtitle;
   public final MessageMetadata secondaryModifier;
   public final Function0 onCopy;
   public final Function0 onReply;
   public final Function0 onDelete;
   public final Function0 onEdit;
   public final Function0 onReact;
   public final Function1 onSwipe;
   public final Function1 onSelect;
   /**
    * First flags word; bit 0 is set before conversion on every call.
    */
   public final int changedBits;
   /**
    * This and changedBits3 are converted without adding bits.
    */
   public final int changedBits2;
   public final int changedBits3;

   /**
    * Each reference, including the lambdas and the player, is stored as given and shared with the
    * caller.
    */
   public MessageBubbleUpdater(Message message, float width, boolean selected, boolean highlighted, boolean editing, CharSequence text, String contentDescription, MessageStatus2 textStyle, Function0 onClick, ExoPlayer player, LooperNameMap metadata, MessageMetadata modifier, String label, String subtitle, MessageMetadata secondaryModifier, Function0 onCopy, Function0 onReply, Function0 onDelete, Function0 onEdit, Function0 onReact, Function1 onSwipe, Function1 onSelect, int changedBits, int changedBits2, int changedBits3) {
      this.message = message;
      this.width = width;
      this.selected = selected;
      this.highlighted = highlighted;
      this.editing = editing;
      this.text = text;
      this.contentDescription = contentDescription;
      this.textStyle = textStyle;
      this.onClick = onClick;
      this.player = player;
      this.metadata = metadata;
      this.modifier = modifier;
      this.label = label;
      this.subtitle = subtitle;
      this.secondaryModifier = secondaryModifier;
      this.onCopy = onCopy;
      this.onReply = onReply;
      this.onDelete = onDelete;
      this.onEdit = onEdit;
      this.onReact = onReact;
      this.onSwipe = onSwipe;
      this.onSelect = onSelect;
      this.changedBits = changedBits;
      this.changedBits2 = changedBits2;
      this.changedBits3 = changedBits3;
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // The cast fails with ClassCastException if the first argument is not a Composer.
      Composer composer = (Composer)var1;
      ((Integer)var2).intValue();
      // The argument order matches the constructor, with the composer placed after onSelect and
      // before the three converted flags words. Reordering the constructor without changing this
      // call would send values to the wrong parameters.
      MessageRenderer.renderMessage(this.message, this.width, this.selected, this.highlighted, this.editing, this.text, this.contentDescription, this.textStyle, this.onClick, this.player, this.metadata, this.modifier, this.label, this.subtitle, this.secondaryModifier, this.onCopy, this.onReply, this.onDelete, this.onEdit, this.onReact, this.onSwipe, this.onSelect, composer, ComposeUtils.updateChangedFlags(this.changedBits | 1), ComposeUtils.updateChangedFlags(this.changedBits2), ComposeUtils.updateChangedFlags(this.changedBits3));
      return Unit.INSTANCE;
   }
}
