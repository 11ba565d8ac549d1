package com.pelnevio.eaaccess

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * The tests' Application (robolectric.properties). Lifecycle keeps one AndroidViewModelFactory for
 * the whole JVM, bound to the first test's Application and so to its database: each test's new
 * Application clears it, so that view models open the current test's database.
 */
class TestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }
}
