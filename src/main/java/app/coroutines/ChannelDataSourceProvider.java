/*
 * A deferred lookup that, each time it is invoked, returns one provider from the logged-in
 * component manager, chosen by the variant fixed at construction.
 */
package app.coroutines;

import app.di.LoggedInComponentManager;
import kotlin.jvm.functions.Function0;

public final class ChannelDataSourceProvider implements Function0 {
    public final int variant;
    public final LoggedInComponentManager componentManager;

    public ChannelDataSourceProvider(LoggedInComponentManager loggedInComponentManager, int i) {
        this.variant = i;
        this.componentManager = loggedInComponentManager;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        LoggedInComponentManager loggedInComponentManager = this.componentManager;
        // Variants 0 and 2 both return the outbox provider, 1 gives the profile provider and 3 the
        // settings provider. Any other value, negatives included, falls through to the contacts
        // provider. Nothing is cached, so each call asks the manager again.
        switch (i) {
            case 0:
                return loggedInComponentManager.getOutboxProvider();
            case 1:
                return loggedInComponentManager.getProfileProvider();
            case 2:
                return loggedInComponentManager.getOutboxProvider();
            case 3:
                return loggedInComponentManager.getSettingsProvider();
            default:
                return loggedInComponentManager.getContactsProvider();
        }
    }
}
