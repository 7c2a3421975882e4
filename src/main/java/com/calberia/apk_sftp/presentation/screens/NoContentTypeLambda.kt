package com.calberia.apk_sftp.presentation.screens

// Default content type: none.
class NoContentTypeLambda : Function1<Any?, Any?> {
    /**
     * With null, every item shares the single default content type.
     */
    override fun invoke(item: Any?): Any? = null
}
