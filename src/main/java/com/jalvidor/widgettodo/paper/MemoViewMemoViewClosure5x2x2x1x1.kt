/*
 * Maps each ListItem to its id, returned as Any, so items are identified by that id rather than by
 * their position.
 */
package com.jalvidor.widgettodo.paper

import com.jalvidor.widgettodo.model.ListItem

/*-------------------------------------------------------------------*/
/* 清单备忘录内容                                                     */
/*-------------------------------------------------------------------*/

internal object MemoViewMemoViewClosure5x2x2x1x1 : Function1<ListItem, Any> {
    override fun invoke(it: ListItem): Any {
        return it.id
    }
}
