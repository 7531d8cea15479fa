/*
 * Declares an insert for AcceptedPayments rows and a lookup by integer id that returns null when
 * absent.
 */
package com.gallavex.local.dao

import app.catalog.AcceptedPayments

abstract class OptionDao :BaseDao<AcceptedPayments>(){
    abstract suspend fun insertAcceptedPayments(item: AcceptedPayments)


    abstract suspend fun getAcceptedPayments(id :Int) : AcceptedPayments?
}
