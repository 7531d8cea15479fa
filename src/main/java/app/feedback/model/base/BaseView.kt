package app.feedback.model.base

/**
 * A view of the SDK whose events go to a listener of type [T].
 */
interface BaseView<T> {
    var listener: T?
}
