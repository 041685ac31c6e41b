/*
 * Returns the current result of viewModel.j() on each call. Both kind branches make the same call,
 * so kind does not change the returned value.
 */
package app.ui5;

import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    public final int kind;
    public final m7.u_2 viewModel;

    public StateValueSupplier(m7.u_2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return this.viewModel.j();
            default:
                return this.viewModel.j();
        }
    }
}
