/*
 * Merges incoming SyncData into the local database, keeping whichever copy has the later updateAt.
 * Both local tables are read once at the start. Images for new or newer memos are refreshed first,
 * in batches of ten. Memos and memo sets are then inserted when absent locally or updated when
 * newer. Local rows whose ids are on the deletion lists are removed, and the memo order is
 * replaced only if the incoming one is newer.
 */
package com.jalvidor.widgettodo.tool

import android.content.Context

import com.jalvidor.widgettodo.database.MemoEntity
import com.jalvidor.widgettodo.database.MemoSetEntity
import com.jalvidor.widgettodo.model.SyncData
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.updateImage

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SyncUtilsSaveDataClosure2(
    private val data: SyncData,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 比较本地和远程的数据，如果远程更新则更新本地(考虑加锁)
        val currentMemos = WidgetMemoManager.database.memoDao().getAll()
        // Both snapshots are taken before any writes, so every later comparison sees the state
        // from before the merge.
        val currentMemoSets = WidgetMemoManager.database.memoSetDao().getAll()

        // 按10个一组处理
        data.memos.chunked(10).forEach { memoChunk ->
            memoChunk.forEach { memo ->
                if (memo.id !in data.memoOrder.deletedMemoIds) {
                    val localMemo = currentMemos.find { it.id == memo.id }
                    // A memo gets an image refresh only if it is missing locally or strictly
                    // newer; equal updateAt values count as not newer.
                    if (localMemo == null || memo.updateAt.after(localMemo.updateAt)) {
                        updateImage(memo, context)
                        System.gc()
                    }
                }
            }
            // Suspends for 100 ms after each chunk; 25 memos give chunks of 10, 10 and 5, and so
            // three pauses.
            kotlinx.coroutines.delay(100)
        }

        data.memos.forEach { memo ->
            if (memo.id !in data.memoOrder.deletedMemoIds) {
                val currentMemo = currentMemos.find { it.id == memo.id }
                // The whole memo is JSON-encoded into content, and its id, timestamps, set and
                // type are also stored as separate columns.
                val memoEntity = MemoEntity(
                    id = memo.id,
                    createAt = memo.createAt,
                    updateAt = memo.updateAt,
                    setID = memo.setID,
                    type = memo.type,
                    content = Json.encodeToString(memo)
                )
                if (currentMemo == null) {
                    WidgetMemoManager.database.memoDao().insert(memoEntity)
                } else {
                    // This check matches the image pass against the same snapshot, so the memos
                    // written here are the ones whose images were refreshed.
                    if (memo.updateAt.after(currentMemo.updateAt)) {
                        WidgetMemoManager.database.memoDao().update(memoEntity)
                    }
                }
            }

        }

        // 删除已删除的备忘录
        currentMemos.forEach { memo ->
            if (memo.id in data.memoOrder.deletedMemoIds) {
                // Deletes act on snapshot entities, so listed ids with no local row are ignored.
                WidgetMemoManager.database.memoDao().delete(memo)
            }
        }

        // 处理备忘录集合
        data.memoSets.forEach { memoSet ->
            if (memoSet.id !in data.memoOrder.deletedMemoSetIds) {
                val currentMemoSet = currentMemoSets.find { it.id == memoSet.id }
                val memoSetEntity = MemoSetEntity(
                    id = memoSet.id,
                    title = memoSet.title,
                    createAt = memoSet.createAt,
                    updateAt = memoSet.updateAt
                )
                if (currentMemoSet == null) {
                    WidgetMemoManager.database.memoSetDao().insert(memoSetEntity)
                } else {
                    // Memo sets follow the memo rule: insert when absent, update only when
                    // strictly newer, and leave older or equal copies untouched.
                    if (memoSet.updateAt.after(currentMemoSet.updateAt)) {
                        WidgetMemoManager.database.memoSetDao().update(memoSetEntity)
                    }
                }
            }
        }

        // 删除已删除的备忘录集合
        currentMemoSets.forEach { memoSet ->
            if (memoSet.id in data.memoOrder.deletedMemoSetIds) {
                WidgetMemoManager.database.memoSetDao().delete(memoSet)
            }
        }

        // 更新备忘录顺序
        if (data.memoOrder.updateAt.after(WidgetMemoManager.currentOrder.updateAt)) {
            // The incoming order is compared with the in-memory current order, not with a database
            // row, and only its id list is applied.
            WidgetMemoManager.updateMemoOrder(data.memoOrder.memoIds)
        }
    }
}
