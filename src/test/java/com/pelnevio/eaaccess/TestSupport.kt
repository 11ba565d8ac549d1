package com.pelnevio.eaaccess

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pelnevio.eaaccess.network.module.Licence
import com.pelnevio.eaaccess.repository.RoboTraderRepository
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

/** The local servers that surefire's system properties point the app at. */
object TestPorts {
    const val DASHBOARD = 18081
    const val ROBOTRADER = 18082
    const val API2TRADE = 18083
    const val NEWS = 18084
    const val MQTT = 18883
}

fun startServer(port: Int): MockWebServer =
    MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), port) }

/** Runs the main looper until [done] holds; background work (Room, OkHttp) runs on real threads. */
fun waitUntil(timeoutMs: Long = 5_000, done: () -> Boolean) {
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
