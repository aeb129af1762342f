/*
 * Holds a memo and a tracker item for widget rendering, without the click callback that
 * TrackerItemConfiguration carries.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.TrackerItem

class TrackerWidgetItemConfiguration(
    var memo: Memo,
    var item: TrackerItem
)
