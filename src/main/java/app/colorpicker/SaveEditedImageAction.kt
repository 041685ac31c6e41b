/*
 * Acts as a no-argument callback that commits whatever the edit screen is doing, choosing the work
 * by the ordinal of the view model's initial edit mode. Mode 0 turns the typed text into a new
 * saved EditText paired with a TextFieldState built from the shared state holders. Mode 1 appends
 * the current stroke collection to the view model's paths, and both of these modes then switch to
 * CreationKeys.MANAGE. Mode 2 draws the image, every stored path collection and every saved text
 * field into a fresh bitmap, writes it to a temporary file and records its URI in the result
 * store. Nothing is committed while imageState holds null, but onDone still runs.
 */
package app.colorpicker

import H0.l0_2
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.EditText
import app.media2.MediaFileLoader
import app.textfield.TextFieldState
import logging2.AppLogger
import m2.O0_2
import m2.Q0_2
import ws.loops.app.viewModel.mediaEdit.MediaEditViewModel

/**
 * The state holders are read only inside invoke, so each call uses the values current at that
 * moment, not those present at construction.
 */
class SaveEditedImageAction(
    val textField: EditText,
    val onDone: () -> Unit,
    val imageState: l0_2<Z0.A_2?>,
    val viewModel: MediaEditViewModel,
    val pathsState: R0.u_2<Pair<Z0.I_2, StrokeStyle>>,
    val boundsState: l0_2<Y0.d_2>,
    val scaleState: l0_2<Float>,
    val colorState: l0_2<G1.i_2>,
    val positionState: l0_2<Z0.s_2>,
    val brushState: l0_2<Z0.s_2>,
    val offsetState: l0_2<Y0.c_2>,
    val sizeState: l0_2<Y0.d_2>,
    val rotationState: l0_2<Float>,
    val alignmentState: l0_2<Int>,
) : () -> Unit {

    override fun invoke() {
        val window = com.bumptech.glide.d_2.f0(textField.context).window
        val keyboardController = R4.c_2(textField as View)
        // API 30 and above get Q0_2 and older releases get O0_2; both receive the same window and
        // R4.c_2 value, and C(8) is called on whichever one was built.
        val controller =
            if (Build.VERSION.SDK_INT >= 30) Q0_2(window, keyboardController) else O0_2(window, keyboardController)
        controller.C(8)

        // When imageState holds null the whole commit is skipped, including the mode switch, and
        // control falls through to onDone.
        imageState.value?.let { imageBitmap ->
            val originalBounds = boundsState.value
            // All values are read once here, before the mode is examined; originalBounds is used
            // only by mode 2 and the rest only by mode 0.
            val scale = scaleState.value
            val color = colorState.value.a
            val cornerRadius = readColor(positionState)
            val borderWidth = brushState.value.a
            val offset = offsetState.value.a
            // The two components that Y0.c_2.e and Y0.c_2.f take from sizeState.value.h() become
            // the TextFieldState width and height, which mode 2 later translates each saved field
            // by.
            val width = Y0.c_2.e(sizeState.value.h())
            val height = Y0.c_2.f(sizeState.value.h())
            val angle = rotationState.value
            val alignment = alignmentState.value

            with(viewModel) {
                // Only ordinals 0, 1 and 2 are handled; any other ordinal reaches the else branch,
                // which throws before onDone is called.
                when (initialEditMode.state.value.ordinal) {
                    0 -> {
                        // An empty field adds nothing, yet the mode still moves to MANAGE below;
                        // the existing list is copied, and the copy with the new pair appended is
                        // passed to saveState.l.
                        textField.text.isNotEmpty().takeIf { it }?.let {
                            val currentFields = saveState.value.toMutableList()
                            // The new EditText copies the text, text size, hint colour, hint and
                            // layout parameters of the editing field, and gets a freshly generated
                            // view id instead of sharing the editing field's id.
                            val newField = EditText(context)
                            newField.id = View.generateViewId()
                            newField.setText(textField.text)
                            newField.textSize = textField.textSize
                            newField.setHintTextColor(textField.currentHintTextColor)
                            newField.hint = textField.hint
                            newField.layoutParams = textField.layoutParams
                            // The saved position is built from the two components of offsetState,
                            // passed to app.jobs.L_2.d in the order e then f.
                            val textFieldState = app.jobs.L_2.d(Y0.c_2.e(offset), Y0.c_2.f(offset))
                            val fieldState =
                                TextFieldState(
                                    scale,
                                    angle,
                                    textFieldState,
                                    cornerRadius,
                                    width,
                                    height,
                                    color,
                                    borderWidth,
                                    alignment
                                )
                            currentFields.add(newField to fieldState)
                            saveState.l(currentFields)
                        }
                        setInitialEditMode(CreationKeys.MANAGE)
                    }

                    1 -> {
                        // pathsState is appended as a single element, so paths is a list of stroke
                        // collections, which is why mode 2 walks it with two nested loops.
                        val newList = paths.value.toMutableList()
                        newList.add(pathsState)
                        paths.l(newList)
                        setInitialEditMode(CreationKeys.MANAGE)
                    }

                    2 -> {
                        // Focus is cleared on every saved field before any of them is drawn, so no
                        // field is rendered in its focused state.
                        saveState.value.forEach {
                            it.first.clearFocus()
                        }
                        // paths and saveState are each read once, so all drawing below works on
                        // one fixed snapshot of both lists.
                        val pathsCopy = paths.value
                        val saveStateCopy = saveState.value
                        // Mode 2 needs the image to be a Z0.e_2, and any other implementation
                        // fails this cast; the output bitmap has exactly the source's width and
                        // height, in ARGB_8888.
                        val androidImage = (imageBitmap as Z0.e_2).a
                        val bitmap = Z0.e_2(
                            Bitmap.createBitmap(
                                androidImage.width,
                                androidImage.height,
                                Bitmap.Config.ARGB_8888
                            )
                        )
                        androidx.compose.ui.graphics.a_2.a(bitmap).apply {
                            // After the source image is drawn, q shifts later drawing by half the
                            // gap between the bounds and the image, negated: with
                            // originalBounds.j() at 1200 and an image width of 1000, the x shift
                            // is -(1200 - 1000) / 2 = -100.
                            d(imageBitmap, Y0.c_2.b, androidx.compose.ui.graphics.a_2.h())
                            // centre the image inside the edit bounds
                            q(
                                -(originalBounds.j() - androidImage.width) / 2f,
                                -(originalBounds.f() - androidImage.height) / 2f,
                            )
                            pathsCopy.forEach { pathList ->
                                pathList.forEach {
                                    // Each stroke pair gives the path as its first value and its
                                    // StrokeStyle as its second; the style's duration, scale,
                                    // width and height go to f, m, k and l on the fresh object
                                    // from a_2.h(), after n(1).
                                    o(
                                        it.first,
                                        androidx.compose.ui.graphics.a_2.h().apply {
                                            n(1)
                                            f(it.second.duration)
                                            m(it.second.scale)
                                            k(it.second.width)
                                            l(it.second.height)
                                        }
                                    )
                                }
                            }
                            // Each saved field is drawn between save and restore, so its
                            // translation is undone before the next field is drawn from the same
                            // origin.
                            saveStateCopy.forEach {
                                Z0.d_2.a(this).save()
                                val canvas = Z0.d_2.a(this)
                                canvas.translate(it.second.width, it.second.height)
                                it.first.draw(Z0.d_2.a(this))
                                Z0.d_2.a(this).restore()
                            }
                        }
                        // The value returned by a_2.l(bitmap) is what gets saved;
                        // saveBitmapToTempFile returns a Result, and getOrThrow rethrows a failure
                        // into the catch below.
                        val exportedBitmap = androidx.compose.ui.graphics.a_2.l(bitmap)
                        try {
                            val file = (fileUtilsProvider as MediaFileLoader).saveBitmapToTempFile(exportedBitmap).getOrThrow()
                            val uri = Uri.fromFile(file)
                            // The file URI string is stored under the key
                            // PENDING_CROPPED_IMAGE_URI before finish is called, so the entry
                            // exists by the time the screen is finished.
                            resultStore.put(uri.toString(), "PENDING_CROPPED_IMAGE_URI")
                            finish()
                        } catch (e: Throwable) {
                            // On any failure, including a failed fileUtilsProvider cast, nothing
                            // is stored and finish is not called; the string resource is shown as
                            // an error instead, and onDone still runs afterwards.
                            AppLogger.instance.error(
                                "Failed to store cropped image",
                                e
                            )
                            showError(2131887300)
                        }
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
        // Runs after every branch that returns normally, including the null-image case and a
        // failed save.
        onDone()
    }
}
