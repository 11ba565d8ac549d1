package com.pelnevio.eaaccess.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeActivitySamAndroidxLifecycleObserver0(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Adapters wrapping the same function compare equal, and hashCode follows the same delegate to
     * stay consistent.
     */
    public override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter && other.getFunctionDelegate() == getFunctionDelegate()

    public override fun getFunctionDelegate(): kotlin.Function<*> = function

    public override fun hashCode(): Int = getFunctionDelegate().hashCode()

    public override fun onChanged(value: Any?) = function(value)
}
