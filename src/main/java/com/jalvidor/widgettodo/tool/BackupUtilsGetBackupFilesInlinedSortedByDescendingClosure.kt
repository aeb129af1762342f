/*
 * Compares files by last-modified time in reverse, so sorting puts the newest first.
 */
package com.jalvidor.widgettodo.tool

import java.io.File

class BackupUtilsGetBackupFilesInlinedSortedByDescendingClosure<T> : Comparator<File> {
    override fun compare(file: File, t: File): Int {
        return compareValues(t.lastModified(), file.lastModified())
    }
}
