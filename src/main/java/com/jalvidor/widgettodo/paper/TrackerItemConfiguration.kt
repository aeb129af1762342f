/*
 * Bundles a memo, a tracker item and a click callback, which are passed to
 * TrackerItemStyle.makeBody.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.Memo
import com.jalvidor.widgettodo.model.TrackerItem

class TrackerItemConfiguration(
    var memo: Memo,
    var item: TrackerItem,
    var clickAction: () -> Unit
)
