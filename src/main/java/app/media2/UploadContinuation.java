/*
 * Continuation frame for MediaFileLoader.transformFile, keeping a File, a ProgressCallback, a
 * Mutex and two booleans in public slots. invokeSuspend saves the resumed value, sets the sign bit
 * of label, and re-enters transformFile with null, false, false, null and this frame. A
 * COROUTINE_SUSPENDED return goes up unchanged; other values are wrapped in a new Result.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;
import app.coroutine.CoroutineSingletons;
import java.io.File;
import sync.Mutex;
import ws.loops.common.network.ProgressCallback;

public final class UploadContinuation extends ContinuationImpl {
    public Object owner;
    public File file;
    public ProgressCallback progress;
    public Mutex token;
    public boolean force;
    public boolean value;
    public Object result;
    public int label;
    public final MediaFileLoader this$0;

    public UploadContinuation(MediaFileLoader mediaFileLoader, Continuation2 $super) {
        super($super);
        this.this$0=mediaFileLoader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        Object obj = this.this$0.transformFile(null, false, false, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : new Result<>(obj);
    }

}
