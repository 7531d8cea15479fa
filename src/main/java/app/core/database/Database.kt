package app.core.database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs block on database when the flow is collected and emits its result once.
 */
fun <T> withDatabase(database: SQLiteDatabase, block: (SQLiteDatabase) -> T): Flow<T> = flow {
    emit(block(database))
}
