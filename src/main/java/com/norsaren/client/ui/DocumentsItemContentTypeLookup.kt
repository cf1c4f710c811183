/*
 * Adapts a per-document content-type function to an index lookup over the held list.
 */
package com.norsaren.client.ui

import com.norsaren.client.data.DocumentItem

private class DocumentsItemContentTypeLookup(
    private val contentType: (DocumentItem) -> Any?,
    private val items: List<DocumentItem>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
