/*
 * Runs inside runBlocking from WidgetMemoManager.migrateFromJson. It reads each legacy JSON file
 * on its own, decodes the list, and bulk-inserts it through WidgetMemoManager.database. Only the
 * memo file produces an order row. Set order is rebuilt later by loadMemoSets, which appends set
 * ids in DAO order.
 */
package com.jalvidor.widgettodo.model

import com.jalvidor.widgettodo.database.MemoEntity
import com.jalvidor.widgettodo.database.MemoOrderEntity
import com.jalvidor.widgettodo.database.MemoSetEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

/** Imports the memos and memo sets from the old JSON files into the database and deletes the files. */
internal class WidgetMemoManagerMigrateFromJsonClosure(
    private val memoFile: File,
    private val memoSetFile: File
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each file is handled independently, so a missing memo file does not stop the memo set
     * import.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (memoFile.exists()) {
            // Unreadable or broken files migrate as empty lists
            val memos: ArrayList<Memo> = try {
                // use closes the reader even when reading throws.
                val text = memoFile.bufferedReader(Charsets.UTF_8).use { it.readText() }
                Json.decodeFromString<ArrayList<Memo>>(text)
            } catch (e: Exception) {
                ArrayList()
            }

            // The index is ignored. Content is re-encoded from the decoded Memo rather than copied
            // from the file text.
            val memoEntities = memos.mapIndexed { _, memo ->
                MemoEntity(
                    memo.id,
                    memo.createAt,
                    memo.updateAt,
                    memo.setID,
                    memo.type,
                    Json.encodeToString(memo),
                    null
                )
            }
            WidgetMemoManager.database.memoDao().insertAll(memoEntities)

            // Keep the memos in the order of the old file
            val order = MemoOrder(memos.map { it.id })
            // The order row is written with id 1. Its memoIds follow the list order of the file,
            // so the old display order is kept.
            WidgetMemoManager.database.memoOrderDao().insert(
                MemoOrderEntity(1, Json.encodeToString(order))
            )

            // The file is deleted even when decoding failed and an empty list was inserted.
            memoFile.delete()
        }

        if (memoSetFile.exists()) {
            val memoSets: ArrayList<MemoSet> = try {
                val text = memoSetFile.bufferedReader(Charsets.UTF_8).use { it.readText() }
                Json.decodeFromString<ArrayList<MemoSet>>(text)
            } catch (e: Exception) {
                ArrayList()
            }

            val memoSetEntities = memoSets.map { set ->
                MemoSetEntity(set.id, set.title, set.createAt, set.updateAt)
            }
            WidgetMemoManager.database.memoSetDao().insertAll(memoSetEntities)

            // After deletion, a later initialize no longer finds this file.
            memoSetFile.delete()
        }
    }
}
