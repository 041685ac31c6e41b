/*
 * Comparator whose direction field picks both the element type and the operand order. Values 0 to
 * 3 read IndexComponent.key, and 4 or any other value reads the b field of p0.B_2. Each key goes
 * through selector.c, and the pair is compared by Fd.a_2.a.
 */
package app.ui.lazy2;

import java.util.Comparator;

public final class IndexComparator implements Comparator {
    public final int direction;
    public final q0.I_2 selector;

    public IndexComparator(q0.I_2 selector, int direction) {
        this.direction = direction;
        this.selector = selector;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int direction2 = this.direction;
        q0.I_2 selector2 = this.selector;
        switch (direction2) {
            case 0:
                return Fd.a_2.a(selector2.c(((IndexComponent) obj).key), selector2.c(((IndexComponent) obj2).key));
            case 1:
                return Fd.a_2.a(selector2.c(((IndexComponent) obj).key), selector2.c(((IndexComponent) obj2).key));
            case 2:
                // Cases 2, 3 and the default pass the operands swapped, reversing the order that
                // cases 0, 1 and 4 give.
                return Fd.a_2.a(selector2.c(((IndexComponent) obj2).key), selector2.c(((IndexComponent) obj).key));
            case 3:
                return Fd.a_2.a(selector2.c(((IndexComponent) obj2).key), selector2.c(((IndexComponent) obj).key));
            case 4:
                return Fd.a_2.a(selector2.c(((p0.B_2) obj).b), selector2.c(((p0.B_2) obj2).b));
            default:
                return Fd.a_2.a(selector2.c(((p0.B_2) obj2).b), selector2.c(((p0.B_2) obj).b));
        }
    }
}
