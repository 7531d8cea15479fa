/*
 * Chooses one image URL from a MobileContent, or "" when every candidate is null.
 */
package app.summary

import app.loyalty.model.MobileContent

object OfferLabels {

fun resolveTitle(mobileContent: MobileContent?): String {
    val content = mobileContent?.content
    // PromotionsTargeted tries listImage, then image. Other types try homeImage, then image, on
    // the first carousel item, or on the content itself when there is no carousel.
    return if ("PromotionsTargeted" == content?.type) {
        content.listImage?.url ?: content.image?.url
    } else {
        val carousel = content?.carousel
        if (carousel.isNullOrEmpty()) {
            content?.homeImage?.url ?: content?.image?.url
        } else {
            val firstItem = carousel[0]
            firstItem?.homeImage?.url ?: firstItem?.image?.url
        }
    } ?: ""
}
}
