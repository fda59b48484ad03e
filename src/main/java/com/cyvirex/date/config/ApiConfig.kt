package com.cyvirex.date.config

object ApiConfig {
    /** The backend, from the system property "cyvirex.api"; by default the stand-in on this machine. */
    @JvmField
    var BASE_URL: String = System.getProperty("cyvirex.api", "http://127.0.0.1:8080")

    val UserAgreementUrl get() = "$BASE_URL/agreement.html"

    val PrivacyPolicyUrl get() = "$BASE_URL/privacy.html"

    /** The channel number that the activation reply gives. */
    @JvmField
    var CHANNEL = ""

    @JvmField
    var LOCAL_PACKNAME = "com.cyvirex.date"
}
