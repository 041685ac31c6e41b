/*
 * Abstract base with no members of its own that combines seven interfaces, so a concrete subclass
 * must implement every abstract method they declare.
 */
package app.theme;

import app.component.ComponentHolder;
import app.lifecycle.AppEntryPoint;
import app.lifecycle.LifecycleCallbacks;
import app.notifications.NotificationCallback;
import app.notifications.NotificationStateListener;
import ws.loops.app.util.glide.AuthzGlideModule;

public abstract class GlideModuleBase implements AppEntryPoint, LifecycleCallbacks, ComponentHolder, Marker2, NotificationCallback, NotificationStateListener, AuthzGlideModule.Callback {
}
