/*
 * A composable body that hosts the category list in LazyListHost.LazyList. On each pass that is
 * not skipped, it reads or creates two cached values, a list modifier and a boolean MutableState.
 * It then reuses or rebuilds a CategoryListContent lambda, depending on whether any compared
 * capture changed, and hands that lambda to LazyList as its content. The twenty-one captured
 * fields are only read, never changed.
 */
package app.ui.categories;

import runtime.snapshot.Composer;
import runtime.snapshot.ComposerEmpty;
import runtime.snapshot.ComposerImpl;
import runtime.snapshot.MutableState;
import runtime.snapshot.StructuralEqualityPolicy;

import markers.EmptyMarker;

import remember.RememberSaveable;

import com.bumptech.glide.e_2;

import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.d_2;

import app.ui.lazy2.AppDefaults;
import app.ui.lazy2.LazyListHost;

import app.collections.ChannelItems;

import app.reorderable.TodoListState;

import app.functional.Modifier2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that shows the category list in a lazy list.
 */
public final class ScreenContent implements Function2 {
    public final AppDefaults account;
    public final Function1 success;
    public final boolean iconColor;
    public final List isLoading;
    public final String navController;
    public final int feedAlignment;
    public final boolean contacts;
    public final String onClick;
    public final ChannelItems teams;
    public final String modifier;
    public final Function1 showDiscardDialog;
    public final Function2 contentType;
    public final Function1 name;
    public final Function1 onNewClick;
    public final Function1 cells;
    public final List description;
    public final TodoListState title;
    public final ChannelItems deepLink;
    public final MutableState key;
    public final MutableState index;
    public final Modifier2 outerModifier;

    public ScreenContent(AppDefaults account, Function1 success, boolean iconColor, List isLoading, String navController, int feedAlignment, boolean contacts, String onClick, ChannelItems teams, String modifier, Function1 showDiscardDialog, Function2 contentType, Function1 name, Function1 onNewClick, Function1 cells, List description, TodoListState title, ChannelItems deepLink, MutableState key, MutableState index, Modifier2 outerModifier) {
        this.account = account;
        this.success = success;
        this.iconColor = iconColor;
        this.isLoading = isLoading;
        this.navController = navController;
        this.feedAlignment = feedAlignment;
        this.contacts = contacts;
        this.onClick = onClick;
        this.teams = teams;
        this.modifier = modifier;
        this.showDiscardDialog = showDiscardDialog;
        this.contentType = contentType;
        this.name = name;
        this.onNewClick = onNewClick;
        this.cells = cells;
        this.description = description;
        this.title = title;
        this.deepLink = deepLink;
        this.key = key;
        this.index = index;
        this.outerModifier = outerModifier;
    }

    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ComposerImpl skipComposer;
        // The body is skipped only when the low two bits of p2 equal 2 and the composer reports it
        // is skipping. For example, p2 = 2 or 6 may skip, while p2 = 3 always composes.
        if ((((Number) p2).intValue() & 3) == 2 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each startReplaceGroup on this path is closed by an end(false). Edits between them
            // must keep that pairing so the cached slots line up on the next pass.
            composerImpl.startReplaceGroup(49728731);
            Object it = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.empty;
            // ComposerEmpty.empty marks a slot that has never been filled. The modifier is built
            // from ExpandedHeight only at that point, so a later change to ExpandedHeight does not
            // reach an instance that is already composed.
            if (it == empty) {
                it = a_2.z(d_2.c, 0.0F, CategoryComposablesKt.ExpandedHeight, 0.0F, 0.0F, 13);
                composerImpl.updateRememberedValue(it);
            }
            Modifier2 listModifier = (Modifier2) it;
            // The returned value is treated like a cached slot. When it is the empty marker, a new
            // MutableState is made with Boolean.FALSE and StructuralEqualityPolicy.INSTANCE and
            // stored, so isLocal keeps its value across later passes.
            Object it2 = RememberSaveable.restartGroup(composerImpl, false, 49734574);
            if (it2 == empty) {
                it2 = e_2.B0(Boolean.FALSE, StructuralEqualityPolicy.INSTANCE);
                composerImpl.updateRememberedValue(it2);
            }
            MutableState isLocal = (MutableState) it2;
            composerImpl.end(false);
            composerImpl.startReplaceGroup(49746451);

            // Bitwise | rather than || makes every changed call run on each pass, whatever the
            // earlier calls returned. key, index and outerModifier are not compared, so a change
            // to only those reuses the cached content lambda.
            boolean changed = composerImpl.changed(this.success) | composerImpl.changedBoolean(this.iconColor)
                    | composerImpl.changedInstance(this.isLoading) | composerImpl.changed(this.navController)
                    | composerImpl.changedInt(this.feedAlignment) | composerImpl.changedBoolean(this.contacts)
                    | composerImpl.changed(this.onClick) | composerImpl.changed(this.teams)
                    | composerImpl.changed(this.modifier) | composerImpl.changed(this.showDiscardDialog)
                    | composerImpl.changed(this.contentType) | composerImpl.changed(this.name)
                    | composerImpl.changed(this.onNewClick) | composerImpl.changed(this.cells)
                    | composerImpl.changedInstance(this.description) | composerImpl.changed(this.title)
                    | composerImpl.changed(this.deepLink);

            Object value = composerImpl.rememberedValue();
            // The lambda is rebuilt on the first pass or when any compared capture changed.
            // isLocal is passed in so the content shares the cached state.
            if (changed || value == empty) {
                value = new CategoryListContent(this.iconColor, this.isLoading, this.description, this.contacts, this.deepLink, this.success, isLocal, this.key, this.index, this.navController, this.feedAlignment, this.onClick, this.teams, this.modifier, this.showDiscardDialog, this.contentType, this.name, this.onNewClick, this.cells, this.title, this.outerModifier);
                composerImpl.updateRememberedValue(value);
            }
            Function1 content = (Function1) value;
            composerImpl.end(false);
            // listModifier and account come from outside the cached lambda. The other arguments
            // are fixed constants, including the trailing ints 6 and 252, passed as written.
            LazyListHost.LazyList(listModifier, this.account, null, false, null, null, null, false, content, composerImpl, 6, 252);
        }

        return Unit.INSTANCE;
    }
}
