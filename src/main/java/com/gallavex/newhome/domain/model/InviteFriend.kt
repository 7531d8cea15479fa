/*
 * StateHolder carrying an invite title and description, with a factory that builds an instance
 * with both strings empty.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class InviteFriend(val title: String, val description: String) :
    StateHolder() {

    companion object Factory{
        fun createEmpty() :  InviteFriend{
            return InviteFriend("","")
        }
    }
}
