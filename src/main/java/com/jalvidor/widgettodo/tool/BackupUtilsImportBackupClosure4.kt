/*
 * Imports backup data that has already been parsed. Each memo and memo set is written into the
 * database. Image files that the imported memos reference are copied from the unpacked backup
 * folder into the app's images directory. The imported items are then merged into the view-model
 * lists on the main thread, and each memo's image is refreshed. If either list is null, its steps
 * are skipped.
 */
package com.jalvidor.widgettodo.tool

import android.content.Context
import com.jalvidor.widgettodo.database.MemoEntity
import com.jalvidor.widgettodo.database.MemoSetEntity
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import com.jalvidor.widgettodo.model.updateImage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// 将备份中的备忘录、分组和图片导入数据库与应用目录
internal class BackupUtilsImportBackupClosure4(
    private val memos: List<Memo>?,
    private val memoSets: List<MemoSet>?,
    private val tempDir: File,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each memo is stored with its key fields as columns, plus the whole memo serialized as
        // JSON in the last field.
        memos?.forEach { memo ->
            val memoEntity = MemoEntity(
                memo.id,
                memo.createAt,
                memo.updateAt,
                memo.setID,
                memo.type,
                Json.encodeToString(memo)
            )
            WidgetMemoManager.database.memoDao().insert(memoEntity)
        }

        memoSets?.forEach { memoSet ->
            val memoSetEntity = MemoSetEntity(
                memoSet.id,
                memoSet.title,
                memoSet.createAt,
                memoSet.updateAt
            )
            WidgetMemoManager.database.memoSetDao().insert(memoSetEntity)
        }

        val tempImageDir = File(tempDir, "images")
        if (tempImageDir.exists()) {
            val imageDir = File(context.filesDir, "images").apply {
                mkdirs()
            }
            // 只复制被备忘录引用的图片
            val images = memos?.mapNotNull { it.appearance.image }?.toSet() ?: setOf()
            tempImageDir.listFiles()?.forEach { file ->
                if (images.contains(file.nameWithoutExtension)) {
                    file.copyTo(File(imageDir, file.name), overwrite = true)
                }
            }
        }

        // 和数据库里一样：导入的加在已有的之后，同一 id 的换成导入的
        withContext(Dispatchers.Main) {
            // Current memos whose id is not among the imported ones are kept, and the imported
            // list is appended after them. For example, current ids 1,2 and imported ids 2,3 give
            // 1, then the imported 2 and 3.
            memos?.let { WidgetMemoViewModel.updateMemos(WidgetMemoViewModel.widgetmemos.filter { memo -> it.none { it.id == memo.id } } + it) }
            memoSets?.let { WidgetMemoViewModel.updateMemoSets(WidgetMemoViewModel.widgetmemoSets.filter { set -> it.none { it.id == set.id } } + it) }
        }

        // This runs per imported memo only after the image files are copied and the lists are
        // updated.
        memos?.forEach { updateImage(it, context) }
    }
}
