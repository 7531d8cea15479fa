package com.gallavex.local.dao

import app.catalog.AcceptedPayments

/**
 * Reads and writes AcceptedPayments, looked up by an Int terminal id.
 */
abstract class OptionDao :BaseDao<AcceptedPayments>(){
    abstract suspend fun insert(item: AcceptedPayments)


    abstract suspend fun getByTerminalId(id :Int) : AcceptedPayments
}
