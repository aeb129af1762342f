/*
 * Wraps an "Open Camera" button in the pluck library's Permission composable, passing it a list
 * holding the camera and external-storage read permissions and an empty lambda as its second
 * argument.
 */
package com.jalvidor.widgettodo

import android.Manifest
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.himanshoe.pluck.data.PluckImage
import com.himanshoe.pluck.ui.permission.Permission

@Composable
fun ImagePicker(
    onPicked: (List<PluckImage>) -> Unit,
    onClose: (List<PluckImage>) -> Unit,
) {
    Permission(
        listOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
        ),
        {}
    ) {
        Button(onClick = {}) {
            Text("Open Camera")
        }
    }
}
