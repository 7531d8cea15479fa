/*
 * Backs a developer settings screen: fetchLogs dumps the device log into a dated cache file and
 * publishes it through logs. The other actions clear saved locations, rewrite the stored session's
 * masterToken or expiration, or force a crash. Only fetchLogs leaves the main thread.
 */
package com.gallavex.devSettings.presentation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import app.repository.AppPreferences
import app.repository.LocationRepository
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DevSettingsViewModel(
    private val userRepository: AppPreferences,
    private val locationsRepository: LocationRepository
) : ViewModel() {
    val logs: MutableLiveData<File> = MutableLiveData()

    @Throws(FileNotFoundException::class)
    private fun createLogFile(text: String, cacheDir: File) : File {
        // The locale-dependent date has its slashes turned into hyphens so it stays a single file
        // name; dumps made on the same day reuse that name and overwrite the file.
        val date = SimpleDateFormat.getDateInstance().format(Date()).replace('/', '-')
        val filename = "SubwayLogs-$date.txt"

        val logFile = File(cacheDir, filename)
        writeToFile(text, logFile)
        return logFile
    }

    @Throws(IOException::class)
    private fun readLogcat(): String {
        val commandLine = listOf("logcat", "-d", "-v", "time")

        val process = Runtime.getRuntime().exec(commandLine.toTypedArray())
        // With -d, logcat prints its buffer and exits, so readText returns instead of blocking on
        // a live stream.
        return process.inputStream.bufferedReader().readText()
    }

    @Throws(FileNotFoundException::class)
    private fun writeToFile(logs: String, stream: File) {
        val fileOutputStream = FileOutputStream(stream)

        val outputStreamWriter = OutputStreamWriter(fileOutputStream, StandardCharsets.UTF_8)
        val printWriter = PrintWriter(outputStreamWriter)

        with(printWriter) {
            println(logs)
            flush()
            close()
        }
    }

    /**
     * Runs on the IO dispatcher, so the file is delivered with postValue; any failure is only
     * logged and leaves logs unchanged.
     */
    fun fetchLogs(cacheDirPath: File) =
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val systemLogs = readLogcat()

                val file = createLogFile(systemLogs, cacheDirPath)
                logs.postValue(file)
            } catch (e: Exception) {
                Log.e("Dev Settings", e.localizedMessage ?: "unable to fetch logs")
            }
        }

    fun clearLocations() {
        locationsRepository.clearSelectedLocation()
        locationsRepository.clearSavedLocationId()
    }

    fun stripPrefixDate() {
        val session = userRepository.getPaymentMethod()
        // Drops the first character of masterToken; a missing session or token carries null
        // through to setSession.
        userRepository.setSession(session?.copy(masterToken = session.masterToken?.substring(1)))
    }

    fun resetStartDate() {
        val session = userRepository.getPaymentMethod()
        // Overwrites only the session's expiration with a fixed timestamp, keeping its other
        // fields.
        userRepository.setSession(session?.copy(expiration = "2022-01-01T00:00:00.000Z"))
    }

    fun crashForTest() {
        throw RuntimeException("Test crash!")
    }
}
