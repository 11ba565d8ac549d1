/*
 * A sealed hierarchy, so a when over Loading, Success and Error needs no else branch.
 */
package com.pelnevio.eaaccess.utils

/**
 * The state of one load: in progress, done with its data, or failed with a message.
 */
sealed class Resource<out T> {
    class Loading<T> : Resource<T>()
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val message: String) : Resource<T>()
}
