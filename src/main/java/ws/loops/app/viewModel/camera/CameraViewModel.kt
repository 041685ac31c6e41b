/*
 * Backs a camera screen: it decodes its settings from the route stored in the saved state, tracks
 * camera, audio and media permission state, and handles each captured file. A capture is either
 * added to a saved-state list when multi-capture mode is on, returned to the previous screen, or
 * sent to a preview screen. Preview navigation merges the selected captured items with MediaStore
 * rows looked up by the selected ids, then copies captions back from the route's items.
 * Saved-state keys hold most shared state and are exposed as state flows that the permission
 * handlers and capture handler write through. The orientation listener is enabled during
 * construction and disabled in onCleared.
 */
package ws.loops.app.viewModel.camera

import activity.ActivityProvider
import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import base.BaseViewModel
import camera.CameraOrientationListener
import camera.CaptureType
import camera.CapturedFileData
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import lifecycle.AppLifecycleObserver
import logging.Logger
import media.MediaItem
import media.MediaSource
import media.MediaType
import metrics.MetricsEvent
import metrics.MetricsProvider
import navigation.Navigator
import org.joda.time.DateTime
import paging.MediaPagingConfig
import paging.MediaStorePagingSource
import permissions.hasMediaImagesPermission
import permissions.hasMediaVideoPermission
import preview.MediaPreviewScreen
import routes.CameraRoute
import routes.MediaPreviewMode
import routing.decodeRoute
import utils.toStateFlow
import ws.loops.app.R

class CameraViewModel(
    context: Context,
    activityProvider: ActivityProvider,
    navigator: Navigator,
    val savedStateHandle: SavedStateHandle,
    val metricsProvider: MetricsProvider,
    val dispatcherProvider: DispatcherProvider,
    val lifecycleObserver: AppLifecycleObserver
): BaseViewModel(context, activityProvider, navigator) {

    /**
     * Each route value is decoded once at construction. A null channel id makes navigateToPreview
     * fail and show its error message.
     */
    val channelId: String? = decodeRoute(CameraRoute::class.java, savedStateHandle).channelId

    val returnsCapturedFile = decodeRoute(CameraRoute::class.java, savedStateHandle).returnsCapturedFile
    val allowsSharing = decodeRoute(CameraRoute::class.java, savedStateHandle).allowsSharing

    val initialItems = decodeRoute(CameraRoute::class.java, savedStateHandle).items
    val allowsMultipleSelection = decodeRoute(CameraRoute::class.java, savedStateHandle).allowsMultipleSelection
    val isLimitedSelection = decodeRoute(CameraRoute::class.java, savedStateHandle).isLimitedSelection
    /**
     * Stored under a saved-state key so it survives process recreation. It defaults to true only
     * when the route enables multi-capture and the selection is limited, and this class never
     * writes the key.
     */
    val multiCaptureMode = savedStateHandle.getStateFlow(
        "CAMERA_SCREEN_MULTI_CAPTURE_MODE",
        decodeRoute(CameraRoute::class.java, savedStateHandle).multiCaptureEnabled && isLimitedSelection
    )
    /**
     * A plain mutable flow, so unlike the saved-state flows it starts again from the route value
     * after recreation.
     */
    val initialSelectionState =
        MutableStateFlow(decodeRoute(CameraRoute::class.java, savedStateHandle).initialSelection)

    val cameraPermissionGranted = savedStateHandle.getStateFlow("CAMERA_PERMISSION_GRANTED", false)
    val audioPermissionGranted = savedStateHandle.getStateFlow("AUDIO_PERMISSION_GRANTED", false)

    /**
     * True when either the images or the video permission is held. It is not saved-state backed,
     * so it reads false until refreshPermissions or onPermissionsResult sets it.
     */
    val mediaImagesPermissionGranted = MutableStateFlow(false)

    /**
     * The raw route flag, not combined with isLimitedSelection as multiCaptureMode is.
     */
    val multiCaptureFlag = MutableStateFlow(decodeRoute(CameraRoute::class.java, savedStateHandle).multiCaptureEnabled)

    /**
     * Set true by setCameraPermissionPending, and set back to false by onPermissionsResult
     * whenever any handled permission is granted.
     */
    val cameraPermissionHandled = MutableStateFlow(false)
    val cameraPermissionRejected = MutableStateFlow(false)

    /**
     * Feeds recentItemsFlow below: for counter values 0, 3, 5 the scan emits the seed (0, 0), then
     * (0, 0), (0, 3) and (3, 5), so each pair holds the earlier and the current count.
     */
    val pageCounter = MutableStateFlow(0)

    // Pairs the previous value with the latest one
    val recentItemsFlow = pageCounter
        .scan(Pair(0, 0)) { previous, value -> Pair(previous.second, value) }
        .toStateFlow(viewModelScope, Pair(0, 0))

    /**
     * The factory builds a new MediaStorePagingSource each time the pager needs one, and cachedIn
     * keeps loaded pages for as long as the view model scope lives.
     */
    val pagedItems = Pager(
        config = MediaPagingConfig(),
        pagingSourceFactory = { MediaStorePagingSource(context) }
    ).flow.cachedIn(viewModelScope)

    /**
     * Starts with only the route items from the camera or an edit, or null when the route has no
     * items. MediaStore route items are left out here, but their ids stay in selectedItemIds so
     * navigateToPreview can fetch them again.
     */
    val itemsToShare = savedStateHandle.getStateFlow(
        "CAMERA_SCREEN_ITEMS_TO_SHARE",
        initialItems?.filter {
            it.source == MediaSource.Camera || it.source == MediaSource.Edited
        }?.toList()
    )
    /**
     * Starts with the ids of every route item, MediaStore ones included, or empty when the route
     * has no items.
     */
    val selectedItemIds = savedStateHandle.getStateFlow(
        "CAMERA_SCREEN_SELECTED_ITEMS_IDS",
        initialItems?.map { it.id } ?: emptyList()
    )

    val orientationListener = CameraOrientationListener(context, this)

    /**
     * Each resume re-reads the permissions, so grants changed outside the app are picked up.
     * Enabling orientation is wrapped in runCatching so a failure is only logged and does not stop
     * construction.
     */
    init {
        metricsProvider.logEvent(MetricsEvent.CameraScreenEntered, null)
        viewModelScope.launch {
            lifecycleObserver.onResume.collect { refreshPermissions() }
        }
        runCatching {
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable()
            } else {
                Logger.debug("can't detect orientation")
            }
        }.onFailure {
            Logger.error(it, "Failed to enable orientation listener")
        }
    }

    /**
     * Returns success with an empty list for no ids, which also avoids building an empty IN
     * clause. Any query or cursor error is returned as a failure, not thrown.
     */
    fun queryMediaItems(ids: List<String>): Result<List<MediaItem>> {
        if (ids.isEmpty()) {
            return Result.success(emptyList())
        }

        return runCatching {
            val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Files.getContentUri("external")
            }

            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.DATE_ADDED
            )

            // One placeholder per id, bound through the selection arguments
            val selection = MediaStore.Files.FileColumns._ID + " IN (" + ids.joinToString(",") { "?" } + ")"
            // With ids ["12", "40"] the selection is "_id IN (?,?)" and the two ids are bound as
            // arguments, never spliced into the SQL.
            val selectionArgs = ids.toTypedArray()
            val sortOrder = MediaStore.Files.FileColumns.DATE_ADDED + " DESC"

            val items = ArrayList<MediaItem>()

            // A null cursor leaves the list empty, and use closes the cursor once the loop ends.
            context.contentResolver.query(contentUri, projection, selection, selectionArgs, sortOrder).use { cursor ->
                cursor?.let {
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    val mediaTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE)
                    val dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)

                    while (cursor.moveToNext()) {
                        val mediaId = cursor.getString(idColumn)
                        // The row's content URI is the volume URI with the numeric id appended,
                        // and it becomes the item's local path.
                        val currentUri = ContentUris.withAppendedId(contentUri, cursor.getLong(idColumn))
                        val mediaTypeInteger = cursor.getInt(mediaTypeColumn)
                        val dateAdded = cursor.getLong(dateAddedColumn)

                        // Rows of any other media type are logged and skipped by continue, so the
                        // result can be shorter than ids.
                        val type = when (mediaTypeInteger) {
                            MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE -> MediaType.Image
                            MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO -> MediaType.Video
                            else -> {
                                Logger.warn("Unsupported media type: $mediaTypeInteger")
                                continue
                            }
                        }

                        // Results keep the newest-first order of the sort on the date added.
                        val mediaItem = MediaItem(
                            id = mediaId.toString(),
                            localPath = currentUri.toString(),
                            type = type,
                            source = MediaSource.MediaStore,
                            // DATE_ADDED is stored in seconds
                            localDate = DateTime(dateAdded * 1000)
                        )

                        items.add(mediaItem)
                    }
                }
            }
            items
        }
    }

    /**
     * Three outcomes: in multi-capture mode the capture is stored and selected; otherwise it is
     * returned to the caller or opened in preview.
     */
    fun onMediaCaptured(data: CapturedFileData) {
        val type = when (data.type) {
            CaptureType.IMAGE -> MediaType.Image
            CaptureType.VIDEO -> MediaType.Video
        }
        val source = MediaSource.Camera

        val path = data.path
        val mediaItem = MediaItem(
            localPath = path,
            type = type,
            source = source
        )

        if (multiCaptureMode.value) {
            // The new capture goes to the front of the list, while its id is appended to the end
            // of the selection. Both lists are written back through the saved-state keys so their
            // flows emit.
            val items = itemsToShare.value.orEmpty().toMutableList()
            items.add(0, mediaItem)
            savedStateHandle["CAMERA_SCREEN_ITEMS_TO_SHARE"] = items
            val updatedSelection = selectedItemIds.value.toMutableList().apply {
                add(mediaItem.id)
            }
            savedStateHandle["CAMERA_SCREEN_SELECTED_ITEMS_IDS"] = updatedSelection
        } else {
            // The caller receives the raw CapturedFileData under this key instead of a MediaItem.
            if (returnsCapturedFile) {
                navigator.navigateBackWithResult("CAPTURED_FILE_DATA", data)
            } else {
                navigateToPreview(mediaItem)
            }
        }
    }

    /**
     * All steps run inside runCatching: a null channel id, an empty item list or a navigation
     * error is logged and shown to the user as a single error message.
     */
    fun navigateToPreview(mediaItem: MediaItem) {
        metricsProvider.logEvent(MetricsEvent.CameraScreenCameraModeChanged, null)
        runCatching {
            val requiredChannelId = requireNotNull(channelId) { "Channel id is null" }
            val isMultiCapture = multiCaptureMode.value

            // In multi-capture mode only stored captured or edited items whose id is selected are
            // used; otherwise just the given item.
            val selectedItems = when (isMultiCapture) {
                true -> itemsToShare.value?.let { items ->
                    items.filter { it.id in selectedItemIds.value }.toList()
                }
                false -> listOf(mediaItem)
            }

            // A failed MediaStore lookup is logged and treated as empty, so the preview can still
            // open with the captured items alone.
            val mediaStoreItems = queryMediaItems(selectedItemIds.value).getOrElse {
                Logger.error(it, "Failed to get items to share from media store")
                emptyList()
            }

            // distinctBy keeps the first item with each id, so a captured item wins over a
            // MediaStore row with the same id: [A(1)] plus [B(2), A'(1)] gives [A, B]. An empty
            // result throws and is caught below.
            val combinedItems = (selectedItems ?: emptyList()) + mediaStoreItems
            val itemsToPreview = combinedItems
                .distinctBy { it.id }.also {
                if (it.isEmpty()) throw IllegalArgumentException("No items to share")
            }.toMutableList()

            // Captions come only from route items with a non-blank caption, since queryMediaItems
            // does not set one on the rows it builds.
            val captionedItems = (initialItems ?: emptyList()).filter {
                it.caption.isNullOrBlank().not()
            }.toMutableList()

            captionedItems.forEach { item ->
                val previewIndex = itemsToPreview.indexOfFirst { it.id == item.id }
                // A captioned route item with no match in the preview list is skipped.
                if (previewIndex != -1) {
                    itemsToPreview[previewIndex] = itemsToPreview[previewIndex].copy(
                        caption = item.caption
                    )
                }
            }

            // The single channel id and the items are passed as ArrayLists for the route.
            navigator.navigate(
                MediaPreviewScreen.createRoute(
                    arrayListOf(requiredChannelId),
                    ArrayList(itemsToPreview),
                    MediaPreviewMode.Camera,
                    allowsSharing = allowsSharing
                )
            )
        }.onFailure { e ->
            Logger.error(e, "Failed to navigate to MediaPreviewScreen")
            showError(R.string.err_camera_navigate_to_preview)
        }
    }

    /**
     * This writes the current grant state of each permission into the saved-state keys. It runs on
     * the main thread from the resume collector.
     */
    fun refreshPermissions() {
        // The saved-state keys are overwritten with the current system state. The combined media
        // flag is also replaced outright, unlike in onPermissionsResult where it can only turn
        // true.
        val appContext = context
        val cameraGranted = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        savedStateHandle["CAMERA_PERMISSION_GRANTED"] = cameraGranted
        savedStateHandle["AUDIO_PERMISSION_GRANTED"] = ContextCompat.checkSelfPermission(
            appContext,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        savedStateHandle["MEDIA_IMAGES_PERMISSION_GRANTED"] = appContext.hasMediaImagesPermission()
        savedStateHandle["MEDIA_VIDEO_PERMISSION_GRANTED"] = appContext.hasMediaVideoPermission()
        mediaImagesPermissionGranted.update {
            appContext.hasMediaImagesPermission() || appContext.hasMediaVideoPermission()
        }
    }

    /**
     * Only permissions present in the map are touched, and the rest keep their state. Any grant
     * clears cameraPermissionHandled.
     */
    fun onPermissionsResult(grantedMap: Map<String, Boolean>) {
        // A camera denial marks the rejection and leaves the screen.
        grantedMap[Manifest.permission.CAMERA]?.let {
            if (it) {
                cameraPermissionHandled.update { false }
                savedStateHandle["CAMERA_PERMISSION_GRANTED"] = true
                metricsProvider.logEvent(MetricsEvent.CameraPermissionApproved, null)
            } else {
                cameraPermissionRejected.update { true }
                savedStateHandle["CAMERA_PERMISSION_GRANTED"] = false
                metricsProvider.logEvent(MetricsEvent.CameraPermissionDenied, null)
                navigateBack()
            }
        }
        // An audio denial is recorded, but the screen stays open.
        grantedMap[Manifest.permission.RECORD_AUDIO]?.let {
            savedStateHandle["AUDIO_PERMISSION_GRANTED"] = it
            if (it) {
                cameraPermissionHandled.update { false }
                savedStateHandle["AUDIO_PERMISSION_GRANTED"] = true
                metricsProvider.logEvent(MetricsEvent.RecordAudioPermissionApproved, null)
            } else {
                savedStateHandle["AUDIO_PERMISSION_GRANTED"] = false
                metricsProvider.logEvent(MetricsEvent.RecordAudioPermissionDenied, null)
            }
        }
        // True once any media permission in this result was granted
        var mediaPermissionGranted = false
        // From API 33 images and videos are separate permissions. Below that READ_EXTERNAL_STORAGE
        // covers both, so both keys and both metric events move together.
        val usesGranularMediaPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        if (usesGranularMediaPermissions) {
            grantedMap[Manifest.permission.READ_MEDIA_IMAGES]?.let {
                if (it) {
                    cameraPermissionHandled.update { false }
                    savedStateHandle["MEDIA_IMAGES_PERMISSION_GRANTED"] = true
                    metricsProvider.logEvent(MetricsEvent.MediaImagesPermissionApproved, null)
                    mediaPermissionGranted = true
                } else {
                    savedStateHandle["MEDIA_IMAGES_PERMISSION_GRANTED"] = false
                    metricsProvider.logEvent(MetricsEvent.MediaImagesPermissionDenied, null)
                }
            }
            grantedMap[Manifest.permission.READ_MEDIA_VIDEO]?.let {
                if (it) {
                    cameraPermissionHandled.update { false }
                    savedStateHandle["MEDIA_VIDEO_PERMISSION_GRANTED"] = true
                    metricsProvider.logEvent(MetricsEvent.MediaVideosPermissionApproved, null)
                    mediaPermissionGranted = true
                } else {
                    savedStateHandle["MEDIA_VIDEO_PERMISSION_GRANTED"] = false
                    metricsProvider.logEvent(MetricsEvent.MediaVideosPermissionDenied, null)
                }
            }
        } else {
            grantedMap[Manifest.permission.READ_EXTERNAL_STORAGE]?.let {
                if (it) {
                    cameraPermissionHandled.update { false }
                    savedStateHandle["MEDIA_IMAGES_PERMISSION_GRANTED"] = true
                    savedStateHandle["MEDIA_VIDEO_PERMISSION_GRANTED"] = true
                    metricsProvider.logEvent(MetricsEvent.MediaImagesPermissionApproved, null)
                    metricsProvider.logEvent(MetricsEvent.MediaVideosPermissionApproved, null)
                    mediaPermissionGranted = true
                } else {
                    savedStateHandle["MEDIA_IMAGES_PERMISSION_GRANTED"] = false
                    savedStateHandle["MEDIA_VIDEO_PERMISSION_GRANTED"] = false
                    metricsProvider.logEvent(MetricsEvent.MediaImagesPermissionDenied, null)
                    metricsProvider.logEvent(MetricsEvent.MediaVideosPermissionDenied, null)
                }
            }
        }
        // This stays true when a media permission was granted earlier, even if this result holds
        // none.
        mediaImagesPermissionGranted.update { mediaPermissionGranted || it }
    }

    /**
     * Marks a permission request as in flight until a grant in onPermissionsResult clears the
     * flag.
     */
    fun setCameraPermissionPending() {
        cameraPermissionHandled.update { true }
    }

    /**
     * Disabling is wrapped in runCatching so a failure is only logged.
     */
    override fun onCleared() {
        runCatching {
            orientationListener.disable()
        }.onFailure {
            Logger.error(it, "Failed to disable orientation listener")
        }
    }
}
