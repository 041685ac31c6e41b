/*
 * Static wrappers, each forwarding to one Android platform call, so callers reach these calls
 * through one class and never call them directly.
 */
package app.platform.compat;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.view.SurfaceControl;

import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

/**
 * A collection of utilities for allowing compatibility across multiple versions.
 */
public abstract class PlatformCompat {
  public static SurfaceControl.Transaction newSurfaceTransaction() {
    return new SurfaceControl.Transaction();
  }

  public static void setCapturePolicy(AudioAttributes.Builder builder, int value) {
    builder.setAllowedCapturePolicy(value);
  }

  public static void enableSessionTickets(SSLSocket socket) {
    // Always passes true; nothing here turns session tickets off.
    SSLSockets.setUseSessionTickets(socket, true);
  }

  public static boolean bindServiceWithExecutor(
      int flags,
      Context context,
      Intent intent,
      ServiceConnection connection,
      Executor executor) {
    // The wrapper takes flags first, but the platform call wants intent, flags, executor and
    // connection in that order; the boolean is the platform's own result.
    return context.bindService(intent, flags, executor, connection);
  }
}
