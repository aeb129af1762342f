/*
 * Builds a fixed registry that maps integer ids to shared PaperStyle instances, plus an id range.
 * The map is created once during top-level initialization, so every lookup for a given id returns
 * the same instance. Some style classes appear under several ids with different arguments or
 * factory methods, for example 1 and 3, 28 and 29, and 19 through 21. JvmName fixes the name of
 * the generated Java class to PaperStyleKt.
 */
@file:JvmName("PaperStyleKt")

package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.paper.paperStyle.AnimalFramePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.BearFramePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.BrownDrawPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.CherryDrawPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.ColorCirclePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.ColorTopPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.CrowTitlePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.CupDashPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.DashColorPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.DogTravelPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.DrawCatPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.GreenTitlePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyBubblePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyCatPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.HappyDuckPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.HelloCatPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.IHaveStarPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.MissYouPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.ObjectNumberPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.PigTravelPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainCirclePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainGrayPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.PlainSquarePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitCrownPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabbitHeartPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.RabitCloudPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.SmileFacePaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.SquareBorderPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.WaveGridPaperStyle
import com.jalvidor.widgettodo.paper.paperStyle.YellowStarPaperStyle

/**
 * The mapOf result keeps insertion order, so iterating it visits ids 1 through 34 in sequence.
 * Each id is listed once; if a key were repeated, mapOf would keep the last pair for it. A lookup
 * of a missing id returns null, so paperStyleIDs[0] is null. paperStyleIDs[3] is
 * PlainSquarePaperStyle(true), which is a separate instance from the one at id 1.
 */
val paperStyleIDs: Map<Int, PaperStyle> =
    mapOf(
        1 to PlainSquarePaperStyle(),
        2 to PlainCirclePaperStyle(),
        3 to PlainSquarePaperStyle(true),
        4 to PlainGrayPaperStyle(),
        5 to SquareBorderPaperStyle(),
        6 to BrownDrawPaperStyle(),
        7 to CrowTitlePaperStyle(),
        8 to BearFramePaperStyle(),
        9 to CupDashPaperStyle(),
        10 to DrawCatPaperStyle(),
        11 to YellowStarPaperStyle(),
        12 to CherryDrawPaperStyle(),
        13 to WaveGridPaperStyle(),
        14 to DogTravelPaperStyle(),
        15 to PigTravelPaperStyle(),
        16 to RabitCloudPaperStyle(),
        17 to RabbitHeartPaperStyle(),
        18 to IHaveStarPaperStyle(),
        19 to AnimalFramePaperStyle(),
        20 to AnimalFramePaperStyle.patrick(),
        21 to AnimalFramePaperStyle.rabbit(),
        22 to HappyCatPaperStyle(),
        23 to HappyDuckPaperStyle(),
        24 to HappyBubblePaperStyle(),
        25 to HelloCatPaperStyle(),
        26 to MissYouPaperStyle(),
        27 to RabbitCrownPaperStyle(),
        28 to ColorCirclePaperStyle(),
        29 to ColorCirclePaperStyle(false),
        30 to SmileFacePaperStyle(),
        31 to ObjectNumberPaperStyle(),
        32 to GreenTitlePaperStyle(),
        33 to DashColorPaperStyle(),
        34 to ColorTopPaperStyle(),
    )

/**
 * An IntRange that includes both ends, so 4 and 35 are members and 3 is not. This makes ids 1 to 3
 * the only map keys that fall outside the range.
 */
val proStyleIDs = 4..35
