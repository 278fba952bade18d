/*
 * Feeds one FireButtonRestCallback each kind of REST outcome in turn inside a produce block, whose
 * channel the callback sends to, and then collects every value sent with toList. Unlimited
 * capacity keeps each send from suspending, and the channel closes when the block ends, which lets
 * toList return. Five callback calls are expected to give four results: the completed answer, the
 * server error, an error for QUIT while a network is active and an error for QUIT once the shadow
 * reports no active network, with RUNNING sending nothing.
 */
package com.taltevo.android.vendor.modual.task.repository

import android.content.Context
import android.net.ConnectivityManager
import com.bumptech.glide.load.HttpException
import com.taltevo.android.R
import com.taltevo.android.app.TaltevoApp
import com.taltevo.android.volley.vendor.RestRequestBase
import com.taltevo.corebase.rest.flow.FlowFireButtonRestResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.channels.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The REST outcomes of a workflow button reach the caller's channel as results. */
@RunWith(RobolectricTestRunner::class)
class FireButtonRestCallbackTest {

    @Test
    fun answersErrorsAndLostCallsBecomeResults() = runBlocking {
        val context = TaltevoApp.getContext()
        val request = RestRequestBase(context)
        val answer = FlowFireButtonRestResponse()
        val results = produce(capacity = Channel.UNLIMITED) {
            val callback = FireButtonRestCallback(this)
            callback.onRestComplete(request, answer)
            callback.onRestError(request, 10010, "node changed")
            callback.onRestStateChanged(request, RestRequestBase.RestState.RUNNING)
            callback.onRestStateChanged(request, RestRequestBase.RestState.QUIT)
            val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the next QUIT is expected to give status -1, where the
            // earlier QUIT gave -3.
            shadowOf(connectivity).setActiveNetworkInfo(null)
            callback.onRestStateChanged(request, RestRequestBase.RestState.QUIT)
        }.toList()

        assertEquals(4, results.size)
        assertSame(answer, results[0].getOrNull())
        // Dropping the first result leaves the three failures in send order, and each is cast to
        // HttpException to read its status code.
        val errors = results.drop(1).map { it.exceptionOrNull() as HttpException }
        assertEquals(listOf(10010, -3, -1), errors.map { it.statusCode })
        // Each message starts with the string resource followed by ", status code", so
        // substringBefore strips that suffix before the comparison.
        assertEquals(context.getString(R.string.load_overtime_network), errors[1].message?.substringBefore(", status code"))
        assertEquals(context.getString(R.string.load_no_network), errors[2].message?.substringBefore(", status code"))
    }
}
