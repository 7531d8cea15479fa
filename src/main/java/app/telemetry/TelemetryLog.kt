package app.telemetry

import kotlinx.coroutines.flow.Flow

interface TelemetryLog {

    fun getLogs(): Flow<List<String>>

    // Removes every stored entry and emits how many rows were deleted.
    fun count(): Flow<Int>

    fun addLogs(logs: List<String>): Flow<Int>
}
