/*
 * Init counterpart of zzg: accept wraps the task source in a zzk callback and sends it with the
 * stored InitRequest through the service's zzd method.
 */
package com.google.android.gms.internal.recaptchabase

import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.tasks.TaskCompletionSource
import app.recaptcha.InitRequest
import app.recaptcha.InitResponse

class zzh : RemoteCall<zzm, InitResponse> {
  val zza: InitRequest

  constructor(initRequest: InitRequest) {
    this.zza = initRequest
  }

  override fun accept(client: zzm, taskCompletionSource: TaskCompletionSource<InitResponse>) {
    val ignored = zzl.zza

    val calllback = zzk(taskCompletionSource)
    val service = client.service as zzf
    service.zzd(calllback, zza)
  }

}
