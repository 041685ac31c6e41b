/*
 * Resume state for MessageRepository.uploadChannelImage. A resume saves the value in result, sets
 * label's top bit and re-enters uploadChannelImage with this continuation.
 */
package app.messaging2;

import app.core.Result;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

import java.io.File;
import java.io.Serializable;

import org.joda.time.DateTime;

// Suspended state of MessageRepository.uploadChannelImage.
public final class UploadContinuation extends ContinuationImpl {
    /**
     * data through flag, including a File and a DateTime, are slots written outside this class.
     * invokeSuspend reads none of them.
     */
    public Serializable data;
    public File file;
    public MessageRepository owner;
    public String text;
    public String text2;
    public DateTime date;
    public boolean flag;
    public Object result;
    public int label;
    public final MessageRepository manager;

    public UploadContinuation(MessageRepository messageRepository, Continuation2 continuation) {
        super(continuation);
        this.manager = messageRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // For example, label 2 becomes -2147483646; applying the OR again leaves it unchanged.
        this.label |= Integer.MIN_VALUE;
        // Two nulls and false fill the ordinary parameters before this continuation.
        Serializable objUploadChannelImage = this.manager.uploadChannelImage(null, null, false, this);
        // Only a non-suspended return is wrapped in Result.
        return objUploadChannelImage == CoroutineSingletons.COROUTINE_SUSPENDED ? objUploadChannelImage : new Result(objUploadChannelImage);
    }
}
