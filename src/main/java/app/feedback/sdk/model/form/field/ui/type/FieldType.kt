package app.feedback.sdk.model.form.field.ui.type

/**
 * How a field is shown: a one-line or a multi-line text input, stars, or a screenshot.
 */
enum class FieldType {
    TEXT,
    TEXT_AREA,
    STAR,
    SCREENSHOT
}
