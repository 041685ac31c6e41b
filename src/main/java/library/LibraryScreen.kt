package library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.library.ui.LibraryClickAction
import app.model2.FileAttachment
import app.sync.ControlState
import ws.loops.app.R
import ws.loops.app.viewModel.library.LibraryViewModel

/**
 * The library (the bottom bar's library tab; written from its caller, LibraryScreenDestination, in its plainest form
 * over LibraryViewModel, as app/library/ui's given composables lay it out: templates, media, other files, then the
 * upcoming tasks while their feature is on). A section shows its items, or its hint while it has none, and nothing
 * while it is loading. The media and files are listed by name (their pictures are not fetched). The entries are the
 * given app/library/ui/LibraryClickAction's: the row below the title opens the todo summary (0), the media's section
 * the media summary (1), the files' the files summary (2), the templates' the template lists (3); with no templates and
 * the advanced todos to be bought (Upgradable), the templates' upgrade button opens the upgrade dialog (its list
 * button, 4), as the given templates section's empty state offers it.
 */
@Composable
fun libraryScreen(model: LibraryViewModel = hiltViewModel()) {
    val templates by model.tasks.collectAsState()
    val media by model.mediaAttachments.collectAsState()
    val files by model.documentAttachments.collectAsState()
    val agenda by model.agenda.collectAsState()
    val advancedTodos by model.featureState.collectAsState()
    LazyColumn(Modifier.fillMaxSize().testTag("LibraryScreen")) {
        item { Text(stringResource(R.string.library), Modifier.padding(16.dp)) }
        item { Text(stringResource(2131887368), Modifier.clickable(onClick = LibraryClickAction(model, 0)).padding(16.dp)) }
        section(R.string.library_templates, R.string.library_templates_empty, templates?.map { it.title }, LibraryClickAction(model, 3))
        if (templates?.isEmpty() == true && advancedTodos == ControlState.Upgradable) {
            item { TextButton(onClick = LibraryClickAction(model, 4)) { Text(stringResource(R.string.upgrade)) } }
        }
        section(R.string.library_media, R.string.library_empty_hint_media, media?.filterIsInstance<FileAttachment>()?.map { it.name }, LibraryClickAction(model, 1))
        section(R.string.library_non_media, R.string.library_empty_hint_files, files?.filterIsInstance<FileAttachment>()?.map { it.name }, LibraryClickAction(model, 2))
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
