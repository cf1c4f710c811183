package com.norsaren.client.ui

private object DefaultItemKey : (Any?) -> Any? {
    /**
     * Returns null for every input, so no item gets its own key.
     */
    override fun invoke(p1: Any?): Any? = null
}
