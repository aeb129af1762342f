/*
 * Takes an enabled flag and an optional date, and does nothing.
 */
package com.jalvidor.widgettodo.appearance

import java.util.Date

internal object AlarmTimePickerTimePickerPreviewClosure : (Boolean, Date?) -> Unit {
    override fun invoke(enabled: Boolean, date: Date?) {
    }
}
