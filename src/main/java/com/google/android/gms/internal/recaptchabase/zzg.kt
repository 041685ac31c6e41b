/*
 * Remote call that runs one execute request: when the client invokes accept, it wraps the task
 * source in a zzj callback and passes the callback and the stored request to the client's service.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import app.recaptcha.ExecuteRequest
import app.recaptcha.ExecuteResponse

class zzg : RemoteCall<zzm, ExecuteResponse> {
  val zza: ExecuteRequest

  constructor(executeRequest: ExecuteRequest) {
    this.zza = executeRequest
  }

  override fun accept(client: zzm, taskCompletionSource: TaskCompletionSource<ExecuteResponse>) {
    val ignored = zzl.zza

    val calllback = zzj(taskCompletionSource)
    val service = client.service as zzf
    service.zzc(calllback, zza)
  }

}
