/*
 * Resets two JVM-wide singletons by reflection each time Robolectric creates a fresh Application
 * for a test.
 */
package com.pelnevio.eaaccess

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import com.pelnevio.eaaccess.db.RoboTraderDatabase

/**
 * The tests' Application (robolectric.properties). Lifecycle keeps one AndroidViewModelFactory and
 * the app keeps one RoboTraderDatabase for the whole JVM, both bound to the first test's
 * Application: each test's new Application clears them, so that each test opens its own database.
 */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // The receiver is null because the field is static; the value is null so the next lookup
        // builds a new instance.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        RoboTraderDatabase::class.java.getDeclaredField("INSTANCE")
            .apply { isAccessible = true }.set(null, null)
    }
}
