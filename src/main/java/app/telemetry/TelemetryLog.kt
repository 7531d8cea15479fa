package app.telemetry

import kotlinx.coroutines.y2.d_2

interface TelemetryLog {

    fun getLogs(): d_2<List<String>>

    // Removes every stored entry and emits how many rows were deleted.
    fun count(): d_2<Int>

    fun addLogs(logs: List<String>): d_2<Int>
}
