package com.calberia.apk_sftp.presentation.screens

// Resolves the key of the list item at the given index.
class ItemKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    /**
     * Keys must stay unique across all items in the list.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
