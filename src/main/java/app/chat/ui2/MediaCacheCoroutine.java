/*
 * A suspend lambda, taking a CoroutineScope, that checks whether the message's file metadata
 * reports CacheStatus.Cached. If it does, the lambda calls the callback with TRUE and the
 * attachment's cache key. invoke builds a fresh instance through create, bound to the given
 * continuation, and runs invokeSuspend once. The body has no suspension point, so it finishes in
 * that single call.
 */
package app.chat.ui2;

import app.channel.FileMetadata;
import app.channel.MessageMetadata;
import app.chat.messages.CacheStatus;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.jobs.CoroutineScope;
import app.model2.FileAttachment;
import app.result.ResultKt;
import coroutines.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MediaCacheCoroutine extends SuspendLambda implements Function2 {
    public final MessageMetadata info;
    public final Function2 callback;
    public final FileAttachment component;

    public MediaCacheCoroutine(MessageMetadata messageMetadata, Function2 function2, FileAttachment fileAttachment, Continuation2 continuation) {
        super(2, continuation);
        this.info = messageMetadata;
        this.callback = function2;
        this.component = fileAttachment;
    }

    /**
     * Copies the three captured values into a new instance bound to the given continuation. The
     * scope argument is not used.
     */
    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        return new MediaCacheCoroutine(this.info, this.callback, this.component, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((MediaCacheCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FileMetadata fileMetadata;
        CacheStatus cacheStatus;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any metadata is read.
        ResultKt.throwOnFailure(obj);
        MessageMetadata messageMetadata = this.info;
        // A null metadata or a null fileMetadata leaves the status null. Null never equals Cached,
        // so the callback is not called in that case.
        if (messageMetadata != null && (fileMetadata = messageMetadata.fileMetadata) != null) {
            cacheStatus = fileMetadata.cacheStatus;
        } else {
            cacheStatus = null;
        }
        if (cacheStatus == CacheStatus.Cached) {
            Function2 function2 = this.callback;
            if (function2 != null) {
                function2.invoke(Boolean.TRUE, this.component.cacheKey);
            }
        }
        return Unit.INSTANCE;
    }
}
