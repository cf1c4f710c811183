/*
 * Adapts the view model's notice clearing into a no-argument function value.
 */
package com.norsaren.client.ui

internal class ZekatAppClearNotice(private val model: AppViewModel) : () -> Unit {
    override fun invoke() {
        model.clearNotice()
    }
}
