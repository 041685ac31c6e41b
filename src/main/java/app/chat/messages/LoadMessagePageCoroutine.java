/*
 * Produces one page of messages from four inputs. invoke takes the page number, query text, filter
 * list, sort map and a continuation, stores them in a fresh instance, and runs invokeSuspend.
 * invokeSuspend passes them, together with the context and the view model's selected link
 * previews, to c_2.N, and returns d_2.X0 applied to that result as an Iterable.
 */
package app.chat.messages;

import android.content.Context;
import app.collections.ItemList;
import app.collections.LooperNameMap;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import java.util.LinkedHashMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import ws.loops.app.viewModel.chat.ChatViewModel;

public final class LoadMessagePageCoroutine extends Id.j_2 implements Function5 {
    public final Context context;
    public int page;
    public ItemList filter;
    public String query;
    public LooperNameMap sort;
    public final ChatViewModel viewModel;

    public LoadMessagePageCoroutine(Context context, ChatViewModel chatViewModel, Gd.a_2 continuation) {
        super(5, continuation);
        this.context = context;
        this.viewModel = chatViewModel;
    }

    @Override
    public final Object invoke(Object value, Object value2, Object value3, Object value4, Object value5) {
        LoadMessagePageCoroutine coroutine = new LoadMessagePageCoroutine(context, viewModel, (Gd.a_2) value5);
        // The page may arrive as any Number and is narrowed with intValue; for example, a Long
        // value of 3 becomes the int 3.
        coroutine.page = ((Number) value).intValue();
        coroutine.query = (String) value2;
        coroutine.filter = (ItemList) value3;
        coroutine.sort = (LooperNameMap) value4;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        Hd.a_2 suspended = Hd.a_2.COROUTINE_SUSPENDED;
        Cd.q_2.b(value);
        int i = this.page;
        String str = this.query;
        ItemList itemList = this.filter;
        LooperNameMap looperNameMap = this.sort;
        // The map is read from the view model on each run, not captured at construction, so each
        // page uses the view model's map as it stands at that moment.
        LinkedHashMap selectedLinkPreviews = viewModel.selectedLinkPreviews;
        Object messagePage = c_2.N(context, str, i, itemList, selectedLinkPreviews, looperNameMap);
        return d_2.X0((Iterable) messagePage);
    }
}
