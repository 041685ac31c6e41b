/*
 * Mirror of zzj for init requests: zzc passes the status, the InitResponse and the held task
 * source to AppUtils.setTaskResult, while zzb drops execute responses without touching that
 * source.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import app.recaptcha.ExecuteResponse
import app.recaptcha.InitResponse
import app.utils.AppUtils

class zzk : zzd {
  val zza: TaskCompletionSource<InitResponse>

  constructor(source: TaskCompletionSource<InitResponse>) {
    this.zza = source
  }

  public override fun zzb(status: Status, taskCompletionSource: ExecuteResponse?) {
  }

  public override fun zzc(status: Status, taskCompletionSource: InitResponse?) {
    AppUtils.setTaskResult(status, taskCompletionSource, zza)
  }
}
