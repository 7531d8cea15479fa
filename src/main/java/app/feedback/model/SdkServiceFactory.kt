package app.feedback.model

/**
 * Creates the services behind [FeedbackManager].
 */
internal object SdkServiceFactory {

    fun createFeedbackService(): FeedbackService = FeedbackServiceImpl()
}
