/*
 * Callback for execute requests: zzb passes the status, the response and the held task source to
 * AppUtils.setTaskResult, while zzc ignores init responses and leaves that source untouched.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.TaskCompletionSource
import app.recaptcha.ExecuteResponse
import app.recaptcha.InitResponse
import app.utils.AppUtils

class zzj : zzd {
  val zza: TaskCompletionSource<ExecuteResponse>

  constructor(source: TaskCompletionSource<ExecuteResponse>) {
    this.zza = source
  }

  public override fun zzb(status: Status, taskCompletionSource: ExecuteResponse?) {
    AppUtils.setTaskResult(status, taskCompletionSource, zza)
  }

  public override fun zzc(status: Status, taskCompletionSource: InitResponse?) {
  }
}
