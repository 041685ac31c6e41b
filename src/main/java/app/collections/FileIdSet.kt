package app.collections

import kotlinx.collections.immutable.ImmutableSet

/** The ids of the files a files screen has selected (FilesViewModel.selectedFileIds). */
typealias FileIdSet = ImmutableSet<String>
