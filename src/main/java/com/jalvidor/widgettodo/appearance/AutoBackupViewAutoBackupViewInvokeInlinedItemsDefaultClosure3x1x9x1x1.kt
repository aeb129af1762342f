/*
 * Default item key: it ignores the item and always returns null.
 */
package com.jalvidor.widgettodo.appearance

object AutoBackupViewAutoBackupViewInvokeInlinedItemsDefaultClosure3x1x9x1x1 : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = null
}
