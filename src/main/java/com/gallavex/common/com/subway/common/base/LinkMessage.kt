/*
 * Holds a message with optional link text and a url; all three fields count in equality and
 * hashing.
 */
package com.gallavex.common.com.subway.common.base

data class LinkMessage(val message: String?, val link: String?, val url: String?) {
    override fun equals(any: Any?): Boolean {
        if (this === any) return true
        if (any is LinkMessage) {
            return this.message == any.message && this.link == any.link && this.url == any.url
        }
        return false
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and are combined with a factor of 31. Example: with only url "x"
        // set, the hash equals "x".hashCode().
        var result = message?.hashCode() ?: 0
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FrMessage(message=$message, link=$link, url=$url)"
    }
}
