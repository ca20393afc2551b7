package app.future

import k0.c_2
import r8.m_2
import app.coroutines.dispatch.i0_2

/**
 * Converts a Deferred into a future
 *
 * @param tag Tag returned by the resolver
 * @return A future that will be completed with the `Deferred`'s outcome.
 */
fun i0_2<Any>.asListenableFuture(tag: String? = "Deferred.asListenableFuture"): m_2<Any> =
    c_2.a(TabSetupCallback(this, tag))
