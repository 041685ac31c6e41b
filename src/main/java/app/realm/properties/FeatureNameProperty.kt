package app.realm.properties

import ws.loops.common.store.realm.model.RLFeature

/**
 * Each get or set casts the receiver, so anything other than an RLFeature throws
 * ClassCastException.
 */
object FeatureNameProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLFeature::class.java, "name", "getName()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLFeature).name
  }

  override fun set(receiver: Any?, value: Any?) {
    // The managed setter checks validity, rejects primary key updates and writes through the native object
    (receiver as RLFeature).name = (value as String)
  }
}
