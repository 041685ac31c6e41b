package app.ui.badges

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** The mark after a workspace's name: a person for a personal workspace, a lock for a company's. */
@Composable
fun WorkspaceBadge(modifier: Modifier, isPersonal: Boolean) {
    Icon(if (isPersonal) Icons.Filled.Person else Icons.Filled.Lock, contentDescription = null, modifier, tint = AppTheme.colors.accent)
}
