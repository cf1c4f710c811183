/*
 * Adapts a per-document key function to an index lookup, and out-of-range indexes throw.
 */
package com.norsaren.client.ui

import com.norsaren.client.data.DocumentItem

private class DocumentsItemKeyLookup(
    private val key: (DocumentItem) -> Any?,
    private val items: List<DocumentItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
