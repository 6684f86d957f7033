/*
 * Base for runnables that carry a module-internal cancelled flag, initially false.
 */
package com.evbenex.sdk.thread

abstract class CancelableRunnable : Runnable {
    internal var cancelled: Boolean = false
}
