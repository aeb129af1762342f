/*
 * Synchronizes memos, memo sets, their order and memo images with a WebDAV server through the
 * single entry point syncData, which runs a fixed sequence. It normalizes the URL, creates the
 * folder tree and uploads a timestamped backup of the current local data. It then downloads the
 * remote JSON and missing images, merges both sides per id by the newer updateAt, saves the result
 * locally and uploads it. Backing up before the merge keeps the pre-merge local state on the
 * server, and saving before uploading means a failed upload still leaves merged data on the
 * device. The top-level functions store sync status history in the database and WebDAV login
 * values in shared preferences.
 */
package com.jalvidor.widgettodo.tool

import android.content.Context
import android.util.Log
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.WidgetMemoApplication
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoOrder
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.SyncData
import com.jalvidor.widgettodo.model.SyncState
import com.jalvidor.widgettodo.model.SyncStatus
import com.jalvidor.widgettodo.model.clearImage
import com.jalvidor.widgettodo.model.updateImage
import com.thegrizzlylabs.sardineandroid.DavResource
import com.thegrizzlylabs.sardineandroid.Sardine
import com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlin.math.max
import com.jalvidor.widgettodo.model.WidgetMemoManager
import com.jalvidor.widgettodo.database.SyncStateEntity

object SyncUtils {

    private const val IMAGE_DIR = "images"
    private fun normalizeServerUrl(url: String): String {
        return url.trim()
            .removeSuffix("/")    // 去掉末尾 /
            .removeSuffix("\\")   // 去掉末尾 \
    }

    /**
     * Reports SYNCING first, then SUCCESS once every step finishes. Any exception from any step
     * skips the remaining steps and becomes an ERROR state carrying the exception message, or a
     * fixed fallback text when the message is null.
     */
    suspend fun syncData(
        context: Context,
        server: String,
        username: String,
        password: String,
        onStateChange: (SyncState) -> Unit
    ) {
        try {
            onStateChange(SyncState(status = SyncStatus.SYNCING, message = context.getString(R.string.syncing)))
            // Shadows the parameter so every path built below uses the normalized URL.
            val server = normalizeServerUrl(server)
            // 1. 初始化 WebDAV 客户端
            val sardine = OkHttpSardine().apply {
                setCredentials(username, password)
            }

            // 2. 确保 WidgetTodo 目录存在
            createDirectoryIfNeeded(sardine, server, "widgettodo-data")
            // Runs after the root folder is created, because WebDAV creates a collection only
            // under an existing parent.
            createDirectoryIfNeeded(sardine, "$server/widgettodo-data", "data")
            createDirectoryIfNeeded(sardine, "$server/widgettodo-data", "backup")

            // 3. 备份当前数据
            backupCurrentData(context, sardine, server)

            // 4. 下载远程数据
            val remoteData = downloadRemoteData(sardine, server)

            // 5. 获取本地数据
            val localData = loadLocalData(context)

            // 6. 合并数据（使用最新的 updateAt 和删除列表）
            val mergedData = mergeData(context, localData, remoteData)

            // 7. 保存合并后的数据到本地
            saveData(context, mergedData)

            // 8. 上传合并后的数据到 WebDAV
            uploadData(sardine, server, mergedData)

            onStateChange(SyncState(status = SyncStatus.SUCCESS, message = context.getString(R.string.sync_success)))
        } catch (e: Exception) {
            Log.e("AutoBackup", "Sync failed", e)
            onStateChange(SyncState(status = SyncStatus.ERROR, message = "${context.getString(R.string.sync_failed)} ${e.message ?: "未知错误"}"))
        }
    }

    /**
     * Any exception from list, not only a missing folder, is taken to mean the folder is absent.
     * If createDirectory then fails, that exception propagates to syncData's catch.
     */
    private suspend fun createDirectoryIfNeeded(sardine: Sardine, baseUrl: String, dirName: String) {
        val path = "$baseUrl/$dirName"
        try {
            sardine.list(path) // 检查目录是否存在
        } catch (e: Exception) {
            sardine.createDirectory(path) // 目录不存在，创建它
        }
    }

    private suspend fun backupCurrentData(context: Context, sardine: Sardine, server: String) {
        // The folder is named from local time as yyyyMMdd_HHmmss. Sorting these names as text
        // therefore orders them by time, which the pruning below relies on.
        val backupDir = "$server/widgettodo-data/backup/${SimpleDateFormat("yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(Date())}"
        // Only the last path segment is passed because the helper joins it back onto the base URL.
        createDirectoryIfNeeded(sardine, "$server/widgettodo-data/backup", backupDir.substringAfterLast("/"))

        // 获取本地数据
        val localData = loadLocalData(context)
        // Local data is loaded here independently of step 5, so the backup holds the state before
        // any merge.
        val memosJson = Json.encodeToString(localData.memos)
        val memoSetsJson = Json.encodeToString(localData.memoSets)
        val memOrderJson = Json.encodeToString(localData.memoOrder)

        // 保存到备份目录
        sardine.put(
            "$backupDir/com.widgettodo.json",
            memosJson.toByteArray(),
            "application/json"
        )
        sardine.put(
            "$backupDir/com.widgettodo.memosets.json",
            memoSetsJson.toByteArray(),
            "application/json"
        )
        sardine.put(
            "$backupDir/order.json",
            memOrderJson.toByteArray(),
            "application/json"
        )
        // 备份 images 目录（如果存在）
        val imagesDir = File(context.filesDir, "images")
        // Every file in the local images folder is uploaded with type image/png whatever its
        // extension; a null listFiles result skips the loop.
        if (imagesDir.exists()) {
            sardine.createDirectory("$backupDir/images")
            imagesDir.listFiles()?.forEach { imgFile ->
                if (imgFile.exists()) {
                    sardine.put(
                        "$backupDir/images/${imgFile.name}",
                        imgFile.readBytes(),
                        "image/png"
                    )
                }
            }
        }
        // 删除旧备份
        val backups = sardine.list("$server/widgettodo-data/backup")
            .filter { it.isDirectory }                   // 只看子目录
            .filter { it.name != "backup" }  // 排除父目录自身
            .sortedByDescending { it.path }              // 按名字降序

        // The listing runs after the new backup is written, so it counts too. With 23 backup
        // folders, the 20 newest stay and the 3 oldest are deleted. The name filter drops the
        // listed backup collection itself.
        if (backups.size > 20) {
            backups
                .drop(20)                                 // 丢掉最新的 20 个，剩下的都是旧的
                .forEach { oldBackup ->
                    // 拿到 basename
                    val folderName = oldBackup.name
                    sardine.delete("$server/widgettodo-data/backup/$folderName")
                }
        }

    }

    /**
     * Returns null when either main JSON file is missing, which makes mergeData keep local data
     * unchanged. Only images that remote memos reference and that are absent locally are
     * downloaded, matched by file name without extension.
     */
    private suspend fun downloadRemoteData(sardine: Sardine, server: String): SyncData? {
        return try {
            val dataDir = "$server/widgettodo-data/data"
            if (!sardine.exists("$dataDir/com.widgettodo.json") || !sardine.exists("$dataDir/com.widgettodo.memosets.json")) {
                null
            } else {
                val memos =
                        Json.decodeFromString<List<Memo>>(sardine.get("$dataDir/com.widgettodo.json").bufferedReader().use { it.readText() })
                val memoSets = Json.decodeFromString<List<MemoSet>>(
                    sardine.get("$dataDir/com.widgettodo.memosets.json")
                        .bufferedReader().use { it.readText() })
                val memOrder =
                    if (!sardine.exists("$dataDir/order.json")) {
                        // With no remote order.json, an epoch updateAt means mergeData keeps the
                        // local order, since a tie also favors local.
                        MemoOrder(
                            updateAt = Date(0),
                        )
                    } else {
                        Json.decodeFromString<MemoOrder>(
                            sardine.get("$dataDir/order.json")
                                .bufferedReader().use { it.readText() })
                    }

                if (sardine.exists("$dataDir/images")){
                    val allUsedImages = memos.mapNotNull { it.appearance.image }.toSet()
                    val localImageFiles = File(WidgetMemoApplication.appContext.filesDir, IMAGE_DIR)
                            .listFiles()
                            ?.map { it.nameWithoutExtension }
                            ?.toSet()
                            ?: emptySet()
                    // A memo's image value is compared with the remote file name minus its
                    // extension; for example "abc.png" matches "abc".
                    val filesToDownload = sardine.list("$dataDir/images").filter {
                        allUsedImages.contains(it.name.substringBeforeLast(".")) && !localImageFiles.contains(it.name.substringBeforeLast("."))
                    }
                    filesToDownload.forEach { file ->
                        if (file.isDirectory) {
                            // Skips folder entries so only files are written to disk.
                            return@forEach
                        }
                        val imgFile =
                                File(WidgetMemoApplication.appContext.filesDir, "$IMAGE_DIR/${file.name}")
                        // Creates the images folder on first use, before the file is written.
                        imgFile.parentFile?.mkdirs()
                        Log.d("Image Sync Download: ", file.name)
                        sardine.get("$dataDir/images/${file.name}").use { input ->
                            imgFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                }

                SyncData(memos, memoSets, memOrder)
            }
        } catch (e: Exception) {
            // Rethrows after logging, so no partial remote data reaches the merge and syncData
            // reports an error.
            Log.e("SyncUtils", "Failed to download data", e)
            throw e
        }
    }

    private suspend fun loadLocalData(context: Context): SyncData {
        // Loads on the main dispatcher through the closure object.
        return withContext(Dispatchers.Main, SyncUtilsLoadLocalDataClosure2())
    }

    /**
     * Returns local unchanged when there is no remote data, leaving its order timestamp as it was.
     * Otherwise local entries fill each map first and a remote entry replaces one only if its
     * updateAt is strictly later: for the same id, local at 10:00 and remote at 10:05 keeps
     * remote, while equal times keep local.
     */
    private fun mergeData(context: Context, local: SyncData, remote: SyncData?): SyncData {
        if (remote == null) return local

        // 合并 MemoSet.updateAt 较新的
        val mergedMemoSets = mutableMapOf<UUID, MemoSet>()
        for (ms in local.memoSets) { mergedMemoSets[ms.id] = ms }
        for (ms in remote.memoSets) {
            if (!mergedMemoSets.containsKey(ms.id) || ms.updateAt.after(mergedMemoSets[ms.id]!!.updateAt)) {
                mergedMemoSets[ms.id] = ms
            }
        }

        val mergedMemos = mutableMapOf<UUID, Memo>()
        for (memo in local.memos) { mergedMemos[memo.id] = memo }
        for (memo in remote.memos) {
            if (!mergedMemos.containsKey(memo.id) || memo.updateAt.after(mergedMemos[memo.id]!!.updateAt)) {
                mergedMemos[memo.id] = memo
                // Runs only for memos that remote added or replaced.
                updateImage(memo, context)
            }
        }

        // Whole order object chosen by strictly newer updateAt; ties keep local.
        val mergedMemOrder = if (remote.memoOrder.updateAt.after(local.memoOrder.updateAt)) {
            remote.memoOrder
        } else {
            local.memoOrder
        }

        // 记录删除备忘录、月历
        val mergedDeletedMemos = (local.memoOrder.deletedMemoIds + remote.memoOrder.deletedMemoIds).toSet()
        val mergedDeletedMemoSets = (local.memoOrder.deletedMemoSetIds + remote.memoOrder.deletedMemoSetIds).toSet()

        // 处理删除备忘录

        mergedDeletedMemos.forEach { memoId ->
            (local.memos.find { it.id == memoId }
                ?: remote.memos.find { it.id == memoId })?.let {
                clearImage(it, context)
            }
        }

        // Stamps the current time so this merged order counts as newest at the next sync.
        val updateMemOrder = mergedMemOrder.copy(deletedMemoIds = mergedDeletedMemos, deletedMemoSetIds = mergedDeletedMemoSets, updateAt = Date())

        return SyncData(
            memos = mergedMemos.values.toList(),
            memoSets = mergedMemoSets.values.toList(),
            memoOrder = updateMemOrder,
            version = max(local.version, remote.version),
            timestamp = System.currentTimeMillis()
        )
    }

    /**
     * The IO save finishes before the main-dispatcher step starts, since withContext suspends
     * until its block returns.
     */
    private suspend fun saveData(context: Context, data: SyncData) {
        withContext(Dispatchers.IO, SyncUtilsSaveDataClosure2(data, context))
        withContext(Dispatchers.Main, SyncUtilsSaveDataClosure3(data))
    }

    /**
     * Overwrites the three remote JSON files. Images are uploaded only when a memo references them
     * and the server lacks a file with the same base name.
     */
    private suspend fun uploadData(sardine: Sardine, server: String, data: SyncData) {
        val dataDir = "$server/widgettodo-data/data"
        val memosJson = Json.encodeToString(data.memos)
        val memoSetsJson = Json.encodeToString(data.memoSets)
        val memoOrderJson = Json.encodeToString(data.memoOrder)

        sardine.put("$dataDir/com.widgettodo.json", memosJson.toByteArray(), "application/json")
        sardine.put("$dataDir/com.widgettodo.memosets.json", memoSetsJson.toByteArray(), "application/json")
        sardine.put("$dataDir/order.json", memoOrderJson.toByteArray(), "application/json")

        val appImagesDir = File(WidgetMemoApplication.appContext.filesDir, IMAGE_DIR)
        if (appImagesDir.exists()) {
            try {
                // A failure here is ignored, and the listing below still decides what to upload.
                sardine.createDirectory("$dataDir/$IMAGE_DIR")
            } catch (e: Exception) {
                // 目录可能已存在，忽略错误

            }
            val existRemotePng = try {
                sardine.list("$dataDir/$IMAGE_DIR")
                        .filter { !it.isDirectory }
                        .map { it.name.substringBeforeLast(".") }
                        .toSet()
            } catch (e: Exception) {
                // If listing fails, nothing counts as present remotely, so every referenced local
                // image is uploaded.
                emptySet<String>()
            }
            val allUsedPng = data.memos.mapNotNull { it.appearance.image }.toSet()
            appImagesDir.listFiles()?.forEach { imgFile ->
                if (imgFile.exists() &&  allUsedPng.contains(imgFile.nameWithoutExtension) && !existRemotePng.contains(imgFile.nameWithoutExtension)) {
                    Log.d("Image Sync upload: ", imgFile.name)
                    sardine.put("$dataDir/$IMAGE_DIR/${imgFile.name}", imgFile.readBytes(), "image/png")
                }
            }
        }
    }
}

/**
 * Converts each state to an entity with the message cut to 100 characters. Inserting before
 * deleteOldStates means the cleanup also covers the new rows.
 */
suspend fun saveSyncStates(context: Context, states: List<SyncState>){
    withContext(Dispatchers.IO) {
        val entities = states.map {
            SyncStateEntity(
                it.timestamp,
                it.status,
                it.message.take(100),
            )
        }
        WidgetMemoManager.database.syncStateDao().apply {
            insertAll(entities)

        // 清理旧数据
            deleteOldStates()
        }
    }
}


/**
 * Reads every stored row on the IO dispatcher and maps it back to a SyncState with the same
 * timestamp, status and message.
 */
suspend fun loadSyncStates(context: Context) :List<SyncState> {
    return withContext(Dispatchers.IO) {
        WidgetMemoManager.database.syncStateDao().getAll().map {
            SyncState(
                it.timestamp,
                it.status,
                it.message
            )
        }
    }
}


/**
 * Stores the three values under fixed keys in the MEMO_PREFERENCE file. apply() returns at once
 * and writes to disk in the background.
 */
fun saveWebDAVCredentials(context: Context, server: String, username: String, password: String) {
    context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE).edit()
        .putString("WEBDAV_SERVER", server)
        .putString("WEBDAV_USERNAME", username)
        .putString("WEBDAV_PASSWORD", password)
        .apply()
}
