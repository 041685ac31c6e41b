/*
 * Resets the activity's inAppUpdateRequestShown flag to false whenever the dialog it listens to is
 * dismissed.
 */
package app.theme;

import android.content.DialogInterface;

import ws.loops.app.core.LoopsActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {

  public final LoopsActivity activity;

  public ActivityDismissListener(LoopsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Runs on every dismissal, including one caused by cancelling.
    this.activity.inAppUpdateRequestShown = false;
  }
}
