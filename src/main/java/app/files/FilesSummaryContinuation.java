/*
 * State object for a suspend call of FilesSummaryViewModel.fetchFile. When resumed, it stores the
 * result, sets the sign bit of first, and calls fetchFile again with itself, so the suspended call
 * continues from this state.
 */
package app.files;

import ws.loops.app.viewModel.files.FilesSummaryViewModel;
import ws.loops.common.messaging.api.CacheProvider;

import app.coroutine.context.Continuation2;
import coroutines.ContinuationImpl;

// Continuation для suspend-вызова FilesSummaryViewModel.fetchFile.
public final class FilesSummaryContinuation extends ContinuationImpl {
    public FilesSummaryViewModel viewModel;
    public CacheProvider.CacheKey cacheKey;
    public Object result;
    public int first;
    public final FilesSummaryViewModel last;

    public FilesSummaryContinuation(FilesSummaryViewModel fileSummaryViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.last = fileSummaryViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, as a flag fetchFile can test; the lower bits of first are
        // kept.
        this.first |= Integer.MIN_VALUE;
        return FilesSummaryViewModel.fetchFile(this, null, this.last);
    }
}
