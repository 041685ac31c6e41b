/*
 * Suspend lambda that opens the content at a Uri through the Context's ContentResolver, parses it
 * with StreamParser, and returns the parsed items as a List. The stream is closed after a
 * successful parse and also when parsing throws. Any Exception from opening, parsing or closing is
 * logged and turns into a null return, so callers must treat null as failure; Errors are not
 * caught. invoke runs the body at once without suspending.
 */
package app.media2;

import android.content.Context;
import android.net.Uri;

import app.util.collections.CollectionUtils4;
import app.coroutine.context.Continuation2;
import core.ResultKt;
import coroutines.SuspendLambda;
import dialogs.AlertDialogComposable;
import app.coroutine.CoroutineSingletons;
import java.io.InputStream;
import java.util.ArrayList;
import app.jobs.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import logging2.AppLogger;
import parsing.StreamParser;

public final class ParseFileAction extends SuspendLambda implements Function2 {
    public final Context $context;
    public final Uri $uri;

    public ParseFileAction(Context context, Uri uri, Continuation2 $super) {
        super(2, $super);
        this.$context=context;
        this.$uri=uri;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 $super) {
        return new ParseFileAction(this.$context, this.$uri, $super);
    }

    @Override
    public final Object invoke(Object obj, Object $super) {
        return ((ParseFileAction) create((CoroutineScope) obj, (Continuation2) $super)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // Stays null unless parse returns normally, so a failure at any step reaches the null
        // return below.
        ArrayList parsed = null;
        try {
            InputStream supp = this.$context.getContentResolver().openInputStream(this.$uri);
            try {
                parsed = new StreamParser(supp).parse();
            } catch (Throwable th) {
                // Close the stream, then rethrow the parse failure
                AlertDialogComposable.closeFinally(supp, th);
                throw th;
            }
            AlertDialogComposable.closeFinally(supp, null);
        } catch (Exception ex) {
            AppLogger.logger.errorWithThrowable("file parsing exception", ex);
        }
        // A successful parse is turned into a List by CollectionUtils4.toList; null means that
        // opening, parsing or closing failed.
        return parsed != null ? CollectionUtils4.toList(parsed) : null;
    }
}
