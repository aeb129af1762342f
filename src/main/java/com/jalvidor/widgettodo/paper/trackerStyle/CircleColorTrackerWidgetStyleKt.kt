/*
 * Two-digit day-of-month formatter; for example, the 7th formats as "07".
 */
package com.jalvidor.widgettodo.paper.trackerStyle

import java.text.SimpleDateFormat

internal val simpleDateFormat = SimpleDateFormat("dd")
