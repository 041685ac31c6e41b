package common

import com.instacart.truetime.time.TrueTimeImpl

/** The app's source of trusted time, synchronised once at start. */
val trueTime = TrueTimeImpl()
