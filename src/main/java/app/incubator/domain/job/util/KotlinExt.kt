/*
 * Top-level wrappers let LiveData mapping, switch-mapping and observing take plain Kotlin lambdas.
 * The inline extensions on the retrofit-coroutines Result run their handler only when the result
 * is the matching subtype. Each returns its own receiver, so calls can be chained, such as
 * result.ifSucceeded {...}.ifError {...}.
 */
package app.incubator.domain.job.util

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations

import ru.gildor.coroutines.retrofit.ErrorResult
import ru.gildor.coroutines.retrofit.Result
import ru.gildor.coroutines.retrofit.getOrNull

fun <X, Y> map(source: LiveData<X>, func: (X) -> Y?): LiveData<Y> {
    return Transformations.map(source, func)
}

fun <X, Y> switchMap(source: LiveData<X>, func: (X) -> LiveData<Y>): LiveData<Y> {
    return Transformations.switchMap(source, func)
}

fun <T> LiveData<T>.observe(owner: LifecycleOwner, observer: (T) -> Unit) {
    // Observer can hand over a nullable value, and the unchecked cast passes it on as T without a
    // null check.
    observe(owner, Observer { observer(it as T) })
}

inline fun <T : Any> Result<T>.ifFailed(handler: (Throwable) -> Unit): Result<T> {
    if (this is ErrorResult) handler(this.exception)
    return this
}

inline fun <T : Any> Result<T>.ifSucceeded(handler: (T) -> Unit): Result<T> {
    // The handler is skipped when the Ok value is null.
    if (this is Result.Ok) getOrNull()?.let(handler)
    return this
}

inline fun <T : Any> Result<T>.ifError(handler: (Int) -> Unit): Result<T> {
    // The handler gets the HTTP status code and is skipped if there is no response.
    if (this is Result.Error) response?.let { handler(it.code()) }
    return this
}

inline fun <T : Any> Result<T>.ifException(handler: (Throwable) -> Unit): Result<T> {
    if (this is Result.Exception) exception?.let(handler)
    return this
}
