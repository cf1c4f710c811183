/*
 * Function object that opens its one document with its stored context.
 */
package com.norsaren.client.ui

import android.content.Context
import com.norsaren.client.data.DocumentItem

private class DocumentOpener(private val context: Context, private val doc: DocumentItem) : () -> Unit {
    override fun invoke() = openDocument(context, doc)
}
