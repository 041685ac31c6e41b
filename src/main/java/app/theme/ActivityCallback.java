/*
 * Keeps the activity it was built with in a final field set once.
 */
package app.theme;

import app.listeners.StateListener;
import ws.loops.app.core.LoopsActivity;

public final class ActivityCallback implements StateListener {

  public final LoopsActivity activity;

  public ActivityCallback(LoopsActivity loopsActivity) {
    this.activity = loopsActivity;
  }
}
