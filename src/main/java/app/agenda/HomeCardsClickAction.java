/*
 * Suspend lambda run when the home WhatsApp card is clicked; it ignores its argument and branches
 * on the view model's import status. While the upload state is Idle it reports the promotion-click
 * metric and opens the import guide; in any other state it reports the indicator-click metric and
 * opens the chat import screen. create only rebinds the same view model to a new continuation.
 */
package app.agenda;

import analytics2.AnalyticsTracker;

import app.analytics.AnalyticsEvent;
import app.navigation.ChatImportScreenRoute;
import app.navigation.WhatsappChatImportGuideScreen;
import app.navigation2.NavigationManager;
import Vi.UploadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ws.loops.app.viewModel.home.HomeCardsViewModel;

public final class HomeCardsClickAction extends Id.j_2 implements Function2 {
    public final HomeCardsViewModel model;

    public HomeCardsClickAction(HomeCardsViewModel homeCardsViewModel, Gd.a_2 continuation2) {
        super(2, continuation2);
        this.model = homeCardsViewModel;
    }

    @Override
    public final Gd.a_2 create(Object obj, Gd.a_2 continuation2) {
        return new HomeCardsClickAction(this.model, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HomeCardsClickAction) create(obj, (Gd.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Hd.a_2 coroutineSingletons = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(obj);
        // Only Idle leads to the guide; every other upload state sends the user to the import
        // screen, whose route is built with a null argument.
        if (this.model.importStatus.stateFlow.getValue() == UploadState.Idle) {
            ((AnalyticsTracker) this.model.analytics).reportMetric(AnalyticsEvent.WhatsAppChatFeaturePromotionClicked, null);
            NavigationManager.navigate$default(this.model.navigator, WhatsappChatImportGuideScreen.INSTANCE, null, false, 14);
        } else {
            ((AnalyticsTracker) this.model.analytics).reportMetric(AnalyticsEvent.WhatsAppFennoToIndicatorOnMainScreenClicked, null);
            NavigationManager.navigate$default(this.model.navigator, ChatImportScreenRoute.INSTANCE.createRoute(null), null, false, 14);
        }
        return Unit.INSTANCE;
    }
}
