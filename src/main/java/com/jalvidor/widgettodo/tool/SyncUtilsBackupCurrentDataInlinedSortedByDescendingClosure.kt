/*
 * Orders WebDAV resources by path in descending order, so the greatest path sorts first.
 */
package com.jalvidor.widgettodo.tool

import com.thegrizzlylabs.sardineandroid.DavResource

import kotlin.comparisons.compareValues

class SyncUtilsBackupCurrentDataInlinedSortedByDescendingClosure : Comparator<DavResource> {
    override fun compare(o1: DavResource, o2: DavResource): Int = compareValues(o2.path, o1.path)

}
