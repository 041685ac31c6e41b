package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.channel.MessageMetadata;
import app.chat.ui2.QuotedMessage;
import app.collections.LooperNameMap;
import screens.RealmTypeRegistry;
import ui.TodoScreenKt;
import ws.loops.app.viewModel.TodoViewModel;
import ws.loops.common.model.Message;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object action;
    public final Object context;
    public final Object root;
    public final Object manager;
    public final Object operator;
    public final Object target;
    public final Object index;
    public final int changed;
    public final int defaultFlags;

    /**
     * This typed constructor serves ScreenContent only. It fixes kind at 0 and stores its
     * arguments in a different field order: the Function3 goes to index and the second Function2
     * goes to root, matching the casts in case 0.
     */
    public ScreenContentLambda(T0.r_2 modifier20, Function2 function20, T0.d_2 alignmentRef0, Function3 function30, T0.d_2 alignmentRef1, Function2 function21, T0.d_2 alignmentRef2, int v, int v1) {
        this.kind = 0;
        this.action = modifier20;
        this.context = function20;
        this.manager = alignmentRef0;
        this.index = function30;
        this.operator = alignmentRef1;
        this.root = function21;
        this.target = alignmentRef2;
        this.changed = v;
        this.defaultFlags = v1;
    }

    /**
     * This general constructor serves kinds 1 and 2. The six Objects fill action, context, root,
     * manager, operator and target in order, and the Function0 goes to index. Case 0 expects the
     * field layout of the other constructor instead.
     */
    public ScreenContentLambda(Object object0, Object object1, Object object2, Object object3, Object object4, Object object5, Function0 function00, int v, int v1, int v2) {
        this.kind = v2;
        this.action = object0;
        this.context = object1;
        this.root = object2;
        this.manager = object3;
        this.operator = object4;
        this.target = object5;
        this.index = function00;
        this.changed = v;
        this.defaultFlags = v1;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        switch(this.kind) {
            case 0: {
                ((Number)object1).getClass();
                // changed gets its lowest bit set before H0.t_2.s, so 0 becomes 1, while
                // defaultFlags passes unchanged; every branch does the same.
                RealmTypeRegistry.ScreenContent(((T0.r_2)this.action), ((Function2)this.context), ((T0.d_2)this.manager), ((Function3)this.index), ((T0.d_2)this.operator), ((Function2)this.root), ((T0.d_2)this.target), ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Number)object1).getClass();
                QuotedMessage.QuotedMessageContent(((Message)this.action), ((String)this.context), ((String)this.root), ((Z0.s_2)this.manager), ((LooperNameMap)this.operator), ((MessageMetadata)this.target), ((Function0)this.index), ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Number)object1).getClass();
                TodoScreenKt.TodoScreenContent(((TaskIdentity)this.action), ((TodoViewModel)this.context), ((ob.h_2)this.root), ((ob.h_2)this.manager), ((ob.h_2)this.operator), ((Function1)this.target), ((Function0)this.index), ((H0.o_2)object0), H0.t_2.s(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
