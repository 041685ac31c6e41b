/*
 * Continuation frame for FileUploader.scheduleUpload, keeping a Message, a File, a channel id,
 * several strings, an Attachment, a Mutex and a boolean in public slots. Each resume saves the
 * incoming value, sets the sign bit of label, and calls scheduleUpload with five nulls, false and
 * this frame, returning its result as is.
 */
package app.media2;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;
import java.io.File;
import app.model2.Attachment;
import sync.Mutex;
import ws.loops.common.model.Message;

public final class UploadFileContinuation extends ContinuationImpl {
    public Message message;
    public File file;
    public String channelId;
    public String token;
    public String text;
    public FileUploader service;
    public Mutex owner;
    public Attachment attachment;
    public boolean force;
    public Object result;
    public int label;
    public final FileUploader this$0;

    public UploadFileContinuation(FileUploader fileUploader, Continuation2 $super) {
        super($super);
        this.this$0=fileUploader;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result=$result;
        this.label|=Integer.MIN_VALUE;
        return this.this$0.scheduleUpload(null, null, null, null, null, false, this);
    }

}
