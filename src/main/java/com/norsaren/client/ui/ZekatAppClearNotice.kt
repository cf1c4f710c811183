package com.norsaren.client.ui

/** ZekatAppClearNotice（拆分自 ZekatApp.kt）。 */
internal class ZekatAppClearNotice(private val model: AppViewModel) : () -> Unit {
    /**
     * Implementing () -> Unit lets this be passed as a plain callback.
     */
    override fun invoke() {
        model.clearNotice()
    }
}
