package app.realm.properties

import ws.loops.common.store.realm.model.RLFeature

/**
 * Descriptor Z marks a primitive getter, so get always boxes the result and set rejects null.
 */
object FeatureEnabledProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLFeature::class.java, "enabled", "getEnabled()Z", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLFeature).enabled
  }

  override fun set(receiver: Any?, value: Any?) {
    // The managed setter checks validity, rejects primary key updates and writes through the native object
    (receiver as RLFeature).enabled = (value as Boolean)
  }
}
