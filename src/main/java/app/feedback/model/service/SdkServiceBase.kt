package app.feedback.model.service

/**
 * The common type of the SDK's services.
 */
interface SdkServiceBase
