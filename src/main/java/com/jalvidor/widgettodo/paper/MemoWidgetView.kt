/*
 * Renders a memo as a Glance app widget and supplies the text sizing, text rendering and
 * rounded-background helpers it uses. MemoWidgetView tints the whole widget with the memo's
 * background color and lays a full-size tap target over it that opens the app. It then passes the
 * memo, the chosen paper style and three boolean settings from the "MEMO_PREFERENCE" shared
 * preferences to helper functions. The results become the title, list, text and tracker content,
 * and a final box takes them in a WidgetConfiguration. The free functions below compute row
 * heights, draw text into bitmaps and fit them, limit widths to the screen, and fall back to
 * bitmap backgrounds before Android 12.
 */
package com.jalvidor.widgettodo.paper

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.StaticLayout
import android.text.TextPaint
import android.util.SizeF
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.TextAlign
import com.jalvidor.widgettodo.HexToJetpackColor
import com.jalvidor.widgettodo.loadImageFromStorage
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoTextAlign
import com.jalvidor.widgettodo.paper.paperStyle.AnimalFrameWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.CherryDrawWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.ColorCircleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.CrowTitleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.CupDashWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.DashColorWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.DogTravelWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.DrawCatWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.GreenTitleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyBubbleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyCatWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyDuckWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.HelloCatWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.IHaveStarWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PigTravelWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainCircleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitCrownWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitHeartWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabitCloudWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.SquareBorderWidgetStyle

/**
 * Used by BackgroundCompat; on Android 12 and up it is applied as dp, while the older bitmap path
 * uses it as a pixel radius.
 */
const val cornerRadius = 12

/**
 * Background opacity for BackgroundCompat; in the pre-Android 12 path it becomes (0.08 *
 * 255).toInt() = 20 as the alpha byte.
 */
const val backgroundAlpha = 0.08f

/**
 * Preferences DataStore keys: the string passed in is what gets persisted, so changing it would
 * stop old saved values from being found.
 */
val widgetMemoIDKey = stringPreferencesKey("WidgetMemoIDKey")
val widgetMemoUpdateNameKey = stringPreferencesKey("WidgetMemoUpdateIDKey")
val widgetExtraMemoID = "WidgetMemoID"

/**
 * Composes in layers inside one Box: the tinted background, then a clickable full-size box, then
 * the styled content box. Later children draw on top, so taps that miss a clickable child fall
 * through to the app launch.
 */
@Composable
fun MemoWidgetView(memo: Memo, onMemoChange: (Memo) -> Unit = MemoWidgetViewMemoWidgetViewClosure) {
    Box(
        GlanceModifier.fillMaxSize().background(
            HexToJetpackColor.getColor(memo.appearance.backgroundColor).copy(alpha = memo.appearance.alpha)
        )
    ) {
        // LocalContext can only be read during composition, so the context is captured here and
        // passed to the non-composable helpers.
        val context = LocalContext.current

        // paper style, falls back to the plain circle style
        val style = widgetStyleIDs[memo.styleID] ?: PlainCircleWidgetStyle()

        // title image
        val icon = if (memo.title.isNotEmpty()) loadImageFromStorage(memo.id.toString(), context) else null
        // Content color shared by the title, list, text and tracker helpers.
        val color = HexToJetpackColor.getColor(memo.appearance.contentColor)

        // Pixels per dp, passed to helpers that convert bitmap pixel sizes back to dp.
        val density = context.resources.displayMetrics.density
        // Each of the three settings is re-read on every composition, so a change only shows after
        // the widget is recomposed; a missing value counts as false.
        val scaleToFitText = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .getBoolean("SETTINGS_WIDGET_SCALE_TEXT", false)
        val systemFont = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .getBoolean("SETTINGS_WIDGET_SYSTEM_FONT", false)
        val listScroll = context.getSharedPreferences("MEMO_PREFERENCE", Context.MODE_PRIVATE)
            .getBoolean("SETTINGS_LIST_SCROLL", false)
        // Needs LocalSize, so it must run inside composition; the result limits the height of each
        // list row.
        val widgetTextMaxHeight = widgetTextMaxHeight(memo, listScroll)

        // The result is a function and is called at each use, so every click action gets its own
        // launch intent.
        val launchIntent = MemoWidgetViewMemoWidgetViewOpenMainAppClosure2x1(context, memo)

        // --- click-through clickable BG ---
        val backgroundClick = actionStartActivity(launchIntent())
        // Empty content: this box exists only to catch background taps under everything composed
        // after it.
        Box(
            modifier = GlanceModifier.fillMaxSize()
                .clickable(backgroundClick),
            content = {}
        )

        // The helper returns a composable, so it is invoked inside this lambda; the title is
        // therefore composed wherever titleContent is placed, not here.
        val titleContent: @Composable () -> Unit = { MemoWidgetViewMemoWidgetViewTitleClosure2x1(
            icon, style, memo, launchIntent, color, scaleToFitText, density
        )() }

        val listTextBody: @Composable () -> Unit = {}

        // Both click handlers get onMemoChange so a tap on a list item or tracker cell can report
        // an edited Memo back to the caller.
        val listMemoClick = MemoWidgetViewMemoWidgetViewListMemoClickClosure2x1(memo, context, onMemoChange)
        val trackerMemoClick = MemoWidgetViewMemoWidgetViewTrackerMemoClickClosure2x1(memo, onMemoChange)

        val itemIndex = MemoWidgetViewMemoWidgetViewItemIndexClosure2x1(
            memo, scaleToFitText, widgetTextMaxHeight, density
        )

        // Taken from the style so the text and tracker helpers draw with the same grid styling.
        val trackGridStyle: TrackGridStyle = style.trackGridStyle

        val widgetListContent = MemoWidgetViewMemoWidgetViewListItemsContentClosure2x1(
            memo, titleContent, listMemoClick, itemIndex, style
        )

        val listContent = MemoWidgetViewMemoWidgetViewListContentClosure2x1(memo, widgetListContent)

        val textContent = MemoWidgetViewMemoWidgetViewTextContentClosure2x1(
            memo, systemFont, context, style, density, trackGridStyle
        )

        val trackerContent: @Composable () -> Unit = { MemoWidgetViewMemoWidgetViewTrackerContentClosure2x1(
            memo, trackGridStyle, style, trackerMemoClick
        )() }

        // widget content
        val widgetContent = MemoWidgetViewMemoWidgetViewClosure2x2(
            memo,
            listContent,
            textContent,
            trackerContent
        )

        // Bundles the pieces so the final style box can place the title, items and content where
        // its layout requires.
        val configuration = WidgetConfiguration(
            memo = memo,
            title = titleContent,
            item = itemIndex,
            content = widgetContent,
            memoClick = listMemoClick
        )

        // style background
        Box(
            GlanceModifier.fillMaxSize(),
            content = MemoWidgetViewMemoWidgetViewClosure2x3(memo, style, configuration, context)
        )
    }
}

/**
 * Falls back to center when there is no text memo or its alignment is null, since the when subject
 * is nullable.
 */
fun Memo.widgetTextAlign(): TextAlign {
    return when (textMemo?.textAlign) {
        MemoTextAlign.Left -> TextAlign.Left
        MemoTextAlign.Center -> TextAlign.Center
        MemoTextAlign.Right -> TextAlign.Right
        else -> TextAlign.Center
    }
}

/**
 * Splits the usable height (widget height minus 58dp) among the visible rows, subtracts 6dp of
 * spacing, and keeps at least 16dp. Example without scroll: 200dp tall with 12 items gives min(10,
 * 12/2) = 6 rows, so 142/6 - 6 ≈ 17.7dp. With scroll it is 10 rows, 142/10 - 6 = 8.2, raised to
 * 16dp.
 */
@Composable
private fun widgetTextMaxHeight(memo: Memo, listScroll: Boolean): Dp {
    val size = LocalSize.current
    // An empty list still counts as one row, which prevents division by zero.
    val listCount = memo.listNote.items.size.coerceAtLeast(1)
    val textRows = when {
        // With scrolling on, long lists get 10 short rows; without it, half the item count (at
        // most 10) is used, which gives each row more height.
        listScroll && listCount > 10 -> minOf(listCount, 10)
        listCount > 10 -> minOf(10, (listCount / 2))
        else -> minOf(listCount, 10)
    }.coerceAtLeast(1)
    // Widgets under 32dp tall get a fixed 18dp row instead of the formula.
    return if (size.height < 32.dp) 18.dp else (((size.height - 58.dp).coerceAtLeast(16.dp) / textRows) - 6.dp).coerceAtLeast(16.dp)
}

fun MemoTextAlign.widgetTextAlign(): TextAlign {
    return when (this) {
        MemoTextAlign.Left -> TextAlign.Left
        MemoTextAlign.Center -> TextAlign.Center
        MemoTextAlign.Right -> TextAlign.Right
    }
}

/**
 * Maps alignment to a Box content alignment that is vertically centered, with start and end
 * standing for left and right.
 */
fun MemoTextAlign.glanceLayoutAlign(): Alignment {
    return when (this) {
        MemoTextAlign.Left -> Alignment.CenterStart
        MemoTextAlign.Center -> Alignment.Center
        MemoTextAlign.Right -> Alignment.CenterEnd
    }
}

/**
 * Scrollable text only gets a fixed height. Otherwise the bitmap keeps its aspect ratio and is
 * shrunk, never enlarged, to fit resolvedHeight. Example: a 300x120px bitmap at density 2 is
 * 150x60dp; with resolvedHeight 40dp the scale is 40/60, which gives 100x40dp, and with 80dp it
 * stays 150x60dp.
 */
internal fun textBitmapModifier(
    bitmap: Bitmap,
    resolvedHeight: Dp,
    scrollable: Boolean,
    maxWidth: Boolean = false,
    density: Float = 0f
): GlanceModifier {
    return if (scrollable) {
        val width = if (maxWidth) {
            GlanceModifier.fillMaxHeight()
        } else {
            GlanceModifier
        }

        // This return exits the function directly from the scrollable branch.
        return width
            .height(resolvedHeight)
    } else {
        // Without a density the natural pixel size cannot be turned into dp, so the height becomes
        // resolvedHeight and the width follows from the pixel aspect ratio.
        val imgHeight = if (density > 0) (bitmap.height / density).dp else resolvedHeight
        val imgWidth = if (density > 0) {
            (bitmap.width / density).dp
        } else {
            ((bitmap.width.toFloat() / bitmap.height.coerceAtLeast(1)) * resolvedHeight.value).dp
        }

        val finalHeight = if (resolvedHeight >= imgHeight) imgHeight else resolvedHeight
        // The 0.01 floor prevents division by zero for an image with zero height.
        val scaleFactor = finalHeight.value / imgHeight.value.coerceAtLeast(0.01f)
        val finalWidth = (imgWidth.value * scaleFactor).dp

        GlanceModifier
            .width(finalWidth)
            .height(finalHeight)
    }
}

/**
 * Glance can report a width wider than the screen; up to 8dp of excess is tolerated. Example:
 * 1080px at density 2.625 is about 411dp, so anything above about 419dp is replaced by the
 * narrowest width the launcher reported, or else by the screen width.
 */
internal fun widgetTextWidth(context: Context, glanceId: GlanceId, localSize: Dp): Dp {
    val metrics = context.resources.displayMetrics
    val screenWidth = (metrics.widthPixels / metrics.density).dp
    val maxExpectedWidth = screenWidth + 8.dp
    if (localSize <= maxExpectedWidth) return localSize
    return narrowWidgetWidth(context, glanceId)?.takeIf { it <= maxExpectedWidth } ?: screenWidth
}

private fun narrowWidgetWidth(context: Context, glanceId: GlanceId): Dp? {
    // The widget id is read by reflection from a public no-argument getAppWidgetId; if there is no
    // such method or it does not return an Int, there is no narrower width and null is returned.
    val appWidgetId = glanceId.javaClass.methods
        .firstOrNull { it.name == "getAppWidgetId" && it.parameterTypes.isEmpty() }
        ?.invoke(glanceId) as? Int ?: return null

    val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
    val candidates = mutableListOf<Float>()
    // Missing or zero option values are skipped so they cannot win the minimum.
    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0).takeIf { it > 0 }
        ?.let { candidates.add(it.toFloat()) }
    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0).takeIf { it > 0 }
        ?.let { candidates.add(it.toFloat()) }
    // OPTION_APPWIDGET_SIZES exists only from Android 12 (API 31), so older devices rely on the
    // min and max width options alone.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val sizes = options.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES)
        sizes.orEmpty()
            .filter { it.width > 0f }
            .forEach { candidates.add(it.width) }
    }
    // The smallest candidate is chosen. Launcher option sizes are in dp, so each value is wrapped
    // in Dp without a density conversion.
    return candidates.minOrNull()?.let { Dp(it) }
}

/**
 * The `is` checks run in order, so a style matching several branches gets the first inset. Any
 * style not listed gets 20dp.
 */
fun textBodyHorizontalInset(style: WidgetPaperStyle): Dp {
    return when (style) {
        is AnimalFrameWidgetStyle,
        is CrowTitleWidgetStyle,
        is ColorCircleWidgetStyle,
        is GreenTitleWidgetStyle,
        is SquareBorderWidgetStyle -> 30.dp
        is CupDashWidgetStyle,
        is DrawCatWidgetStyle,
        is HappyDuckWidgetStyle,
        is HappyBubbleWidgetStyle,
        is IHaveStarWidgetStyle,
        is RabitCloudWidgetStyle,
        is RabbitHeartWidgetStyle -> 40.dp
        is CherryDrawWidgetStyle,
        is DashColorWidgetStyle,
        is DogTravelWidgetStyle,
        is PigTravelWidgetStyle,
        is RabbitCrownWidgetStyle -> 50.dp
        is HelloCatWidgetStyle,
        is HappyCatWidgetStyle -> 90.dp
        else -> 20.dp
    }
}

/**
 * Returns null for empty text or a width under one pixel. Otherwise it lays the text out at the
 * widget width in pixels and draws it into a bitmap exactly as tall as the layout.
 */
internal fun renderTextNoteBitmap(
    text: String,
    widthDp: Float,
    density: Float,
    textSizeSp: Float,
    textColor: Int,
    typeface: Typeface,
    textAlign: MemoTextAlign
): Bitmap? {
    val targetWidth = (widthDp * density).toInt()
    if (targetWidth <= 0 || text.isEmpty()) return null

    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // The sp size is turned into pixels using display density only.
        this.textSize = textSizeSp * density
        color = textColor
        this.typeface = typeface
    }

    val align = when (textAlign) {
        MemoTextAlign.Left -> android.text.Layout.Alignment.ALIGN_NORMAL
        MemoTextAlign.Center -> android.text.Layout.Alignment.ALIGN_CENTER
        MemoTextAlign.Right -> android.text.Layout.Alignment.ALIGN_OPPOSITE
    }

    // Horizontal padding of 2dp in pixels, at least 2px. At density 2.75 this is 5px, so the text
    // wraps at targetWidth - 10.
    val textPad = (density * 2f).toInt().coerceAtLeast(2)
    val innerWidth = (targetWidth - textPad * 2).coerceAtLeast(1)
    val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, innerWidth)
        .setAlignment(align)
        .setIncludePad(true)
        .build()

    // The height is kept between 1 and 8192 pixels; text laid out taller than that is cut off at
    // the bottom.
    val bitmap = Bitmap.createBitmap(targetWidth, layout.height.coerceIn(1, 8192), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // Shifts the drawing so the left padding lies before the first glyph, matching the narrower
    // wrap width.
    canvas.translate(textPad.toFloat(), 0f)
    layout.draw(canvas)
    return bitmap
}

/**
 * Returns the full line extent from top to bottom in pixels for the given size, which is larger
 * than ascent plus descent.
 */
fun getFontHeight(textSize: Float, typeFace: Typeface): Float {
    val paint = Paint()
    paint.textSize = textSize
    paint.typeface = typeFace
    val fm: Paint.FontMetrics = paint.fontMetrics
    return fm.bottom - fm.top
}


/// *********** compat *************
fun GlanceModifier.cornerRadiusCompat(
    cornerRadius: Int,
    color: Int,
    backgroundAlpha: Float = 1.0f
): GlanceModifier {
    // Android 12 and up supports cornerRadius directly; older versions get a rounded rectangle
    // drawn into a bitmap and used as the background image.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        background(Color(color).copy(alpha = backgroundAlpha)).cornerRadius(cornerRadius.dp)
    } else {
        val radius = cornerRadius.toFloat()
        val shapeDrawable = ShapeDrawable(
            RoundRectShape(
                floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius
                ), null, null
            )
        ).apply {
            // Alpha from 0 to 1 becomes the 0 to 255 byte ColorUtils expects; for example 0.08
            // gives 20.
            paint.color =
                ColorUtils.setAlphaComponent(color, (backgroundAlpha * 255).toInt())
        }
        // 150x75 pixels, the same numbers as the 150x75dp box BackgroundCompat creates, so the
        // stretched bitmap keeps roughly the same corner shape.
        val bitmap = shapeDrawable.toBitmap(150, 75)
        background(ImageProvider(bitmap))
    }
}

/**
 * colorRes is a color resource resolved through the context, not a color value. The background is
 * applied before padding, so it covers the full 150x75dp box.
 */
@Composable
fun BackgroundCompat(
    modifier: GlanceModifier = GlanceModifier,
    onClick: Action,
    colorRes: Int,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    Box(
        modifier = modifier.cornerRadiusCompat(
            cornerRadius,
            context.getColor(colorRes),
            backgroundAlpha
        ).padding(12.dp).clickable(onClick).width(150.dp).height(75.dp),
        content = content
    )
}
