/*
 * A no-argument callback whose branch is fixed by the selectMode captured at construction.
 */
package com.jalvidor.widgettodo

import com.jalvidor.widgettodo.model.Memo
import java.util.UUID

// 点击卡片：选择模式下切换选中状态，否则打开编辑
internal class MemotListMemoListCollectionViewsClosure3x2x1x1x2(
    private val selectMode: Boolean,
    private val onSelectChange: (UUID) -> Unit,
    private val memo: Memo,
    private val onEditor: (Memo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (selectMode) {
            // Only the UUID goes to the selection callback, while the editor branch receives the
            // full memo.
            onSelectChange(memo.id)
        } else {
            onEditor(memo)
        }
    }
}
