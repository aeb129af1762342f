@file:JvmName("WidgetPaperStyleKt")

package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.paper.paperStyle.AnimalFrameWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.BearFrameWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.BrownDrawWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.CherryDrawWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.ColorCircleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.ColorTopWidgetStyle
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
import com.jalvidor.widgettodo.paper.paperStyle.MissYouWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.ObjectPaperWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PigTravelWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainCircleWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainGrayWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainSquareWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitCrownWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitHeartWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabitCloudWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.SmileFaceWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.SquareBorderWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.WaveGridWidgetStyle
import com.jalvidor.widgettodo.paper.paperStyle.YellowStarWidgetStyle

// 样式ID映射
val widgetStyleIDs: Map<Int, WidgetPaperStyle> = mapOf(
    1 to PlainSquareWidgetStyle(),
    2 to PlainCircleWidgetStyle(),
    3 to PlainSquareWidgetStyle(true),
    4 to PlainGrayWidgetStyle(),
    5 to SquareBorderWidgetStyle(),
    6 to BrownDrawWidgetStyle(),
    7 to CrowTitleWidgetStyle(),
    8 to BearFrameWidgetStyle(),
    9 to CupDashWidgetStyle(),
    10 to DrawCatWidgetStyle(),
    11 to YellowStarWidgetStyle(),
    12 to CherryDrawWidgetStyle(),
    13 to WaveGridWidgetStyle(),
    14 to DogTravelWidgetStyle(),
    15 to PigTravelWidgetStyle(),
    16 to RabitCloudWidgetStyle(),
    17 to RabbitHeartWidgetStyle(),
    18 to IHaveStarWidgetStyle(),
    19 to AnimalFrameWidgetStyle(),
    20 to AnimalFrameWidgetStyle.patrick(),
    21 to AnimalFrameWidgetStyle.rabbit(),
    22 to HappyCatWidgetStyle(),
    23 to HappyDuckWidgetStyle(),
    24 to HappyBubbleWidgetStyle(),
    25 to HelloCatWidgetStyle(),
    26 to MissYouWidgetStyle(),
    27 to RabbitCrownWidgetStyle(),
    28 to ColorCircleWidgetStyle(),
    29 to ColorCircleWidgetStyle(false),
    30 to SmileFaceWidgetStyle(),
    31 to ObjectPaperWidgetStyle(),
    32 to GreenTitleWidgetStyle(),
    33 to DashColorWidgetStyle(),
    34 to ColorTopWidgetStyle()
)
