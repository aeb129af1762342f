/*
 * Builds the memo appearance editor and the image pipeline behind its background picture. A picked
 * image is copied into the cache images folder and cropped square by a uCrop activity into a fixed
 * pending_crop.jpg. The crop is then decoded and re-saved as a JPEG under a random UUID name in
 * filesDir/images; that bare name, not a path, goes into Appearance.image and is what
 * loadImageFromAppDirectory later resolves. MemoAppearanceView holds no appearance state itself:
 * each tap, slider move or finished crop hands a copied Appearance to onChange, and the caller
 * must feed it back in. processLocalImage saves an image URI through the same store without the
 * picker or cropper.
 */
package com.jalvidor.widgettodo.appearance

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.appstyle.AppStyle
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.ui.theme.WidgetTodoTheme
import com.yalantis.ucrop.UCrop
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.UUID

/**
 * Maps each selectable font label to its bundled font resource. The label itself is what gets
 * stored in Appearance.fontName, and mapOf keeps insertion order, which sets the order of the font
 * row.
 */
val fonts = mapOf(
    "小濑体" to R.font.xiaolai,
    "悠哉体" to R.font.youzai,
    "新叶念体" to R.font.xinyenianti,
    "汉标秃笔体" to R.font.hanbiaotubiti,
    "钟齐志莽行书" to R.font.zhongqizhimangxingshu,
    "包图小白体" to R.font.baotuxiaobaiti,
    "Mansalva" to R.font.mansalva,
    "霞鹭文楷" to R.font.xialuwenkai,
    "站酷庆科黄油体" to R.font.zhankuqingkehuangyouti,
    "胡晓波骚包体" to R.font.huxiaobosaobao,
    "欢字卡通手书" to R.font.huanlekatongshouxie,
    "今年也要加油鸭" to R.font.jinnianyeyaojiayouya,
    "小可奶酪体" to R.font.xiaokenailao,
)

/**
 * Hex swatches for the background row, handed to HexToJetpackColor.getColor at draw time and
 * stored as the raw string in backgroundColor.
 */
val backgroundColors: ArrayList<String> = arrayListOf(
    "#FAF9BB", "#FACDD4", "#BDD4ED", "#EBF191", "#D8EF33", "#FEE128", "#E8FACE", "#FDC53A", "#F49EBB",
    "#F9F7EC", "#C2C2C2", "#FFFFFF", "#000000", "#A2C4DD", "#D6E2EF", "#DBEFEE", "#DCDFF0", "#FBE5BE", "#C8C6DC",
    "#F9DBE7", "#DDE2B4", "#FFECEE"
)

/**
 * Hex swatches for the text colour row; the chosen string is stored unchanged in
 * Appearance.contentColor.
 */
val textColors: ArrayList<String> = arrayListOf(
    "#000000", "#888888", "#FFFFFF", "#F58E6B", "#FBF2BB", "#609295", "#9BE8BC", "#069776", "#E2705C", "#FFC4B4",
    "#FFC57C", "#7EA9B0", "#707D8E", "#CAD85C", "#EBF3F9", "#FEC76D", "#B47856", "#F5CC50", "#F2A97A", "#8F1D32",
    "#BE98A4", "#27592B", "#B6DDBB", "#5D4387", "#D0B8CE", "#66391A", "#E5B998", "#497B73", "#A8CBD3", "#265296",
    "#E8C4DF"
)


/**
 * Log tag shared by every image-pipeline message below, so the whole pick, crop, save and load
 * trail can be filtered under one tag.
 */
const val BG_IMAGE_LOG = "BgImage"

/**
 * Logs at error level with the stack trace when a Throwable is given, otherwise at info level.
 */
fun logBg(message: String, error: Throwable? = null) {
    if (error != null) Log.e(BG_IMAGE_LOG, message, error) else Log.i(BG_IMAGE_LOG, message)
}

/**
 * One-line file state for logs. Length is reported as -1 when the file is absent, so a missing
 * file can be told apart from an empty one.
 */
private fun File.debugInfo(): String =
    "path=$absolutePath exists=${exists()} isFile=${isFile} length=${if (exists()) length() else -1L}"

/**
 * 处理本地图片
 * @param context Context 上下文，用于获取ContentResolver和文件目录
 * @param imageUrl String 图片的URI字符串，指向本地存储的图片
 * @param onComplete (String?) -> Unit 完成回调函数，参数为处理后的图片文件名，失败时为null
 */
fun processLocalImage(context: Context, imageUrl: String, onComplete: (String?) -> Unit) {
    logBg("processLocalImage imageUrl=$imageUrl")
    try {
        val uri = imageUrl.toUri()
        // A URI with no scheme or the file scheme that points at a non-empty file is re-encoded
        // straight from disk. Anything else, such as a content URI, falls through to a downsampled
        // decode that opens the URI through ContentResolver.
        val sourceFile = uri.toFileOrNull()?.takeIf { it.exists() && it.length() > 0L }
        logBg("processLocalImage scheme=${uri.scheme} sourceFile=${sourceFile?.debugInfo()}")
        val savedFileName = if (sourceFile != null) {
            saveImageFileToAppDirectory(context, sourceFile)
        } else {
            val bitmap = decodePreparedBitmap(context, uri)
            if (bitmap == null) {
                logBg("processLocalImage decodePreparedBitmap returned null")
                // Returns early so onComplete runs exactly once on this path, because a null
                // decode is not an exception and would not reach the catch below.
                onComplete(null)
                return
            }
            logBg("processLocalImage decoded bitmap=${bitmap.width}x${bitmap.height} config=${bitmap.config}")
            val name = saveBitmapToAppDirectory(context, bitmap)
            // The bitmap is only needed until it has been compressed to disk, so its pixel memory
            // is freed at once instead of being left to the collector.
            if (!bitmap.isRecycled) bitmap.recycle()
            name
        }
        logBg("processLocalImage saved name=$savedFileName")
        onComplete(savedFileName)
    } catch (e: Exception) {
        // Any failure in parsing, opening, decoding or writing is reported as null, so callers
        // only ever receive a file name or null.
        logBg("processLocalImage failed", e)
        onComplete(null)
    }
}

private fun Uri.toFileOrNull(): File? {
    val filePath = path ?: return null
    return if (scheme == null || scheme == ContentResolver.SCHEME_FILE) File(filePath) else null
}

/** 本地文件存在时直接读取文件，否则通过 ContentResolver 打开。 */
private fun openUriInputStream(context: Context, uri: Uri): InputStream? {
    uri.toFileOrNull()?.takeIf { it.exists() }?.let { return FileInputStream(it) }
    return context.contentResolver.openInputStream(uri)
}

/**
 * Decodes in two passes over two separately opened streams, because the first pass only reads the
 * header into bounds and consumes its stream.
 */
private fun decodePreparedBitmap(context: Context, uri: Uri): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    openUriInputStream(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    val maxDimension = 1536
    var sampleSize = 1
    var width = bounds.outWidth
    var height = bounds.outHeight
    // Halves both sides until neither exceeds 1536, doubling the sample size each time. Example:
    // 4000x3000 becomes 2000x1500, then 1000x750, ending with sampleSize 4. If the bounds pass
    // failed, outWidth and outHeight are -1, so the loop is skipped and sampleSize stays 1.
    while (width > maxDimension || height > maxDimension) {
        sampleSize *= 2
        width /= 2
        height /= 2
    }
    val decodeOptions = BitmapFactory.Options().apply {
        inSampleSize = sampleSize
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    return openUriInputStream(context, uri)?.use { BitmapFactory.decodeStream(it, null, decodeOptions) }
}

/**
 * Copies the picked content into the app cache under a random name, so the cropper gets a file URI
 * for its source. Returns null when the source can't be opened or the copy comes out empty.
 */
private fun copyUriToCache(context: Context, uri: Uri, prefix: String): File? {
    val dir = File(context.cacheDir, "images").apply { if (!exists()) mkdirs() }
    val file = File(dir, "${prefix}_${UUID.randomUUID()}.jpg")
    openUriInputStream(context, uri)?.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
    } ?: run {
        logBg("copyUriToCache openUriInputStream null uri=$uri")
        return null
    }
    logBg("copyUriToCache from=$uri to=${file.debugInfo()}")
    return file.takeIf { it.exists() && it.length() > 0L }
}

/**
 * Always the same path, so only one crop can be pending at a time. The picker deletes any leftover
 * before launching, and the crop callback deletes it after saving.
 */
private fun cropOutputFile(context: Context): File {
    val dir = File(context.cacheDir, "images").apply { if (!exists()) mkdirs() }
    return File(dir, "pending_crop.jpg")
}

/**
 * Configures uCrop for a fixed 1:1 crop with free-style resizing off. Output is capped at 1080 px
 * per side and written to destination as a JPEG at quality 90.
 */
private fun buildSquareCropIntent(context: Context, source: Uri, destination: Uri) =
    UCrop.of(source, destination)
        .withAspectRatio(1f, 1f)
        .withMaxResultSize(1080, 1080)
        .withOptions(
            UCrop.Options().apply {
                setCompressionFormat(Bitmap.CompressFormat.JPEG)
                setCompressionQuality(90)
                setFreeStyleCropEnabled(false)
            },
        )
        .getIntent(context)

/**
 * Reads the cropped image's URI from the result Intent. On API 33 and above it uses the typed
 * getParcelableExtra with the extra key written out; below that it uses UCrop.getOutput.
 */
private fun ucropOutputUri(intent: Intent?): Uri? {
    if (intent == null) return null
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getParcelableExtra("com.yalantis.ucrop.OutputUri", Uri::class.java)
    } else {
        @Suppress("DEPRECATION")
        UCrop.getOutput(intent)
    }
}

/**
 * Builds fresh options on each call, because BitmapFactory writes decode results back into the
 * Options object it is given.
 */
private fun softwareBitmapOptions() = BitmapFactory.Options().apply {
    inPreferredConfig = Bitmap.Config.ARGB_8888
}

/**
 * Re-encodes the file instead of copying its bytes. Whatever the source format, the stored result
 * is a size-capped JPEG under a new UUID name. Returns that name, or null on a decode or write
 * failure.
 */
fun saveImageFileToAppDirectory(context: Context, source: File): String? {
    logBg("saveImageFileToAppDirectory ${source.debugInfo()}")
    return try {
        // If decodeFile returns null, the same file is decoded once more through an explicit
        // stream before giving up.
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, softwareBitmapOptions())
            ?: source.inputStream().use { BitmapFactory.decodeStream(it, null, softwareBitmapOptions()) }
        if (bitmap == null) {
            logBg("saveImageFileToAppDirectory decode returned null")
            null
        } else {
            logBg("saveImageFileToAppDirectory decoded ${bitmap.width}x${bitmap.height} config=${bitmap.config} recycled=${bitmap.isRecycled}")
            val name = saveBitmapToAppDirectory(context, bitmap)
            if (!bitmap.isRecycled) bitmap.recycle()
            logBg("saveImageFileToAppDirectory saved name=$name")
            name
        }
    } catch (e: Exception) {
        logBg("saveImageFileToAppDirectory failed", e)
        null
    }
}

/**
 * Generates the random name first and returns it without the .jpg suffix. That bare UUID is the
 * value stored in Appearance.image and later passed back to loadImageFromAppDirectory.
 */
fun saveBitmapToAppDirectory(context: Context, bitmap: Bitmap): String {
    val fileName = UUID.randomUUID().toString()
    saveImageToAppDirectory(fileName, context, bitmap)
    return fileName
}
/**
 * Overwrites filesDir/images/<name>.jpg. The bitmap is compressed in memory first, so nothing is
 * written to disk until a quality has been chosen.
 */
fun saveImageToAppDirectory(name: String, context: Context, bitmap: Bitmap) {
    val directory = File(context.filesDir, "images")
    if (!directory.exists()) directory.mkdirs()
    val file = File(directory, "$name.jpg")
    logBg("saveImageToAppDirectory ${file.debugInfo()} bitmap=${bitmap.width}x${bitmap.height}")
    val maxBytes = 512 * 1024 // 512KB 上限
    var quality = 90
    val outputStream = ByteArrayOutputStream()
    // Qualities tried are 90, 80, 70, 60, 50 and 40 at most. Example: if 90 gives 700 KB and 80
    // gives 480 KB, the loop stops at 80. At 40 the loop ends even if the output is still above
    // 512 KB.
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    // 从高到低尝试压缩，直到大小不超过上限或质量降到 40
    while (outputStream.size() > maxBytes && quality > 40) {
        quality -= 10
        // reset discards the previous attempt, so the size check measures only the latest
        // encoding.
        outputStream.reset()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
    }
    file.outputStream().use { outputStream.writeTo(it) }
    logBg("saveImageToAppDirectory done ${file.debugInfo()} quality=$quality")
}

/**
 * Resolves a stored image name back to filesDir/images/<name>.jpg and decodes it at full size.
 * When the file is missing it returns null and logs the folder listing, to help trace a name that
 * points to no file.
 */
fun loadImageFromAppDirectory(context: Context, name: String): Bitmap? {
    val directory = File(context.filesDir, "images")
    val file = File(directory, "$name.jpg")
    logBg("loadImageFromAppDirectory name=$name ${file.debugInfo()} filesDir=${context.filesDir}")
    if (!file.exists()) {
        // listFiles returns null when the images folder itself does not exist, which is logged as
        // dir-missing.
        val siblings = directory.listFiles()?.joinToString { it.name } ?: "dir-missing"
        logBg("loadImageFromAppDirectory FILE MISSING, imagesDir contents=$siblings")
        return null
    }
    return file.inputStream().use { android.graphics.BitmapFactory.decodeStream(it) }
        .also { logBg("loadImageFromAppDirectory decode=${it?.let { b -> "${b.width}x${b.height} config=${b.config}" } ?: "null"}") }
}

/**
 * Stateless editor panel that reports every pick by calling onChange with a copy of appearance. It
 * renders a text colour row, a background row with alpha and image buttons, a font row and an
 * optional size slider. A change shows only after the caller passes the new Appearance back in.
 * The image button starts a two-step flow through launcher, then cropLauncher, which ends in
 * onChange with image set to the saved name.
 */
@Composable
fun MemoAppearanceView(
    appearance: Appearance = Appearance(),
    showFontAdjust: Boolean,
    naviAlphaSettings: () -> Unit,
    naviColorPicker: (ColorPickerType) -> Unit,
    onChange: (Appearance) -> Unit
){
    val backgroundColorScrollState = rememberScrollState()
    val textColorScrollState = rememberScrollState()
    val scrollTextState = rememberScrollState()
    val context = LocalContext.current
    // Activity results arrive after the user returns, possibly after several recompositions. The
    // callbacks read these updated states to get the latest appearance and onChange, not the ones
    // captured when the launchers were registered.
    val appearanceState = rememberUpdatedState(appearance)
    val onChangeState = rememberUpdatedState(onChange)

    // Handles the uCrop activity result. It is declared before launcher because launcher's
    // callback launches it.
    val cropLauncher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) { result ->
        val destination = cropOutputFile(context)
        // Error and output are read before the result code check only for the log line. When data
        // is null, both are null.
        val ucropError = result.data?.let { UCrop.getError(it) }
        val outputUri = ucropOutputUri(result.data)
        val outputFile = outputUri?.toFileOrNull()
        logBg(
            "crop resultCode=${result.resultCode} RESULT_OK=${Activity.RESULT_OK} " +
                "data=${result.data} outputUri=$outputUri destFile=${destination.debugInfo()} " +
                "outputFile=${outputFile?.debugInfo()} ucropError=$ucropError " +
                "appearance.image=${appearanceState.value.image}",
        )
        ucropError?.let { logBg("crop UCrop.getError", it) }

        // A cancelled or failed crop leaves appearance untouched.
        if (result.resultCode != Activity.RESULT_OK) {
            logBg("crop aborted or failed, skip save")
            return@rememberLauncherForActivityResult
        }
        // Prefers the fixed destination file and falls back to the path uCrop reported, taking the
        // first that exists and is non-empty. The sequence is lazy, so the reported file is
        // checked only when destination fails.
        val sourceFile = sequenceOf(destination, outputFile)
            .filterNotNull()
            .firstOrNull { it.exists() && it.length() > 0L }
        if (sourceFile == null) {
            logBg("crop no output file to save")
            return@rememberLauncherForActivityResult
        }
        val fileName = saveImageFileToAppDirectory(context, sourceFile)
        logBg("crop saved name=$fileName, calling onChange")
        if (fileName != null) {
            // Copies from appearanceState so that fields changed while the crop screen was open
            // are kept; only image is replaced.
            val changed = appearanceState.value.copy(image = fileName)
            logBg("crop onChange appearance=$changed")
            onChangeState.value(changed)
        } else {
            logBg("crop save returned null, appearance not updated")
        }
        // Both crop files are removed after the save attempt, whether or not it succeeded. The
        // reported file is deleted separately only when its path differs from destination.
        destination.delete()
        if (outputFile != null && outputFile != destination) {
            outputFile.delete()
        }
    }
    // Receives the photo picker's URI, or null on cancel, and passes a cached file copy on to the
    // cropper.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.PickVisualMedia()) { uri ->
        logBg("pick result uri=$uri")
        if (uri == null) {
            logBg("pick cancelled")
            return@rememberLauncherForActivityResult
        }
        // Copies the picked image first, because uCrop is given file URIs for both source and
        // destination here rather than the picker's content URI.
        val sourceFile = copyUriToCache(context, uri, "pick") ?: run {
            logBg("pick copy to cache failed")
            return@rememberLauncherForActivityResult
        }
        // Clears any leftover crop output, so a stale file from an earlier crop can't pass
        // cropLauncher's existence check as this crop's result.
        val destination = cropOutputFile(context).apply { if (exists()) delete() }
        val sourceUri = sourceFile.toUri()
        val destUri = destination.toUri()
        logBg("launch UCrop source=$sourceUri ${sourceFile.debugInfo()} dest=$destUri ${destination.debugInfo()}")
        // Launch failures are logged and swallowed, leaving appearance unchanged.
        try {
            cropLauncher.launch(buildSquareCropIntent(context, sourceUri, destUri))
        } catch (e: Exception) {
            logBg("launch UCrop failed", e)
        }
    }
    Column (
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(15.dp))
    ) {
        Spacer(modifier = Modifier.height(15.dp))
        Row(Modifier
            .padding(horizontal = 12.dp)
            .clip(RectangleShape)) {
            // The wheel opens the caller's full colour picker for ColorPickerType.Context, while
            // the swatches beside it set contentColor directly.
            ColorButton {
                naviColorPicker.invoke (ColorPickerType.Context)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(textColorScrollState)
            ) {
                // Each swatch is a 30 dp tap target holding a 24 dp circle with a gray border,
                // which keeps white and near-white swatches visible.
                for (bg in textColors) {
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clickable { onChange(appearance.copy(contentColor = bg) ) },
                        contentAlignment = Alignment.Center
                    ) {
                        Box(modifier = Modifier
                            .size(24.dp)
                            .background(HexToJetpackColor.getColor(bg), shape = CircleShape)
                            .border(1.dp, color = Color.Gray, shape = CircleShape),
                            contentAlignment = Alignment.TopStart,
                        ) {

                        }
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
        Row(Modifier.fillMaxWidth()
            .padding(horizontal = 12.dp)) {
            ColorButton {
                // The wheel in this row opens the full picker for the background colour instead.
                naviColorPicker.invoke (ColorPickerType.Background)
            }
            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the swatch strip only the space left after the alpha and image
            // buttons, so those two stay fixed at the end of the row while the strip scrolls.
            Row(
                modifier = Modifier
                    .horizontalScroll(backgroundColorScrollState)
                    .weight(1f).padding(end = 3.dp)
                    .clip(RectangleShape)
            ) {
                for (bg in backgroundColors) {
                    Box(modifier = Modifier
                        .size(30.dp)
                        .clickable { onChange(appearance.copy(backgroundColor = bg, image = null)) }, contentAlignment = Alignment.Center) {
                        // The fill drawable is tinted to the swatch colour, and the untinted
                        // border drawable is drawn on top of it.
                        Image(
                            painterResource(id = R.drawable.new_memo_background_fill),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(HexToJetpackColor.getColor(bg))
                        )
                        Image(painterResource(id = R.drawable.new_memo_background_border), contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
            Spacer(modifier = Modifier.width(6.dp))
            Box(modifier = Modifier
                .size(28.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(5.dp)
                )
                .clickable {
                    naviAlphaSettings.invoke()
                }, contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.new_alpha), contentDescription = null)
            }
            Spacer(modifier = Modifier.width(6.dp))
            Box(modifier = Modifier
                .size(28.dp)
                .background(
                    Color.White,
                    RoundedCornerShape(5.dp)
                )
                .clickable {
                    // Limits the system photo picker to images; the result arrives in launcher
                    // above.
                    launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                },
                contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.new_appearance_image), contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(12.dp))

        Box(contentAlignment = Alignment.TopStart, modifier = Modifier
            .padding(horizontal = 12.dp)
            .clip(RectangleShape)) {
            Row(Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollTextState)
                .clip(RectangleShape)) {
                // The first entry has no key in fonts, so it renders with Typeface.DEFAULT. Every
                // entry, that one included, is stored unchanged as fontName.
                var fontList = arrayListOf("系统") + fonts.keys
                for (font in fontList) {
                    Box(modifier = Modifier
                        .background(Color(0xFFF6F6F6), RoundedCornerShape(8.dp))
                        .padding(horizontal = 5.dp)
                        .height(30.dp)
                        .clickable { onChange(appearance.copy(fontName = font)) },
                        contentAlignment = Alignment.Center) {
                        // Each label is drawn in its own font. getFont loads the typeface
                        // synchronously each time this row composes.
                        var fontTypeface = Typeface.DEFAULT
                        val resId = fonts[font]
                        if(resId != null){
                            fontTypeface = ResourcesCompat.getFont(context, resId)
                        }
                        Text(font, color = AppStyle.textColor.copy(alpha = 0.7F), fontSize = 16.sp, fontFamily = FontFamily(fontTypeface))
                    }
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }
        }
        // The size slider appears only when showFontAdjust is set. It writes fontSize on every
        // drag step, within the range 10 to 100.
        if (showFontAdjust) {
            Spacer(modifier = Modifier.height(8.dp))
            Row(modifier = Modifier
                .padding(horizontal = 12.dp)
                , verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.new_a_small), contentDescription = null)
                Spacer(modifier = Modifier.width(6.dp))
                Slider(
                    value = appearance.fontSize,
                    onValueChange = { onChange(appearance.copy(fontSize = it)) },
                    modifier = Modifier.weight(1f),
                    valueRange = 10f..100f,
                    colors = SliderDefaults.colors(
                        thumbColor = Color(0xFFEFEFEF),
                        disabledThumbColor = Color(0xFFC9C9C9),
                        activeTickColor = Color(0xFFEFEFEF),
                        disabledActiveTickColor = Color(0xFFC9C9C9)
                    )
                )
                Image(painter = painterResource(id = R.drawable.new_a_large), contentDescription = null)
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Round button that draws a hue wheel: a sweep gradient from red through yellow, green, cyan, blue
 * and magenta back to red, so the two ends meet without a seam. onClick is passed to IconButton
 * unchanged.
 */
@Composable
fun ColorButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .background(Color.White, CircleShape)
            .size(28.dp)
    ) {
        Canvas(modifier = Modifier.size(22.dp), onDraw = {
            drawCircle(
                brush = Brush.sweepGradient(
                    listOf(
                        Color.Red,
                        Color.Yellow,
                        Color.Green,
                        Color.Cyan,
                        Color.Blue,
                        Color.Magenta,
                        Color.Red
                    ),
                    center = Offset(size.width / 2f, size.height / 2f)
                ),
                radius = size.minDimension / 2f,
                center = Offset(size.width / 2f, size.height / 2f)
            )
        })
    }
}

/**
 * Renders a fixed greeting around name.
 */
@Composable
fun Greeting2(name: String) {
    Text(text = "Hello $name!")
}

/**
 * Previews the panel with a default Appearance, no size slider and no-op callbacks on a
 * translucent grey backdrop. Taps change nothing visible, because no new value is fed back.
 */
@Preview(showBackground = true)
@Composable
fun DefaultPreview3() {
    WidgetTodoTheme {
        Box(Modifier.background(AppStyle.translucentGrayColor).padding(horizontal = 12.dp)) {
            MemoAppearanceView(Appearance(), false, {}, {}) {

            }
        }
    }
}
