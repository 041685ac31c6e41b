package clock

import org.joda.time.LocalDate

/** Today's date on this device. */
object DateProvider {
    fun today(): LocalDate = LocalDate.now()
}
