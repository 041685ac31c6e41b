/*
 * The two constructors differ only in parameter order, which fixes kind 0 or kind 1; both branches
 * may run onAction and then hand a new effect object to C.t_2.x1 with the stored scope.
 */
package app.ui.screens3;

import H0.l0_2;
import H0.r1_2;

import app.ui5.ChatTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Two tab-switching actions; kind selects which one runs.
public final class TodosFilterAction implements Function0 {
    public final int kind;
    public final Function0 onAction;
    public final app.jobs.J_2 scope;
    public final r1_2 flagState;
    public final m7.u_2 session;

    public TodosFilterAction(Function0 onAction, app.jobs.J_2 scope, l0_2 flagState, m7.u_2 session) {
        kind = 0;
        this.onAction = onAction;
        this.scope = scope;
        this.flagState = flagState;
        this.session = session;
    }

    public TodosFilterAction(Function0 onAction, app.jobs.J_2 scope, m7.u_2 session, l0_2 flagState) {
        kind = 1;
        this.onAction = onAction;
        this.scope = scope;
        this.session = session;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        app.jobs.J_2 coroutineScope = scope;
        int kind = this.kind;
        r1_2 state = flagState;
        m7.u_2 chatRepository = session;
        Function0 function0 = onAction;
        switch (kind) {
            case 0:
                int indexOf = ((ef.b_2) state.getValue()).indexOf(ChatTab.Todos);
                if (indexOf != -1) {
                    function0.invoke();
                    C.t_2.x1(coroutineScope, null, null, new ScrollToStartLambda(chatRepository, indexOf, null), 3);
                }
                return Unit.INSTANCE;
            default:
                // Kind 1 runs onAction unconditionally and passes the whole tab state, not an
                // index, to ScrollToChatOnLoad.
                function0.invoke();
                C.t_2.x1(coroutineScope, null, null, new ScrollToChatOnLoad(chatRepository, state, null), 3);
                return Unit.INSTANCE;
        }
    }
}
