/*
 * Saved frame for MessageBundler.findBundled. value keeps a ChannelMessage across suspensions, and
 * each resume calls findBundled with two null arguments and this frame.
 */
package app.sync;

import app.coroutine.context.Continuation2;
import app.model2.ChannelMessage;
import coroutines.ContinuationImpl;

public final class ValueContinuation extends ContinuationImpl {
    public final MessageBundler owner;
    public Object result;
    public ChannelMessage value;
    public int state;

    public ValueContinuation(MessageBundler messageBundler, Continuation2 continuation2) {
        super(continuation2);
        this.owner = messageBundler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.findBundled(null, null, this);
    }
}
