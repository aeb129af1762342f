/*
 * Runs the image picker library as soon as this activity is created, limited to the gallery with a
 * square crop and compression. It returns only the chosen image's URI to its caller, then closes.
 */
package com.jalvidor.widgettodo.appearance

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.dhaval2404.imagepicker.ImagePicker

class ImagePickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImagePicker.with(this)
            .galleryOnly()
            .cropSquare()
            .compress(512)
            .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A fresh Intent carries just the picked URI, so no other extras from the picker reach
            // the caller.
            val newIntent = Intent()
            newIntent.data = data.data
            setResult(Activity.RESULT_OK, newIntent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        // Finishing in both branches means the caller always gets a result.
        finish()
    }
}
