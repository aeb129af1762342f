/*
 * Builds the widget body as a column-scope lambda. It has a 40dp header row, where the title sits
 * over a stretched background image next to a flower icon, and a padded list below it. The list
 * gives each item of the memo's list note an equal-height slot holding a check circle, the item
 * text, a dash line and a spacer. Rendering of the title and item text, and the click action of
 * each check circle, come from the configuration.
 */
package com.jalvidor.widgettodo.paper

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.defaultWeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width

import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.model.Memo

/**
 * The lambda has a ColumnScope receiver, so it must run inside a column; the fixed 40dp header
 * height leaves the rest of the height to the list box.
 */
internal fun CupDashWidgetStyleMakeBodyClosure1x1(configuration: WidgetConfiguration): @Composable ColumnScope.() -> Unit = {
    // 标题
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(40.dp), verticalAlignment = Alignment.CenterVertically
    ) {
        makeBodyRow(configuration = configuration)
    }
    // 内容
    Box(modifier = GlanceModifier.fillMaxSize().padding(bottom = 12.dp).padding(horizontal = 10.dp)) {
        makeBodyMemoColumn(configuration = configuration)
    }
}

@Composable
private fun RowScope.makeBodyRow(configuration: WidgetConfiguration) {
    // defaultWeight gives the title box the width left after the 6dp spacer and the 30dp flower
    // image, and the 20dp end padding keeps the title away from the icon.
    Box(
        modifier = GlanceModifier
            .height(30.dp)
            .padding(end = 20.dp)
            .defaultWeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        makeBodyTitleBox(configuration = configuration)
    }
    Spacer(modifier = GlanceModifier.width(6.dp))
    Image(
        provider = ImageProvider(R.drawable.cup_flower),
        contentDescription = null,
        modifier = GlanceModifier.height(30.dp).width(30.dp),
    )
}

@Composable
private fun makeBodyTitleBox(configuration: WidgetConfiguration) {
    // This image and the padded title box both land in the caller's Box, so the image is drawn
    // first and sits behind the title. FillBounds stretches it to the full 30dp height and
    // weighted width.
    Image(
        provider = ImageProvider(R.drawable.cup_title),
        contentDescription = null,
        modifier = GlanceModifier.fillMaxSize(), // 充满Box
        contentScale = ContentScale.FillBounds
    )
    Box(
        modifier = GlanceModifier
            .padding(start = 6.dp)
    ) {
        makeBodyTitle(configuration = configuration)
    }
}

@Composable
private fun makeBodyTitle(configuration: WidgetConfiguration) {
    // The title's content and styling are left entirely to the configuration.
    configuration.title()
}

@Composable
private fun makeBodyMemoColumn(configuration: WidgetConfiguration) {
    Column(
        modifier = GlanceModifier
            .fillMaxSize() // 撑满
            .cornerRadius(10.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        makeBodyItems(configuration = configuration)
    }
}

@Composable
private fun ColumnScope.makeBodyItems(configuration: WidgetConfiguration) {
    val memo = configuration.memo
    // Every item gets a weighted column, so the items split the list height equally; an empty list
    // draws no rows.
    memo.listNote.items.forEach { item ->
        Column(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            makeBodyItem(memo, memo.listNote.items.indexOf(item), configuration)
        }
    }
}

@Composable
private fun ColumnScope.makeBodyItem(memo: Memo, index: Int, configuration: WidgetConfiguration) {
    Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        makeBodyItemRow(memo, index, configuration)
    }
    // This 1.5dp-high dash line sits under each row, indented 20dp from the start; FillHeight
    // scales the image to that height.
    Box(modifier = GlanceModifier.fillMaxWidth().padding(start = 20.dp).height(1.5.dp)) {
        Image(
            provider = ImageProvider(R.drawable.cup_dash_line),
            contentDescription = null,
            modifier = GlanceModifier.fillMaxWidth(),
            contentScale = ContentScale.FillHeight
        )
    }
    Spacer(modifier = GlanceModifier.height(10.dp))
}

@Composable
private fun RowScope.makeBodyItemRow(memo: Memo, index: Int, configuration: WidgetConfiguration) {
    Box {
        makeBodyCheck(memo, index, configuration = configuration)
    }
    Spacer(modifier = GlanceModifier.width(6.dp))
    Box(
        modifier = GlanceModifier.defaultWeight(),
        contentAlignment = Alignment.CenterStart
    ) {
        makeBodyItemText(configuration, index)
    }
}

@Composable
private fun makeBodyCheck(memo: Memo, index: Int, configuration: WidgetConfiguration) {
    // The index must be valid for listNote.items; makeBodyItems only passes indexes found in that
    // list.
    val imageId = if (memo.listNote.items[index].finished) {
        R.drawable.cup_circle_fill
    } else {
        R.drawable.cup_circle
    }
    // The 16dp circle is the only click target in the item, and its action comes from
    // configuration.memoClick for this index.
    Image(
        provider = ImageProvider(imageId),
        contentDescription = null,
        modifier = GlanceModifier.size(16.dp).clickable(configuration.memoClick(index))
    )
}

@Composable
private fun makeBodyItemText(configuration: WidgetConfiguration, index: Int) {
    // The configuration renders the text, keyed by the same index that the check circle uses.
    configuration.item(index)
}
