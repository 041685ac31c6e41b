package app.sync;

/**
 * Resume state for loadBundle, re-entered with two null arguments.
 */
public final class HelperResumeState extends Id.c_2 {
   public Object result;
   public int label;
   public String key;
   public MessageBundler helper;
   public final MessageBundler owner;

   public HelperResumeState(MessageBundler messageBundler, Gd.a_2 continuation) {
      super(continuation);
      this.owner = messageBundler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The OR sets the sign bit of label and keeps its low bits.
      this.label |= Integer.MIN_VALUE;
      return this.owner.loadBundle(null, null, this);
   }
}
