/*
 * Builds and restores zip backups of the app's data, kept under filesDir/backups. Three writers
 * exist: backupLocalData zips the two JSON files and the images folder from filesDir, createBackup
 * zips the widget-memo-db database file plus images, and exportAllData serializes the in-memory
 * lists from WidgetMemoViewModel to temporary JSON in cacheDir and zips those with images.
 * importBackup reads the JSON layout back: it unpacks a zip from a content Uri into
 * cacheDir/temp_backup, decodes the JSON files, hands the results to an IO-dispatched block and
 * then removes the temp folder. getBackupFiles lists the stored zips, newest first.
 */
package com.jalvidor.widgettodo.tool

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoSet
import com.jalvidor.widgettodo.model.WidgetMemoViewModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object BackupUtils {
    /**
     * Folder name relative to filesDir, shared by every writer and by getBackupFiles.
     */
    private const val BACKUP_DIR = "backups"
    /**
     * Used both as the source folder under filesDir and as the entry prefix inside the zip.
     */
    private const val IMAGE_DIR = "images"

    suspend fun backupLocalData(context: Context) {
        try {
            val backupDir = File(context.filesDir, BACKUP_DIR)
            if (!backupDir.exists()) {
                backupDir.mkdir()
            }
            
            // Second-resolution name, so two backups made in the same second get the same file and
            // the later one truncates the earlier.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val backupFile = File(backupDir, "backup_$timestamp.zip")
            
            ZipOutputStream(FileOutputStream(backupFile)).use { zos ->
                val jsonMemos = File(context.filesDir, "com.widgettodo.json")
                val jsonMemoSets = File(context.filesDir, "com.widgettodo.memosets.json")
                
                // These entry names are the exact names importBackup looks for after unzipping.
                if (jsonMemos.exists()) addFileToZip(jsonMemos, "com.widgettodo.json", zos)
                if (jsonMemoSets.exists()) addFileToZip(jsonMemoSets, "com.widgettodo.memosets.json", zos)
                
                val imagesDir = File(context.filesDir, IMAGE_DIR)
                if (imagesDir.exists()) {
                    // Only the top level is read and each file is stored as images/<name>; a null
                    // listing is skipped.
                    imagesDir.listFiles()?.forEach { file ->
                        addFileToZip(file, "$IMAGE_DIR/${file.name}", zos)
                    }
                }
            }
            Log.d("BackupUtils", "Local data backup created: ${backupFile.absolutePath}")
        } catch (e: Exception) {
            Log.e("BackupUtils", "Failed to backup local data", e)
            // Rethrown after logging so the caller still sees the failure.
            throw e
        }
    }

    /**
     * ZipOutputStream holds one open entry at a time, so each call opens, fills and closes its
     * entry before the next call starts.
     */
    private fun addFileToZip(file: File, entryName: String, zos: ZipOutputStream) {
        FileInputStream(file).use { fis ->
            zos.putNextEntry(ZipEntry(entryName))
            fis.copyTo(zos)
            zos.closeEntry()
        }
    }

    fun getBackupFiles(context: Context): List<File> {
        val backupDir = File(context.filesDir, BACKUP_DIR)
        if (!backupDir.exists()) return emptyList()
        // Matches both backup_ and backup_all_ names; returns an empty list when the folder is
        // missing or cannot be listed.
        return backupDir.listFiles()?.filter { it.name.endsWith(".zip") }?.sortedByDescending { it.lastModified() } ?: emptyList()
    }

    suspend fun createBackup(context: Context): File {
        val backupDir = File(context.filesDir, BACKUP_DIR)
        if (!backupDir.exists()) {
            backupDir.mkdir()
        }
        
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val backupFile = File(backupDir, "backup_$timestamp.zip")
        
        ZipOutputStream(FileOutputStream(backupFile)).use { zos ->
            // 1. Database file
            val dbFile = context.getDatabasePath("widget-memo-db")
            if (dbFile.exists()) {
                zos.putNextEntry(ZipEntry("database/widget-memo-db"))
                FileInputStream(dbFile).use { fis ->
                    fis.copyTo(zos)
                }
            }
            
            // 2. Images
            val imagesDir = File(context.filesDir, IMAGE_DIR)
            if (imagesDir.exists()) {
                imagesDir.listFiles()?.forEach { file ->
                    zos.putNextEntry(ZipEntry("images/${file.name}"))
                    FileInputStream(file).use { fis ->
                        fis.copyTo(zos)
                    }
                }
            }
        }
        
        return backupFile
    }

    suspend fun importBackup(context: Context, uri: Uri, isDemoMemo: Boolean = false) {
        // Fixed location, wiped first so files from an earlier import cannot be mistaken for this
        // backup's contents.
        val tempDir = File(context.cacheDir, "temp_backup")
        if (tempDir.exists()) tempDir.deleteRecursively()
        tempDir.mkdirs()

        try {
            context.contentResolver.openInputStream(uri)?.use { inputStream ->
                ZipInputStream(inputStream).use { zis ->
                    var entry = zis.nextEntry
                    while (entry != null) {
                        // Backslashes are turned into forward slashes so a name such as
                        // images\a.png lands in the images subfolder.
                        val entryName = entry.name.replace("\\", "/") // 统一斜杠
                        val file = File(tempDir, entryName)

                        // 关键安全检查：确保文件解压路径不超出临时目录
                        val canonicalPath = file.canonicalPath
                        val canonicalDestinationDirPath = tempDir.canonicalPath
                        // Canonical paths resolve "..", so an entry like ../x points above
                        // temp_backup and fails; the added separator stops a sibling such as
                        // temp_backup2 from passing a bare prefix test.
                        if (canonicalPath != canonicalDestinationDirPath &&
                            !canonicalPath.startsWith(canonicalDestinationDirPath + File.separator)) {
                            throw SecurityException("Zip entry is outside of target directory: ${entry.name}")
                        }

                        if (entry.isDirectory) {
                            file.mkdirs()
                        } else {
                            // Parent folders are created because zips need not list directory
                            // entries before their files.
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { fos ->
                                zis.copyTo(fos)
                            }
                        }
                        zis.closeEntry()
                        entry = zis.nextEntry
                    }
                }
            } ?: throw IOException("Failed to open input stream")

            tempDir.list()?.let { Log.d("Import ", it.toList().toString())
            }
            val backupMemos: List<Memo>? = File(tempDir, "com.widgettodo.json").let {
                if (it.exists()) {
                   val memos = Json.decodeFromString<ArrayList<Memo>>(it.bufferedReader().use { reader -> reader.readText() })
                    // In demo mode each memo is flagged as demo and given a new random UUID, so
                    // imported copies never reuse the backup's ids.
                    if(isDemoMemo) memos.map { memo-> memo.copy(isDemo = true).copy(id = UUID.randomUUID()) } else memos
                } else null
            }

            val backupMemoSets: List<MemoSet>? = File(tempDir, "com.widgettodo.memosets.json").let {
                if (it.exists()) {
                    try {
                        // Unlike the memo file, a decode error here is rethrown as a plain
                        // Exception carrying the original message.
                        Json.decodeFromString<ArrayList<MemoSet>>(it.bufferedReader().use { reader -> reader.readText() })
                    } catch (e: Exception) {
                        // 解析失败时抛出带说明的异常
                        throw Exception("备份文件格式错误: ${e.message}")
                    }
                } else null
            }
            // 既没有便签也没有分组：不是本应用的备份文件
            if (backupMemos == null && backupMemoSets == null) throw IOException("不是备份文件")
            // withContext suspends until the block returns, so temp_backup still exists while it
            // runs and is removed only afterward.
            withContext(Dispatchers.IO, BackupUtilsImportBackupClosure4(backupMemos, backupMemoSets, tempDir, context))

        } catch (e: Exception) {
            Log.e("BackupUtils", "Import failed", e)
            throw e
        } finally {
            // Runs on success and on every failure, including the path check and decode errors.
            tempDir.deleteRecursively()
        }
    }

    suspend fun exportAllData(context: Context): File {
        val backupDir = File(context.filesDir, BACKUP_DIR)
        if (!backupDir.exists()) backupDir.mkdir()
        
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // The backup_all_ prefix marks full exports, yet getBackupFiles lists them together with
        // the others.
        val backupFile = File(backupDir, "backup_all_$timestamp.zip")
        
        try {
            // These lists are read once here, so later edits are not part of this export.
            val memos = WidgetMemoViewModel.widgetmemos
            val memoSets = WidgetMemoViewModel.widgetmemoSets
            
            // Temp files carry the same names as their zip entries, matching what importBackup
            // expects.
            val memosJson = File(context.cacheDir, "com.widgettodo.json")
            val memoSetsJson = File(context.cacheDir, "com.widgettodo.memosets.json")
            
            // 使用 kotlinx-serialization 进行手动序列化
            memosJson.writeText(Json.encodeToString(memos))
            memoSetsJson.writeText(Json.encodeToString(memoSets))
            
            ZipOutputStream(FileOutputStream(backupFile)).use { zos ->
                addFileToZip(memosJson, "com.widgettodo.json", zos)
                addFileToZip(memoSetsJson, "com.widgettodo.memosets.json", zos)
                
                val imagesDir = File(context.filesDir, IMAGE_DIR)
                if (imagesDir.exists()) {
                    imagesDir.listFiles()?.forEach { file ->
                        addFileToZip(file, "$IMAGE_DIR/${file.name}", zos)
                    }
                }
            }
            
            // Removed only when zipping succeeds; on an exception they stay in cacheDir until the
            // next export overwrites them.
            memosJson.delete()
            memoSetsJson.delete()
            
            return backupFile
        } catch (e: Exception) {
            Log.e("BackupUtils", "Failed to export all data", e)
            throw e
        }
    }
}
