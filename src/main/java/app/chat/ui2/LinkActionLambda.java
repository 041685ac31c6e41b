/*
 * Binds a LinkData, a handler and a navigation object, so that invoking the function calls
 * MessageRenderer.openLink with all three. variant selects a switch branch, but each of the three
 * branches makes the identical call with the same arguments. Every invocation returns Unit.
 */
package app.chat.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dispatch3.X0_2;

import ws.loops.app.model.LinkData;

public final class LinkActionLambda implements Function0 {
    public final int variant;
    public final LinkData link;
    public final f1.a_2 linkHandler;
    public final X0_2 navController;

    public LinkActionLambda(LinkData link, f1.a_2 linkHandler, X0_2 navController, int variant) {
        this.variant = variant;
        this.link = link;
        this.linkHandler = linkHandler;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No null checks are made here, so openLink receives the stored references exactly as they
        // were given to the constructor.
        switch (this.variant) {
            case 0:
                MessageRenderer.openLink(this.link, this.linkHandler, this.navController);
                return Unit.INSTANCE;
            case 1:
                MessageRenderer.openLink(this.link, this.linkHandler, this.navController);
                return Unit.INSTANCE;
            default:
                MessageRenderer.openLink(this.link, this.linkHandler, this.navController);
                return Unit.INSTANCE;
        }

    }
}
