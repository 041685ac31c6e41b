/*
 * Captures every argument of CompanyLogoScreenKt.CompanyLogoContent so that call can be made again
 * with a Composer: invoke replays the same values, ignores its Integer argument, and passes the
 * saved change and default masks through ComposeUtils.updateChangedFlags.
 */
package app.lambdas.onboarding;

import android.net.Uri;
import app.channel.ErrorMessage;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import runtime.snapshot.ComposeUtils;
import runtime.snapshot.Composer;

public final class ComposableCallLambda implements Function2 {
    public final boolean $allowEditing;
    public final ErrorMessage $colors;
    public final List $companies;
    public final int $maxLines;
    public final Function0 $onBack;
    public final Function0 $onCancel;
    public final Function0 $onConfirm;
    public final Function1 $onQueryChanged;
    public final Function0 $onRetryUpload;
    public final String $title;
    public final Uri $uri;
    /**
     * Change mask from the first call; invoke ORs in the bit 1 before passing it on.
     */
    public final int $$changed;
    /**
     * Default mask, passed to updateChangedFlags without the extra bit.
     */
    public final int $$default;

    public ComposableCallLambda(Uri uri, String str, boolean z, ErrorMessage errorMessage, Function0 function0, Function0 function02, Function0 function03, List list, int i, Function1 function1, Function0 function04, int i2, int i3) {
        this.$uri = uri;
        this.$title = str;
        this.$allowEditing = z;
        this.$colors = errorMessage;
        this.$onCancel = function0;
        this.$onConfirm = function02;
        this.$onRetryUpload = function03;
        this.$companies = list;
        this.$maxLines = i;
        this.$onQueryChanged = function1;
        this.$onBack = function04;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; the Integer second argument is unboxed and
        // dropped, so a null there throws NullPointerException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the change mask gets the extra bit: with $$changed 6 (binary 110) the value handed
        // to updateChangedFlags is 7, while $$default goes in unchanged.
        CompanyLogoScreenKt.CompanyLogoContent(this.$uri, this.$title, this.$allowEditing, this.$colors, this.$onCancel, this.$onConfirm, this.$onRetryUpload, this.$companies, this.$maxLines, this.$onQueryChanged, this.$onBack, composer, ComposeUtils.updateChangedFlags(this.$$changed | 1), ComposeUtils.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
