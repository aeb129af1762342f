/*
 * Content-type function that returns null for every item passed in.
 */
package com.jalvidor.widgettodo.paper

object NullItemContentType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
