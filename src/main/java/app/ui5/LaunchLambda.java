/*
 * A no-argument function that, each time it is invoked, hands a newly built job object to
 * ChannelUiHelpers.launchWithDefaults on the stored scope. branchType picks the job class: 0
 * builds a SourceRefreshJob and any other value a RefreshCoroutine. Both are built from the same
 * dataHolder and flags with a trailing null.
 */
package app.ui5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.jobs.CoroutineScope;
import state.CoroutineHolder;
import app.ui.ChannelUiHelpers;
import app.ui.layout.RefreshCoroutine;

public final class LaunchLambda implements Function0 {
    public final CoroutineScope scopeHolder;
    public final CoroutineHolder dataHolder;
    public final int flags;
    public final int branchType;

    public LaunchLambda(CoroutineScope scopeHolder, CoroutineHolder dataHolder, int flags, int branchType) {
        this.branchType = branchType;
        this.scopeHolder = scopeHolder;
        this.dataHolder = dataHolder;
        this.flags = flags;
    }

    @Override
    public final Object invoke() {
        switch (this.branchType) {
            case 0:
                // Apart from the job object, both branches pass identical arguments: the scope,
                // two nulls and 3.
                ChannelUiHelpers.launchWithDefaults(
                        this.scopeHolder,
                        null,
                        null,
                        new SourceRefreshJob(this.dataHolder, this.flags, null),
                        3
                );
                return Unit.INSTANCE;

            default:
                ChannelUiHelpers.launchWithDefaults(
                        this.scopeHolder,
                        null,
                        null,
                        new RefreshCoroutine(this.dataHolder, this.flags, null),
                        3
                );
                return Unit.INSTANCE;
        }
    }
}
