package app.sync;

/**
 * Resume state for combineMessages.
 */
public final class ImageResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public final MessageBundler owner;

   public ImageResumeState(MessageBundler messageBundler, Gd.a_2 continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Re-entry passes two null arguments and this object, so nothing else is carried over.
      return this.owner.combineMessages(null, null, this);
   }
}
