/*
 * Client builder that ignores the API options and returns a new zzm made from the context, looper,
 * client settings and both connection listeners. zzg and zzh are typed to run against zzm clients,
 * so their accept methods rely on the service that a zzm exposes.
 */
package com.google.android.gms.internal.recaptchabase

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.api.a_2
import com.google.android.gms.common.api.d_2
import com.google.android.gms.common.api.g_2
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.ClientSettings

class zzi : a_2<g_2, d_2>() {
  override fun buildClient(
    context: Context,
    looper: Looper,
    commonSettings: ClientSettings,
    apiOptions: d_2,
    connectedListener: ConnectionCallbacks,
    connectionFailedListener: OnConnectionFailedListener,
  ): g_2 {
    return zzm(context, looper, commonSettings, connectedListener, connectionFailedListener)
  }
}
