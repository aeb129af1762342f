/*
 * Bundles memos, memo sets and their MemoOrder into one serializable snapshot stamped with a
 * version and a creation time. merge folds another snapshot into this one. It first unions both
 * orders' deleted ids through mergeMemoOrders. It then adds remote items missing locally and
 * replaces local ones whose updateAt is strictly older, skipping any remote item whose id is in
 * the deleted set. The result takes the higher version and a fresh timestamp.
 */
package com.jalvidor.widgettodo.model

import java.util.Date
import java.util.UUID

import kotlinx.serialization.Serializable

/**
 * 同步数据包装类
 * 用于序列化和传输
 */
@Serializable
data class SyncData(
    val memos: List<Memo>,
    val memoSets: List<MemoSet>,
    val memoOrder: MemoOrder = MemoOrder(),
    val version: Int = CURRENT_VERSION,
    val timestamp: Long = System.currentTimeMillis()
) {
    companion object {
        const val CURRENT_VERSION = 1

        /**
         * Holds no memos or sets, so isValid() returns false for it.
         */
        fun empty() = SyncData(emptyList(), emptyList())
        /**
         * The memoOrder is left at its default MemoOrder().
         */
        fun fromLocal(memos: List<Memo>, memoSets: List<MemoSet>) = SyncData(
            memos = memos,
            memoSets = memoSets,
            version = CURRENT_VERSION,
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * Only items are counted, so a snapshot whose MemoOrder carries deletions but no items reports
     * false.
     */
    fun isValid(): Boolean = memos.isNotEmpty() || memoSets.isNotEmpty()

    /**
     * Rough size estimate from fixed per-item weights: 3 memos and 2 sets give 3*500 + 2*200 =
     * 1900.
     */
    val dataSize: Int
        get() = memos.size * 500 + memoSets.size * 200

    /**
     * 合并两个 SyncData 对象，保留最新的数据
     * @param other 另一个 SyncData 对象
     * @return 合并后的 SyncData 对象
     */
    fun merge(other: SyncData?): SyncData {
        // A null other leaves nothing to merge, so this instance is returned unchanged.
        if (other == null) return this

        // The order is merged first because its combined deleted ids decide which remote items the
        // loops below skip.
        val mergedMemoOrder = mergeMemoOrders(this.memoOrder, other.memoOrder)
        val mergedMemos = this.memos.toMutableList()
        val mergedMemoSets = this.memoSets.toMutableList()

        for (remoteMemo in other.memos) {
            if (remoteMemo.id in mergedMemoOrder.deletedMemoIds) continue
            val index = mergedMemos.indexOfFirst { it.id == remoteMemo.id }
            if (index == -1) {
                mergedMemos.add(remoteMemo)
            } else if (remoteMemo.updateAt.after(mergedMemos[index].updateAt)) {
                mergedMemos[index] = remoteMemo
            }
        }

        for (remoteSet in other.memoSets) {
            if (remoteSet.id in mergedMemoOrder.deletedMemoSetIds) continue
            val index = mergedMemoSets.indexOfFirst { it.id == remoteSet.id }
            if (index == -1) {
                mergedMemoSets.add(remoteSet)
            } else if (remoteSet.updateAt.after(mergedMemoSets[index].updateAt)) {
                mergedMemoSets[index] = remoteSet
            }
        }

        return SyncData(
            memos = mergedMemos,
            memoSets = mergedMemoSets,
            memoOrder = mergedMemoOrder,
            version = maxOf(this.version, other.version),
            timestamp = System.currentTimeMillis()
        )
    }

    private fun mergeMemoOrders(local: MemoOrder, remote: MemoOrder): MemoOrder {
        // Converting to a set drops ids that are deleted on both sides.
        val allDeletedMemoIds = (local.deletedMemoIds + remote.deletedMemoIds).toSet()
        val allDeletedMemoSetIds = (local.deletedMemoSetIds + remote.deletedMemoSetIds).toSet()

        val mergedMemoIds = mutableListOf<UUID>()
        // Local ids come first, keeping local ordering, and remote-only ids are appended in remote
        // order. For example, local [A,B], remote [B,C] and deleted {A} give [B,C].
        local.memoIds.forEach { id ->
            if (id !in allDeletedMemoIds) {
                mergedMemoIds.add(id)
            }
        }
        remote.memoIds.forEach { id ->
            if (id !in allDeletedMemoIds && id !in mergedMemoIds) {
                mergedMemoIds.add(id)
            }
        }

        val mergedMemoSetIds = mutableListOf<UUID>()
        local.memoSetIds.forEach { id ->
            if (id !in allDeletedMemoSetIds) {
                mergedMemoSetIds.add(id)
            }
        }
        remote.memoSetIds.forEach { id ->
            if (id !in allDeletedMemoSetIds && id !in mergedMemoSetIds) {
                mergedMemoSetIds.add(id)
            }
        }

        // updateAt is set to the current time rather than to either input's time.
        return MemoOrder(
            memoIds = mergedMemoIds,
            memoSetIds = mergedMemoSetIds,
            deletedMemoIds = allDeletedMemoIds,
            deletedMemoSetIds = allDeletedMemoSetIds,
            updateAt = Date()
        )
    }
}
