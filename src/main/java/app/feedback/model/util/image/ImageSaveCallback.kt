package app.feedback.model.util.image

/**
 * Handed over with an image to save.
 */
interface ImageSaveCallback
