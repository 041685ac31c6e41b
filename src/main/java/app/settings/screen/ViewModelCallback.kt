/*
 * Wraps one view model method as a one-argument function. The constructor hands n_2 the arity 1,
 * the receiver, the declaring class, the method name and its JVM signature, all chosen from the
 * variant. invoke switches on the same variant and casts receiver to the expected view model, so a
 * receiver of another type throws ClassCastException. Boolean handlers go through invokeToggle,
 * which also chooses its branch by variant.
 */
package app.settings.screen

import android.content.res.Configuration
import androidx.lifecycle.ViewModel
import app.coroutine.launch
import app.ui.util.ViewModelScopes
import app.ui.util2.AppUtils
import kotlin.jvm.internal.n_2
import ws.loops.app.viewModel.WorkingHoursViewModel
import ws.loops.app.viewModel.settings.AccountDetailsViewModel
import ws.loops.app.viewModel.settings.SettingsViewModel
import ws.loops.common.model.WorkingHoursDay
import app.model2.WorkingHoursTime

// Bound references to view model handlers; the variant selects the referenced method
class ViewModelCallback(
    receiver: ViewModel,
    val variant: Int
) : n_2(
    1,
    receiver,
    when (variant) {
        /**
         * Variants 1 and 2 declare SettingsViewModel and 3 to 7 WorkingHoursViewModel; 0 or any
         * other value falls to AccountDetailsViewModel with onValidationUpdate.
         */
        1, 2 -> SettingsViewModel::class.java
        3, 4, 5, 6, 7 -> WorkingHoursViewModel::class.java
        else -> AccountDetailsViewModel::class.java
    },
    when (variant) {
        1 -> "onToggleUiTheme"
        2 -> "onToggleSystemTheme"
        3 -> "setToAlways"
        4 -> "onStartTimeChange"
        5 -> "onEndTimeChange"
        6 -> "onDayClick"
        7 -> "setTimePickerExpanded"
        else -> "onValidationUpdate"
    },
    when (variant) {
        // JVM descriptors: Z is a boolean parameter, L…; an object type, V a void return.
        1 -> "onToggleUiTheme(Z)V"
        2 -> "onToggleSystemTheme(Z)V"
        3 -> "setToAlways(Z)V"
        4 -> "onStartTimeChange(Lws/loops/common/model/WorkingHoursTime;)V"
        5 -> "onEndTimeChange(Lws/loops/common/model/WorkingHoursTime;)V"
        6 -> "onDayClick(Lws/loops/common/model/WorkingHoursDay;)V"
        7 -> "setTimePickerExpanded(Z)V"
        else -> "onValidationUpdate(Z)V"
    },
    0
), (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            // Variants 0 to 3, and any value not matched below, cast the value to Boolean; 4 to 6
            // cast it to a working hours type, so a value of the wrong type throws
            // ClassCastException.
            0 -> invokeToggle(value as Boolean)
            1 -> invokeToggle(value as Boolean)
            2 -> invokeToggle(value as Boolean)
            3 -> invokeToggle(value as Boolean)
            4 -> (receiver as WorkingHoursViewModel).onStartTimeChange(value as WorkingHoursTime)
            5 -> (receiver as WorkingHoursViewModel).onEndTimeChange(value as WorkingHoursTime)
            6 -> (receiver as WorkingHoursViewModel).onDayClick(value as WorkingHoursDay)
            else -> invokeToggle(value as Boolean)
        }
    }

    fun invokeToggle(enabled: Boolean) {
        when (variant) {
            0 -> (receiver as AccountDetailsViewModel).metricsProvider.set(enabled, "IS_SAVE_BUTTON_ENABLED")
            1 -> {
                val viewModel = receiver as SettingsViewModel
                // The preference write runs on the default dispatcher, while the theme is applied
                // at once on the calling thread without waiting for that write.
                ViewModelScopes.scopeOf(viewModel).launch(viewModel.dispatcherProvider.default) {
                    viewModel.repository.settings.encryptedPreferenceStorage.setDarkTheme(enabled)
                }
                if (enabled) {
                    AppUtils.applyDarkTheme(viewModel.context)
                } else {
                    AppUtils.applyLightTheme(viewModel.context)
                }
            }
            2 -> {
                val viewModel = receiver as SettingsViewModel
                val context = viewModel.context
                // True when the configuration's night bits equal UI_MODE_NIGHT_YES. Example:
                // enabled false on a device in night mode stores the preference and applies the
                // dark theme.
                val uiMode =
                    (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                ViewModelScopes.scopeOf(viewModel).launch(viewModel.dispatcherProvider.default) {
                    viewModel.repository.settings.encryptedPreferenceStorage.setUseSystemDarkThemePreference(enabled)
                }
                if (enabled) {
                    AppUtils.applySystemTheme(context)
                } else if (uiMode) {
                    AppUtils.applyDarkTheme(context)
                } else {
                    AppUtils.applyLightTheme(context)
                }
            }
            // Variants 4 to 6 never reach invokeToggle from invoke; 7, values above it and
            // negative values end in the else branch.
            3 -> (receiver as WorkingHoursViewModel).setToAlways(enabled)
            else -> (receiver as WorkingHoursViewModel).isFormValid.set(enabled, "time_picker_expanded")
        }
    }
}
