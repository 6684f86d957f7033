package com.evbenex.sdk.utils

import java.util.Locale

object LanguageUtils {

    /** The default locale as a URL-safe language tag, e.g. "zh-CN". */
    val localeForUrl: String
        get() = Locale.getDefault().toLanguageTag()
}
