package library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.model2.FileAttachment
import analytics.AnalyticsEvent
import app.navigation.FilesSummaryDestination
import app.navigation.IxvoMexRoute
import app.navigation.RenreTiaRoute
import app.navigation.TemplateListsSummaryScreen
import ws.loops.app.R
import ws.loops.app.viewModel.library.LibraryViewModel

/**
 * The library (the bottom bar's library tab; written from its caller, LibraryScreenDestination, in its plainest form
 * over LibraryViewModel, as app/library/ui's given composables lay it out: templates, media, other files, then the
 * upcoming tasks while their feature is on). A section shows its items, or its hint while it has none, and nothing
 * while it is loading. The media and files are listed by name (their pictures are not fetched); the files' section
 * opens the files summary (app/library/ui/LibraryClickAction's files entry), the media's the media summary and the
 * templates' the template lists (its media and templates entries), the row below the title the todo summary.
 */
@Composable
fun libraryScreen(model: LibraryViewModel = hiltViewModel()) {
    val templates by model.tasks.collectAsState()
    val media by model.mediaAttachments.collectAsState()
    val files by model.documentAttachments.collectAsState()
    val agenda by model.agenda.collectAsState()
    LazyColumn(Modifier.fillMaxSize().testTag("LibraryScreen")) {
        item { Text(stringResource(R.string.library), Modifier.padding(16.dp)) }
        // app/library/ui/LibraryClickAction's todos entry (0): the todo summary, its event tracked first
        item {
            Text(stringResource(2131887368), Modifier.clickable {
                model.metricsProvider.track(AnalyticsEvent.RenreTiaOpened, null)
                model.navigator.navigate(RenreTiaRoute)
            }.padding(16.dp))
        }
        // LibraryClickAction's templates entry (3): the template lists summary, its event tracked first
        section(R.string.library_templates, R.string.library_templates_empty, templates?.map { it.title }) {
            model.metricsProvider.track(AnalyticsEvent.ListsSummaryOpened, null)
            model.navigator.navigate(TemplateListsSummaryScreen.createRoute(null))
        }
        // LibraryClickAction's media entry (1): the media summary, its event tracked first
        section(R.string.library_media, R.string.library_empty_hint_media, media?.filterIsInstance<FileAttachment>()?.map { it.name }) {
            model.metricsProvider.track(AnalyticsEvent.IxvoMexOpened, null)
            model.navigator.navigate(IxvoMexRoute)
        }
        // LibraryClickAction's files entry (2): the files summary, its event tracked first
        section(R.string.library_non_media, R.string.library_empty_hint_files, files?.filterIsInstance<FileAttachment>()?.map { it.name }) {
            model.metricsProvider.track(AnalyticsEvent.FilesSummaryOpened, null)
            model.navigator.navigate(FilesSummaryDestination)
        }
        agenda?.let { tasks -> section(R.string.library_notifications, R.string.library_notifications_empty, tasks.map { it.getTitle() }) }
    }
}

private fun LazyListScope.section(title: Int, emptyHint: Int, names: List<String>?, onClick: (() -> Unit)? = null) {
    if (names == null) return
    item {
        val modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        Text(stringResource(if (names.isEmpty()) emptyHint else title), modifier.padding(16.dp))
    }
    // the whole section takes the tap, its items too (LibrarySectionItem: the section item is clickable)
    items(names) { name -> Text(name, (if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier).padding(horizontal = 16.dp, vertical = 4.dp)) }
}
