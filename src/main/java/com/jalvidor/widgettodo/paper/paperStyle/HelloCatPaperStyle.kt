/*
 * Lays out the in-app paper for this style: a vertically centred row with an 80dp-wide cat image
 * on the left and, beside it, a padded box whose stretched rounded-border image lies under the
 * content supplied by the Configuration. A preview renders a list memo through MemoView.
 */
package com.jalvidor.widgettodo.paper.paperStyle

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvidor.widgettodo.R
import com.jalvidor.widgettodo.paper.Configuration
import com.jalvidor.widgettodo.paper.PaperStyle
import com.jalvidor.widgettodo.paper.TrackGridStyle
import com.jalvidor.widgettodo.paper.listItemStyle.ImageCheckItemStyle
import androidx.compose.ui.tooling.preview.Preview
import com.jalvidor.widgettodo.model.Appearance
import com.jalvidor.widgettodo.model.HabitMemo
import com.jalvidor.widgettodo.model.ListNote
import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.MemoType
import com.jalvidor.widgettodo.model.TextMemo
import com.jalvidor.widgettodo.paper.MemoView

// 你好猫咪风格（HelloCatWidgetStyle 的 App 版本，布局同 HappyCatPaperStyle）
class HelloCatPaperStyle : PaperStyle {
    /**
     * Only deleteLine is set, and every other ImageCheckItemStyle parameter keeps its default; the
     * widget style below passes the same deleteLine value.
     */
    override val itemStyle: ImageCheckItemStyle = ImageCheckItemStyle(deleteLine = 0xFF000000)
    override val trackGridStyle: TrackGridStyle = TrackGridStyle(border = false)

    @Composable
    override fun makeBody(configuration: Configuration) {
        Box(modifier = Modifier.fillMaxSize()) {
            // CenterVertically centres the 80dp cat image within the row's height, and Start packs
            // both children from the left edge.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.hello_cat),
                    contentDescription = null,
                    modifier = Modifier.width(80.dp)
                )
                // This Box has no weight, so it is measured with the width left after the 80dp
                // image; its 5dp padding insets both the border image and the content.
                Box(modifier = Modifier.padding(5.dp)) {
                    // Declared before the content so it is drawn beneath it; FillBounds stretches
                    // the border to the box without keeping its aspect ratio.
                    Image(
                        painter = painterResource(id = R.drawable.round_corner_border_10),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                    configuration.content()
                }
            }
        }
    }
}

@Preview
@Composable
fun HelloCatPreview() {
    MemoView(
        memo = Memo(
            type = MemoType.List,
            listNote = ListNote(),
            habit = HabitMemo(),
            textMemo = TextMemo(),
            appearance = Appearance(backgroundColor = "#FFFF0000")
        )
    )
}
