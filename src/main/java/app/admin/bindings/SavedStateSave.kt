package app.admin.bindings

import androidx.lifecycle.SavedStateHandle

/** Keeps [value] under [key], where the view model's saved-state flows read it. */
fun SavedStateHandle.save(value: Any?, key: String) = set(key, value)
