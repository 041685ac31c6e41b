/*
 * Draws a row of tabs titled by the keys of tabCounts. Each tab shows how many entries its list
 * holds and is marked selected when pagerState.j() equals its position. A non-zero kind wraps a
 * kind-0 copy of itself, built from the same pager, map and callback, inside app.ui6.L_2.m, and
 * that inner copy does the drawing. Per-tab values sit in composer slots and are rebuilt when the
 * h or f checks on tabCounts, the count or the callback return true, or when the slot is empty.
 */
package app.sheet;

import Dd.L_2;

import E0.y_2;

import app.chat.message.SwitchableContent;
import app.theme.DefaultContentColorProvider;
import app.theme.ThemeTokens3;
import app.ui5.IndexedCallback;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import m8.e1_2;

import app.channel2.y3_2;

public final class TabListContent implements Function2 {
    public final int kind;
    public final Map tabCounts;
    public final m7.u_2 pagerState;
    public final Function1 onTabSelected;

    // kind 0 draws the tabs, any other kind provides the text style around them
    public TabListContent(int kind, m7.u_2 pagerState, Map tabCounts, Function1 onTabSelected) {
        this.kind = kind;
        this.tabCounts = tabCounts;
        this.pagerState = pagerState;
        this.onTabSelected = onTabSelected;
    }

    /**
     * Both kinds begin with the same early return when the low two bits of changed equal 2 and I()
     * returns true.
     */
    public final void renderTabs(H0.o_2 composer, int changed) {
        switch (kind) {
            case 0: {
                if ((changed & 3) == 2) {
                    H0.s_2 composerImpl = (H0.s_2) composer;
                    if (composerImpl.I()) {
                        composerImpl.Y();
                        return;
                    }
                }

                H0.s_2 composerImpl = (H0.s_2) composer;
                composerImpl.e0(1307322475);
                Object rm = composerImpl.T();
                I8.f_2 empty = H0.n_2.a;
                // The shared modifier is built only while the slot is empty, so every tab reuses
                // one instance across passes.
                if (rm == empty) {
                    rm = androidx.compose.foundation.layout.a_2.x(
                            androidx.compose.foundation.layout.d_2.b(T0.o_2.b, 0.0F, ReactionsUi.itemSpacing,
                                    1), 0.0F, ThemeTokens3.dp4, 1);
                    composerImpl.o0(rm);
                }
                T0.r_2 modifier = (T0.r_2) rm;
                composerImpl.s(false);

                composerImpl.e0(1307329230);
                boolean z = composerImpl.h(tabCounts);
                Object list = composerImpl.T();
                if (z || list == empty) {
                    // Tab order follows the list L_2.v0 builds from keySet(), so it depends on the
                    // map's iteration order.
                    list = L_2.v0((Iterable) tabCounts.keySet());
                    composerImpl.o0(list);
                }
                List titles = (List) list;
                composerImpl.s(false);

                // The count is fixed before the loop, from the cached title list.
                int size = titles.size();

                int index = 0;
                while (index < size) {
                    String title = (String) titles.get(index);

                    // This per-tab group is keyed from index and title, and is paired with the
                    // s(false) call at the end of each pass.
                    composerImpl.c0(-40936439, composerImpl.K(index, title));

                    boolean extracted = (pagerState.j() == index) ? true : false;

                    composerImpl.e0(-40933100);

                    z = composerImpl.h(tabCounts);
                    Object obj = composerImpl.T();
                    if (z || obj == empty) {
                        // A title mapped to null counts as 0, and a title mapped to a
                        // three-element list counts as 3.
                        List titleList = (List) tabCounts.get(title);
                        obj = titleList != null ? Integer.valueOf(titleList.size()) : 0;
                        composerImpl.o0(obj);
                    }
                    int num = e1_2.f((Number) obj, composerImpl, false, -40929626);

                    z = composerImpl.f(num);
                    Object countStr = composerImpl.T();
                    if (z || countStr == empty) {
                        // Zero gives an empty label rather than a digit, while 12 gives "12".
                        countStr = num == 0 ? "" : String.valueOf(num);
                        composerImpl.o0(countStr);
                    }
                    String str2 = (String) countStr;
                    composerImpl.s(false);

                    composerImpl.e0(-40910129);
                    z = composerImpl.h(this.onTabSelected);

                    z = z | composerImpl.f(index);
                    obj = composerImpl.T();
                    if (z || obj == empty) {
                        // The callback captures this tab's position along with 5. It is rebuilt
                        // when onTabSelected or the index checks return true.
                        obj = new IndexedCallback(index, 5, this.onTabSelected);
                        composerImpl.o0(obj);
                    }
                    Function0 func0 = (Function0) obj;
                    composerImpl.s(false);

                    // Built fresh on each pass rather than cached; it carries the title, the count
                    // label and the selection flag.
                    SwitchableContent conv = new SwitchableContent(title, str2, extracted);

                    y3_2.a(extracted, func0, modifier, false, P0.n_2.c(-182319196, conv, composerImpl), null, null,
                            0L, 0L, composerImpl, 24960, 488);
                    composerImpl.s(false);
                    index = index + 1;
                }
                return;
            }

            default:
                if ((changed & 3) == 2) {
                    H0.s_2 composerImpl = (H0.s_2) composer;
                    if (composerImpl.I()) {
                        composerImpl.Y();
                        return;
                    }
                }

                // The inner kind-0 instance shares this object's pager, map and callback, so the
                // tabs drawn inside always match this object's data.
                app.ui6.L_2.m(y_2.a.b(DefaultContentColorProvider.INSTANCE),
                        P0.n_2.c(476631347, new TabListContent(0, this.pagerState, this.tabCounts,
                                this.onTabSelected), composer), composer, 56);
                return;
        }
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Both kinds go to renderTabs, which branches on kind itself.
        switch (kind) {
            case 0:
                renderTabs((H0.o_2) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            default:
                renderTabs((H0.o_2) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
        }
    }
}
