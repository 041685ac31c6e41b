/*
 * Supplier that returns the loaded result of one of two sessions held by a RealmWriteTransaction,
 * or null while that session's state is not ready.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function0;

public final class ResultSupplier implements Function0 {
    public final int $processedRequests;
    public final RealmWriteTransaction this$0;

    public ResultSupplier(RealmWriteTransaction realmWriteTransaction, int i) {
        this.$processedRequests = i;
        this.this$0 = realmWriteTransaction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AuthRepository authRepository = null;
        // Selector 0 reads findBundled, and every other value, including negatives, reads
        // loadBundle. Both branches return null unless getState().isReady() holds.
        switch (this.$processedRequests) {
            case 0:
                LoadBundleMessageContinuation session = this.this$0.findBundled;
                if (!session.getState().isReady()) {
                    return authRepository;
                }
                return session.getResult().get();
            default:
                PendingBundleContinuation session2 = this.this$0.loadBundle;
                if (!session2.getState().isReady()) {
                    return authRepository;
                }
                return session2.getResult().get();
        }
    }
}
