/*
 * Maps a File to its name alone, without any directory path.
 */
package com.jalvidor.widgettodo.appearance

import java.io.File

internal object AppearanceViewLoadImageFromAppDirectorySiblingsClosure : (File) -> CharSequence {
    override fun invoke(file: File): CharSequence {
        return file.name
    }
}
