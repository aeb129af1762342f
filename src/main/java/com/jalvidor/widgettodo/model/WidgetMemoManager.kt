/*
 * WidgetMemoManager keeps memos and memo sets in a Room database and holds their display order in
 * memory as currentOrder. Each memo is stored as its full JSON in MemoEntity.content. The order is
 * saved as one JSON row after every change to it. initialize must run before any other call,
 * because database is lateinit. loadMemoOrder should run before loadMemos and loadMemoSets;
 * otherwise they start from an empty MemoOrder and append every row in DAO order.
 */
package com.jalvidor.widgettodo.model

import android.content.Context
import androidx.room.Room
import com.jalvidor.widgettodo.database.AppDatabase
import com.jalvidor.widgettodo.database.MemoEntity
import com.jalvidor.widgettodo.database.MemoOrderEntity
import com.jalvidor.widgettodo.database.MemoSetEntity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.util.Date
import java.util.UUID

const val widgetTodoName = "com.widgettodo.json"
const val memoSetsName = "com.widgettodo.memosets.json"

object WidgetMemoManager {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase
    /**
     * Every method that changes the order replaces this with a copy and then calls saveMemoOrder,
     * so memory and database stay in step.
     */
    var currentOrder = MemoOrder()

    fun initialize(context: Context) {
        // 初始化数据库
        database = Room.databaseBuilder(
            context.applicationContext,
            AppDatabase::class.java,
            "widget-memo-db"
        )
        .addMigrations(AppDatabase.MIGRATION_1_2)
        .build()

        // 检查是否需要从 JSON 迁移数据
        val filesDir = context.filesDir
        val jsonFile = File(filesDir, "com.widgettodo.json")
        val memoSetFile = File(filesDir, "com.widgettodo.memosets.json")
        if (jsonFile.exists() || memoSetFile.exists()) {
            // runBlocking makes initialize wait until the closure has finished.
            runBlocking(block = WidgetMemoManagerInitializeClosure(context))
        }
    }

    internal fun migrateFromJson(context: Context) {
        val filesDir = context.filesDir
        val jsonFile = File(filesDir, "com.widgettodo.json")
        val memoSetFile = File(filesDir, "com.widgettodo.memosets.json")
        // Each file is checked again inside the closure, so one missing file does not block the
        // other.
        if (!jsonFile.exists() && !memoSetFile.exists()) return

        runBlocking(block = WidgetMemoManagerMigrateFromJsonClosure(jsonFile, memoSetFile))
    }

    suspend fun loadMemos(context: Context): ArrayList<Memo> {
        val memos = database.memoDao().getAll().map {
            Json.decodeFromString<Memo>(it.content)
        }

        val orderedMemos = ArrayList<Memo>()
        // Ids in the order that have no decoded row are skipped.
        currentOrder.memoIds.forEach { memoId ->
            memos.firstOrNull { it.id == memoId }?.let { orderedMemos.add(it) }
        }

        // Rows missing from both memoIds and deletedMemoIds are appended in DAO order. For
        // example, order [B,A] with rows A,B,C gives [B,A,C] and stores that order. A row whose id
        // is only in deletedMemoIds stays out.
        memos.forEach { memo ->
            if (!currentOrder.memoIds.contains(memo.id)
                && !currentOrder.deletedMemoIds.contains(memo.id)
            ) {
                orderedMemos.add(memo)
                currentOrder = currentOrder.copy(memoIds = currentOrder.memoIds + memo.id)
                // The order is saved once for each appended memo.
                saveMemoOrder()
            }
        }

        return orderedMemos
    }

    suspend fun loadMemoSets(context: Context): ArrayList<MemoSet> {
        val memoSets = database.memoSetDao().getAll().map {
            MemoSet(it.title, it.createAt, it.updateAt, it.id)
        }

        val orderedSets = ArrayList<MemoSet>()
        currentOrder.memoSetIds.forEach { setId ->
            memoSets.firstOrNull { it.id == setId }?.let { orderedSets.add(it) }
        }

        // No deleted-id check is made here, because deleteMemoSet removes the row itself.
        memoSets.forEach { set ->
            if (!currentOrder.memoSetIds.contains(set.id)) {
                orderedSets.add(set)
                currentOrder = currentOrder.copy(memoSetIds = currentOrder.memoSetIds + set.id)
                saveMemoOrder()
            }
        }

        return orderedSets
    }

    suspend fun updateMemo(memo: Memo) {
        // The existing deletedAt is carried over, so updating a soft-deleted memo keeps it
        // deleted. If there is no row, deletedAt is null.
        val existing = database.memoDao().getMemoById(memo.id)
        val updated = MemoEntity(
            id = memo.id,
            createAt = memo.createAt,
            updateAt = memo.updateAt,
            setID = memo.setID,
            type = memo.type,
            content = Json.encodeToString<Memo>(memo),
            deletedAt = existing?.deletedAt
        )
        database.memoDao().update(updated)
    }

    suspend fun updateMemoSet(memoSet: MemoSet) {
        database.memoSetDao().update(
            MemoSetEntity(
                id = memoSet.id,
                title = memoSet.title,
                createAt = memoSet.createAt,
                updateAt = memoSet.updateAt
            )
        )
    }

    suspend fun deleteMemoSet(memoSet: MemoSet) {
        database.memoSetDao().delete(
            MemoSetEntity(
                id = memoSet.id,
                title = memoSet.title,
                createAt = memoSet.createAt,
                updateAt = memoSet.updateAt
            )
        )
        // remove drops only the first matching id.
        val ids = currentOrder.memoSetIds.toMutableList()
        ids.remove(memoSet.id)
        currentOrder = currentOrder.copy(
            memoSetIds = ids,
            deletedMemoSetIds = currentOrder.deletedMemoSetIds + memoSet.id
        )
        saveMemoOrder()
    }

    suspend fun addMemoSet(memoSet: MemoSet) {
        database.memoSetDao().insert(
            MemoSetEntity(
                id = memoSet.id,
                title = memoSet.title,
                createAt = memoSet.createAt,
                updateAt = memoSet.updateAt
            )
        )
        // A new set always goes to the end of the order.
        currentOrder = currentOrder.copy(memoSetIds = currentOrder.memoSetIds + memoSet.id)
        saveMemoOrder()
    }

    suspend fun getMemoSetById(setId: UUID): MemoSet? {
        // Returns null when no row has this id.
        return database.memoSetDao().getMemoSetById(setId)?.let {
            MemoSet(it.title, it.createAt, it.updateAt, it.id)
        }
    }

    suspend fun reorderMemoSet(fromSet: MemoSet, toSet: MemoSet) {
        val ids = currentOrder.memoSetIds.toMutableList()
        val fromIndex = ids.indexOf(fromSet.id)
        val toIndex = ids.indexOf(toSet.id)
        if (fromIndex != -1 && toIndex != -1) {
            ids.removeAt(fromIndex)
            // toIndex is taken before the removal. Moving down, [A,B,C,D] with A onto C gives
            // [B,C,A,D], so A lands after the target. Moving up, D onto B gives [A,D,B,C], so D
            // lands before it. If either id is missing, nothing is changed or saved.
            ids.add(toIndex, fromSet.id)
            currentOrder = currentOrder.copy(memoSetIds = ids)
            saveMemoOrder()
        }
    }

    suspend fun loadMemoOrder() {
        val orderEntity = database.memoOrderDao().getMemoOrder()
        // When no row exists, the in-memory order is kept as it is.
        if (orderEntity != null) {
            currentOrder = Json.decodeFromString<MemoOrder>(orderEntity.orderJson)
        }
    }

    suspend fun updateMemoOrder(toOrder: List<UUID>) {
        // The list replaces memoIds as given, without being checked against the database.
        currentOrder = currentOrder.copy(memoIds = toOrder)
        saveMemoOrder()
    }

    suspend fun saveMemoOrder() {
        // Only the saved copy gets the new updateAt; currentOrder keeps its old value. Date() is
        // called twice, so the JSON time and the column time can differ slightly.
        val updatedOrder = currentOrder.copy(updateAt = Date())
        val json = Json.encodeToString<MemoOrder>(updatedOrder)
        database.memoOrderDao().insert(
            MemoOrderEntity(
                orderJson = json,
                updateAt = Date()
            )
        )
    }

    suspend fun addMemo(memo: Memo, beforeMemoId: UUID? = null) {
        // 保存到数据库
        database.memoDao().insert(
            MemoEntity(
                id = memo.id,
                createAt = memo.createAt,
                updateAt = memo.updateAt,
                setID = memo.setID,
                type = memo.type,
                content = Json.encodeToString<Memo>(memo),
                deletedAt = null
            )
        )

        // 更新顺序
        val ids = currentOrder.memoIds.toMutableList()
        if (beforeMemoId != null) {
            val beforeIndex = ids.indexOf(beforeMemoId)
            // For example, [A,B] with beforeMemoId B gives [A,N,B]. An unknown id appends instead:
            // [A,B,N].
            if (beforeIndex != -1) {
                ids.add(beforeIndex, memo.id)
            } else {
                ids.add(memo.id)
            }
        } else {
            ids.add(memo.id)
        }
        currentOrder = currentOrder.copy(memoIds = ids)
        saveMemoOrder()
    }

    suspend fun deleteMemo(memo: Memo) {
        // 软删除
        database.memoDao().softDelete(memo.id, Date())

        // 更新顺序
        val ids = currentOrder.memoIds.toMutableList()
        ids.remove(memo.id)
        // Moving the id into deletedMemoIds stops loadMemos from appending the soft-deleted row
        // again. toSet collapses repeats.
        currentOrder = currentOrder.copy(
            memoIds = ids,
            deletedMemoIds = (currentOrder.deletedMemoIds + memo.id).toSet()
        )
        saveMemoOrder()
    }

    suspend fun getDeletedMemos(): List<Pair<Memo, Date?>> {
        // Each pair holds the decoded memo and its deletion time.
        return database.memoDao().getDeletedMemos().map { entity ->
            Json.decodeFromString<Memo>(entity.content) to entity.deletedAt
        }
    }

    suspend fun restoreMemo(memoId: UUID) {
        database.memoDao().restoreMemo(memoId)

        // 更新顺序
        val ids = currentOrder.memoIds.toMutableList()
        if (!ids.contains(memoId)) {
            // A restored memo goes to the end, not back to its old position.
            ids.add(memoId)
        }
        currentOrder = currentOrder.copy(
            memoIds = ids,
            deletedMemoIds = currentOrder.deletedMemoIds.filter { it != memoId }.toSet()
        )
        saveMemoOrder()
    }

    suspend fun permanentlyDeleteMemo(memoId: UUID) {
        database.memoDao().permanentlyDelete(memoId)

        // 更新顺序
        currentOrder = currentOrder.copy(
            deletedMemoIds = currentOrder.deletedMemoIds.filter { it != memoId }.toSet()
        )
        saveMemoOrder()
    }

    suspend fun reorderMemos(fromId: UUID, toId: UUID) {
        val ids = currentOrder.memoIds.toMutableList()
        val fromIndex = ids.indexOf(fromId)
        val toIndex = ids.indexOf(toId)
        if (fromIndex != -1 && toIndex != -1) {
            ids.removeAt(fromIndex)
            // Uses the same remove-then-insert move as reorderMemoSet.
            ids.add(toIndex, fromId)
            currentOrder = currentOrder.copy(memoIds = ids)
            saveMemoOrder()
        }
    }
}
