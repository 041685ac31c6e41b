/*
 * Continuation for the view model's resetImportProgress suspend call; on resume it records the
 * result, sets the top bit of stateBits and re-enters resetImportProgress with false and itself.
 */
package app.agenda;

import ws.loops.app.viewModel.home.HomeCardsViewModel;

public final class HomeCardsContinuation extends Id.c_2 {
    public final HomeCardsViewModel model;
    public int stateBits;
    public Object result;
    public HomeCardsViewModel cachedModel;

    public HomeCardsContinuation(HomeCardsViewModel homeCardsViewModel, Gd.a_2 continuation2) {
        super(continuation2);
        this.model = homeCardsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= 0x80000000;
        return this.model.resetImportProgress(false, this);
    }
}
