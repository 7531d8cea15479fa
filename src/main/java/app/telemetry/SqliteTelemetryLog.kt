/*
 * Keeps telemetry strings in a SQLite table, wrapping each query in withDatabase so results arrive
 * as flows. addLogs takes the input's last maxEntries items, deletes lowest-id rows to make room,
 * then inserts each one.
 */
package app.telemetry

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import app.core.database.withDatabase
import kotlinx.coroutines.flow.Flow

class SqliteTelemetryLog(private val database: SQLiteDatabase) : TelemetryLog {
    private val maxEntries = 10

    override fun getLogs(): Flow<List<String>> = withDatabase(database) { database ->
        database.rawQuery("SELECT log FROM telemetry;", null).use { cursor ->
            generateSequence {
                // The same cursor is yielded at each step, so map reads its column before the next
                // moveToNext; the sequence ends when the rows run out.
                if (cursor.moveToNext()) cursor else null
            }.map { cursor ->
                cursor.getString(0)
            }.toList()
        }
    }

    override fun count(): Flow<Int> = withDatabase(database) { database ->
        database.delete("telemetry", null, null)
    }

    // Keeps only the newest entries, dropping the oldest rows so the table stays within maxEntries.
    override fun addLogs(logs: List<String>): Flow<Int> = withDatabase(database) { db ->
        val startIndex = maxOf(0, logs.size - maxEntries)
        val entriesToAdd = logs.subList(startIndex, logs.size)
        val existingEntries = DatabaseUtils.queryNumEntries(db, "telemetry").toInt()
        // With 7 rows stored and 5 to add, 5 - (10 - 7) drops 2 rows.
        val entriesToDrop = maxOf(0, entriesToAdd.size - (maxEntries - existingEntries))

        repeat(entriesToDrop) { _ -> deleteOldestRow() }
        // forEach yields Unit, so let emits the inserted count rather than row ids.
        return@withDatabase entriesToAdd.forEach(::insertRow).let {
            entriesToAdd.size
        }
    }

    private fun deleteOldestRow() {
        // The lowest id counts as the oldest row.
        database.delete("telemetry", "id IN (SELECT id FROM telemetry ORDER BY id ASC LIMIT 1);", null)
    }

    private fun insertRow(log: String): Int {
        return ContentValues().let { values ->
            values.put("log", log)
            database.insert("telemetry", null, values).toInt()
        }
    }
}
