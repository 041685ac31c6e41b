/*
 * Holds the state for the onboarding admin-controls screen. It keeps two settings, phone-number
 * privacy and WhatsApp import, in the SavedStateHandle so they survive process recreation. It also
 * holds the fixed list of rows the screen renders. Constructing it records one screen-entered
 * metrics event.
 */
package ws.loops.app.viewModel.onboarding.adminControls

import admincontrols.AdminControlItem
import admincontrols.FooterItem
import admincontrols.HeaderItem
import admincontrols.PhoneNumberPrivacyItem
import admincontrols.WhatsappImportItem

import analytics.MetricsEvent
import metrics.MetricsProvider

import androidx.lifecycle.SavedStateHandle

import base.BaseViewModel
import base.InterfaceProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow


import kotlinx.collections.immutable.ImmutableList

import kotlinx.collections.immutable.persistentListOf


import model.PhoneNumberPrivacy
import model.WhatsappImportSetting

import app.auth.DispatcherProvider

import storage.AppPreferences

public class AdminControlViewModel public constructor(
    private val metricsProvider: MetricsProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val preferences: AppPreferences,
    private val savedStateHandle: SavedStateHandle,
    interfaceProvider: InterfaceProvider,
) : BaseViewModel(interfaceProvider) {

    /**
     * This is a read-only view of the handle key. It emits the default Public until a
     * PhoneNumberPrivacy is written under "phone_number_privacy_key", so changes must go through
     * the handle, not this flow.
     */
    public val phoneNumberPrivacy: StateFlow<PhoneNumberPrivacy> =
        savedStateHandle.getStateFlow<PhoneNumberPrivacy>("phone_number_privacy_key", PhoneNumberPrivacy.Public)

    /**
     * Follows the same pattern as phoneNumberPrivacy, defaulting to Everyone under
     * "whatsapp_import_key".
     */
    public val whatsappImport: StateFlow<WhatsappImportSetting> =
        savedStateHandle.getStateFlow<WhatsappImportSetting>("whatsapp_import_key", WhatsappImportSetting.Everyone)

    public val isSaving: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    public var retryCount: Int = 0

    /**
     * The row order is fixed: header first, footer last, and the two setting rows between them.
     */
    public val adminControlOptions: ImmutableList<AdminControlItem> =
        persistentListOf<AdminControlItem>(HeaderItem, PhoneNumberPrivacyItem, WhatsappImportItem, FooterItem)

    init {
        metricsProvider.track(MetricsEvent.OnboardingAdminControlsScreenEntered, null)
    }
}
