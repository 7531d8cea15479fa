package com.lorrovia.sdk.ubform.sdk.form.model

/**
 * Features switched by the SDK's remote flags.
 */
enum class FeatureFlag {
    TELEMETRY
}
