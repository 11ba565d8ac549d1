/*
 * Shared helpers for the Robolectric tests: fixed loopback ports for the local servers, an
 * embedded MQTT broker, a main-looper polling loop, and shortcuts that reach the real repository
 * through the test Application's context. waitUntil is the glue: tests start real background work,
 * then poll it while draining the main looper so LiveData and UI updates land.
 */
package com.pelnevio.eaaccess

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import io.moquette.broker.Server
import io.moquette.broker.config.MemoryConfig
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.nio.file.Files
import java.util.Properties

/** The local servers that surefire's system properties point the app at. */
object TestPorts {
    const val DASHBOARD = 18081
    const val ROBOTRADER = 18082
    const val API2TRADE = 18083
    const val NEWS = 18084
    const val MQTT = 18883
}

/** An embedded MQTT broker on TestPorts.MQTT, kept in memory, telling nobody outside. */
fun startBroker(): Server = Server().apply {
    // Anonymous access and no persistence leave each broker empty; the data path still points at a
    // fresh temporary directory on every start.
    startServer(MemoryConfig(Properties().apply {
        setProperty("host", "127.0.0.1")
        setProperty("port", TestPorts.MQTT.toString())
        setProperty("allow_anonymous", "true")
        setProperty("persistence_enabled", "false")
        setProperty("data_path", Files.createTempDirectory("moquette").toString())
        setProperty("telemetry_enabled", "false")
    }))
}

fun startServer(port: Int): MockWebServer =
    MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), port) }

/** Runs the main looper until [done] holds; background work (Room, OkHttp) runs on real threads. */
fun waitUntil(timeoutMs: Long = 5_000, done: () -> Boolean) {
    // The deadline is checked only after done(), so a condition that already holds passes even
    // with a timeoutMs of 0; otherwise check throws IllegalStateException naming the timeout.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(20)
    }
}

fun repository() = RoboTraderRepository(ApplicationProvider.getApplicationContext())

/** Stores a licence through the app's own repository, as Add EA does. */
fun storeLicence(key: String = "secret-1", email: String = "trader@example.com"): Licence =
    Licence(key, "Gold EA", email, "Trader").also { runBlocking { repository().insertLicence(it) } }
