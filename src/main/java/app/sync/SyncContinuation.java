/*
 * Resumable frame for MessageRelayState.sync. Besides the resumed value it keeps typed slots for
 * an OwnerHolder, two lists, a collection, an iterator, a PublicUserProfile, a flag and a second
 * MessageRelayState, none of which this class reads.
 */
package app.sync;

import app.coroutine.context.Continuation;
import contact.data.OwnerHolder;
import coroutines.ContinuationImpl;
import app.model2.PublicUserProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SyncContinuation extends ContinuationImpl {
    public OwnerHolder AuthResponse;
    public ArrayList CancellationTokenSource;
    public final MessageRelayState Max;
    public ArrayList getMaxUploadRateBps;
    public Object getSignInHintResult;
    public MessageRelayState getSignInIntent;
    public boolean getSupportWireSysInsetsFix;
    public PublicUserProfile getTokenResult;
    public Collection mClientSupport;
    public Iterator iterator;
    public int getVideoRenderConfig;

    public SyncContinuation(MessageRelayState messageRelayState, Continuation continuation) {
        this.Max = messageRelayState;
        super(continuation);
    }

    @Override  // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.getSignInHintResult = result;
        // The int counter here is getVideoRenderConfig, and that is where the sign bit is set.
        this.getVideoRenderConfig |= 0x80000000;
        // The result goes back unwrapped.
        return this.Max.sync(null, false, this);
    }
}
