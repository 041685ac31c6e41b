/*
 * Chooses which card body to render for a given AgendaState and passes it only the values and
 * callbacks it needs. Each branch of the when matches one state subtype, and each parameter is
 * read by exactly one branch. For any single call, the remaining arguments are ignored, but
 * callers must still supply all of them.
 */
package app.agenda.ui

import androidx.compose.runtime.Composable
import app.agenda.BringYourTeamBanner
import app.agenda.InviteReminder
import app.agenda.WhatsAppImport
import app.agenda.WhatsAppUploading
import app.agenda.WorkingHours2
import app.agenda.AgendaTab
import app.agenda.AgendaState
import java.time.DayOfWeek
import app.model2.WorkingHoursTime
import app.ui.helpers.ComposeHelpers
import app.ui.screens2.ComposeScreens
import app.ui.util.AppUtils
import app.ui.chat.Chat
import app.ui6.ComposeUtils

/**
 * The when is the expression body, so the function returns whatever the chosen branch returns.
 * WhatsAppUploading passes title, latitude, longitude, showDivider and elevation positionally, in
 * that order.
 */
@Composable
fun StackedCardContent(
    cardType:AgendaState,
    onSelectItem: (Int) -> Unit,
    onBannerClick: () -> Unit,
    itemCount: Int,
    onItemClick: () -> Unit,
    iconRes: Int,
    onRemindClick: () -> Unit,
    title: Float,
    latitude: String,
    longitude: Double,
    showDivider: Double,
    elevation: Boolean,
    workingHours: WorkingHoursTime,
    dayOfWeek: DayOfWeek,
    onEditClick: () -> Unit,
    onCloseClick: () -> Unit
) =

    when (cardType) {
        is AgendaTab -> LoopSelection(onSelectItem = onSelectItem)
        is WhatsAppImport -> Chat(onBannerClick)
        is BringYourTeamBanner -> ComposeScreens.InviteOptions(itemCount, onItemClick)
        is InviteReminder -> AppUtils.Icon(iconRes, onRemindClick)
        is WhatsAppUploading -> ComposeHelpers.Uploading(title, latitude, longitude, showDivider, elevation)
        is WorkingHours2 -> ComposeUtils.WorkingHours(
            workingHours = workingHours,
            dayOfWeek = dayOfWeek,
            onEditClick,
            onCloseClick
        )
    }
