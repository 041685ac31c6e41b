package com.bumptech.glide

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.navigation.args.CropMode
import app.theme.Dimens
import app.ui5.LoadingIndicator
import ws.loops.app.R
import ws.loops.app.viewModel.ImageCropperViewModel
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The image cropper: the picked image (the view model's imageState, a loading indicator until it is read) under a crop
 * frame of the view model's cropMode (a square, or a circle in that square; DYNAMIC a free rectangle), which a drag
 * moves and a pinch resizes. Save hands the image inside the frame to onCropSuccess; cancel goes back without a result.
 */
@Composable
fun ImageCropperScreen(viewModel: ImageCropperViewModel) {
    val image by viewModel.imageState.collectAsState()
    val bitmap = image as ImageBitmap?
    // the frame, in the image's pixels; a new image starts with its initial frame
    var frame by remember(bitmap) { mutableStateOf(bitmap?.let { initialCropFrame(it.width, it.height, viewModel.cropMode) }) }
    Column(Modifier.fillMaxSize().background(Color.Black).systemBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(Dimens.medium),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = viewModel::goBack) { Text(stringResource(R.string.cancel), color = Color.White) }
            Button(
                enabled = bitmap != null,
                onClick = { val crop = frame; if (bitmap != null && crop != null) viewModel.onCropSuccess(cropImage(bitmap, crop)) },
            ) { Text(stringResource(R.string.save)) }
        }
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            val crop = frame
            if (bitmap == null || crop == null) {
                LoadingIndicator()
            } else {
                Canvas(
                    Modifier.fillMaxSize().pointerInput(bitmap) {
                        detectTransformGestures { _, pan, zoom, _ ->
                            val scale = fitScale(bitmap, size.width.toFloat(), size.height.toFloat())
                            frame = frame?.let { moveCropFrame(it, pan / scale, zoom, bitmap.width, bitmap.height) }
                        }
                    },
                ) {
                    val scale = fitScale(bitmap, size.width, size.height)
                    val origin = Offset((size.width - bitmap.width * scale) / 2, (size.height - bitmap.height * scale) / 2)
                    drawImage(
                        bitmap,
                        dstOffset = IntOffset(origin.x.roundToInt(), origin.y.roundToInt()),
                        dstSize = IntSize((bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt()),
                    )
                    val topLeft = origin + crop.topLeft * scale
                    val frameSize = Size(crop.width * scale, crop.height * scale)
                    // the image outside the frame is dimmed
                    drawRect(Color.Black.copy(alpha = 0.5f), origin, Size(bitmap.width * scale, topLeft.y - origin.y))
                    drawRect(Color.Black.copy(alpha = 0.5f), Offset(origin.x, topLeft.y + frameSize.height),
                        Size(bitmap.width * scale, origin.y + bitmap.height * scale - topLeft.y - frameSize.height))
                    drawRect(Color.Black.copy(alpha = 0.5f), Offset(origin.x, topLeft.y), Size(topLeft.x - origin.x, frameSize.height))
                    drawRect(Color.Black.copy(alpha = 0.5f), Offset(topLeft.x + frameSize.width, topLeft.y),
                        Size(origin.x + bitmap.width * scale - topLeft.x - frameSize.width, frameSize.height))
                    if (viewModel.cropMode == CropMode.CIRCLE) {
                        drawCircle(Color.White, frameSize.width / 2, topLeft + Offset(frameSize.width / 2, frameSize.height / 2), style = Stroke(3f))
                    } else {
                        drawRect(Color.White, topLeft, frameSize, style = Stroke(3f))
                    }
                }
            }
        }
    }
}

/** The scale at which the whole image fits a width by height area. */
private fun fitScale(bitmap: ImageBitmap, width: Float, height: Float) = min(width / bitmap.width, height / bitmap.height)

/**
 * The frame a crop starts with, in the image's pixels: the largest frame of the mode's shape, centred (a square for
 * CIRCLE and SQUARE, the whole image for DYNAMIC).
 */
fun initialCropFrame(width: Int, height: Int, mode: CropMode): Rect {
    val frameWidth = (if (mode == CropMode.DYNAMIC) width else min(width, height)).toFloat()
    val frameHeight = (if (mode == CropMode.DYNAMIC) height else min(width, height)).toFloat()
    return Rect(Offset((width - frameWidth) / 2, (height - frameHeight) / 2), Size(frameWidth, frameHeight))
}

/** The frame moved by pan and scaled by zoom about its centre (keeping its shape), held inside the image. */
private fun moveCropFrame(frame: Rect, pan: Offset, zoom: Float, width: Int, height: Int): Rect {
    val scale = min(zoom, min(width / frame.width, height / frame.height)).coerceAtLeast(16f / min(frame.width, frame.height))
    val size = Size(frame.width * scale, frame.height * scale)
    val center = frame.center + pan
    val left = (center.x - size.width / 2).coerceIn(0f, width - size.width)
    val top = (center.y - size.height / 2).coerceIn(0f, height - size.height)
    return Rect(Offset(left, top), size)
}

/** The part of bitmap inside frame (whole pixels, within the image). */
fun cropImage(bitmap: ImageBitmap, frame: Rect): ImageBitmap {
    val source = bitmap.asAndroidBitmap()
    val left = frame.left.roundToInt().coerceIn(0, source.width - 1)
    val top = frame.top.roundToInt().coerceIn(0, source.height - 1)
    val width = frame.width.roundToInt().coerceIn(1, source.width - left)
    val height = frame.height.roundToInt().coerceIn(1, source.height - top)
    return Bitmap.createBitmap(source, left, top, width, height).asImageBitmap()
}
