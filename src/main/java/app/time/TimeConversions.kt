/*
 * Converts amounts between TimeUnits through each unit's timeUnit.convert.
 */
package app.time

object TimeConversions {
  @JvmStatic
  fun convertDouble(
      value: Double,
      sourceUnit: TimeUnits,
      targetUnit: TimeUnits
  ): Double {
    val ratio = targetUnit.timeUnit.convert(
        /* duration = */ 1,
        /* unit = */ sourceUnit.timeUnit
    )
    // A zero ratio means one source unit is smaller than one target unit, so the value is divided
    // instead; milliseconds to seconds gives 2500 / 1000 = 2.5, while seconds to milliseconds
    // multiplies 2.5 by 1000.
    return if (ratio > 0) {
      value * ratio
    } else {
      val inverseRatio = sourceUnit.timeUnit.convert(
          /* duration = */ 1,
          /* unit = */ targetUnit.timeUnit
      )
      value / inverseRatio
    }
  }

  /**
   * Long results come straight from convert, so 2500 ms becomes 2 seconds.
   */
  @JvmStatic
  fun convertLong(
      value: Long,
      sourceUnit: TimeUnits,
      targetUnit: TimeUnits
  ): Long = targetUnit.timeUnit.convert(
      /* duration = */ value,
      /* unit = */ sourceUnit.timeUnit
  )
}
