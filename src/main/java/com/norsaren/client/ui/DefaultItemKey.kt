/*
 * Maps every item, including null, to a null key.
 */
package com.norsaren.client.ui

private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
