package app.activityresult

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Picks a picture from the device's documents: the picked picture's uri, or null when the pick is cancelled. [kind] is
 * the pick's kind as its callers number it (the edit organization screen's logo passes 0).
 */
class ImagePickerContract(val kind: Int) : androidx.activity.result.contract.ActivityResultContract<Unit?, Uri?>() {
    override fun createIntent(context: Context, input: Unit?): Intent =
        Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = intent?.data.takeIf { resultCode == android.app.Activity.RESULT_OK }
}
