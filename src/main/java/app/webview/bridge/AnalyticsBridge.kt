/*
 * Receives click ids from page JavaScript and turns each known id into a fixed analytics event
 * name, which it passes to the supplied callback.
 */
package app.webview.bridge

import android.webkit.JavascriptInterface

class AnalyticsBridge(private val analyticsToTrigger: (name: String) -> Unit) {

    @JavascriptInterface
    fun onClick(id: String?) {
        // Ids not listed here, including null, are ignored silently. The ids match what the script
        // injected after each page load reports: either an element's own id, or a fixed id for
        // elements found by class.
        when (id) {
            "offers_back_btn" -> analyticsToTrigger("Help_Centre_Tutorial_Page_Back")
            "cookie_btn" -> analyticsToTrigger("More_Cookie_Policy")
            "sub_offers_btn" -> analyticsToTrigger("Help_Centre_Tutorials_Offers")
            "contact_submit" -> analyticsToTrigger("Help_Centre_Contact_Submit")
            "sub_rewards_btn" -> analyticsToTrigger("Help_Centre_Tutorials_Rewards")
            "faqs_btn" -> analyticsToTrigger("Help_Centre_FAQ")
            "sub_nav_btn" -> analyticsToTrigger("Help_Centre_Tutorials_Nav")
            "invite_btn" -> analyticsToTrigger("Help_Centre_Tutorials_Invite")
            "subsquad_btn" -> analyticsToTrigger("Help_Centre_Tutorials_Subsquad")
            "privacy_btn" -> analyticsToTrigger("More_Privacy_Notice")
            "contactus_btn" -> analyticsToTrigger("Help_Centre_Contact")
            "tutorials_btn" -> analyticsToTrigger("Help_Centre_Tutorials")
        }
    }

}
