package navigation

import com.ramcosta.composedestinations.result.ResultBackNavigator
import org.joda.time.DateTime

/** The scheduled-time picker's way back: the time picked goes to the screen below. */
typealias ResultNavigator = ResultBackNavigator<DateTime>
