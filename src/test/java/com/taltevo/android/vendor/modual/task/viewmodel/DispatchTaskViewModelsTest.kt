/*
 * Creates each dispatch view model, sets a command on it, and reads its result LiveData through
 * next, which records every value emitted for each LiveData so that each call consumes one value
 * in order. The acceptor query comes first. Then the to-do listing, a fire-button command
 * dispatching the single ticket to user 2, a fresh listing that is empty, and a repeated dispatch
 * that the server refuses with 10008. The values and taken maps belong to the test instance, so
 * observation of a LiveData starts at its first next call and lasts for the rest of the test.
 */
package com.taltevo.android.vendor.modual.task.viewmodel

import androidx.lifecycle.LiveData
import com.bumptech.glide.load.HttpException
import com.taltevo.android.StubServerRule
import com.taltevo.android.TestUtil
import com.taltevo.android.vendor.modual.task.TaskTests
import com.taltevo.android.vendor.module.aclink.viewModel
import com.taltevo.rest.flow.FlowEntitySel
import com.taltevo.rest.flow.FlowEntityType
import com.taltevo.rest.flow.FlowFireButtonCommand
import com.taltevo.rest.flow.QueryAcceptorListCommand
import com.taltevo.rest.ticket.ListToDoDispatchTaskCommand
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dispatch view models, created as their screens create them, against the server stand-in:
 * case 5005 waits for user 1 to dispatch it, and Wang Fang (user 2) shares organization 100.
 */
@RunWith(RobolectricTestRunner::class)
class DispatchTaskViewModelsTest {

    @get:Rule
    val server = StubServerRule()

    /**
     * Runs before each test, so every view model below acts as user 1.
     */
    @Before
    fun signIn() = TaskTests.signInUser1()

    @Test
    fun toDoTasksAndAcceptorsAreListedAndATaskIsDispatched() {
        val acceptors = viewModel<DispatchTaskAcceptorSelectViewModel>()
        acceptors.setCommand(QueryAcceptorListCommand())
        val acceptorPage = acceptors.getAcceptorListResult().next().getOrThrow().response
        assertEquals(listOf(2L), acceptorPage.acceptors.map { it.userId })
        assertNull(acceptors.nextPageAnchor.value)

        val dispatch = viewModel<DispatchTaskViewModel>()
        dispatch.setCommand(ListToDoDispatchTaskCommand())
        // single() throws unless exactly one ticket is listed, so a second waiting case would fail
        // the test here.
        val ticket = dispatch.result.next().getOrThrow().response.tickets.single()
        assertEquals(5005L, ticket.flowCaseId)

        // Setting this LiveData is what the test relies on to send the request; its outcome is
        // read from fireButtonResult.
        dispatch.fireButtonCommand.value = fire(ticket.flowCaseId, ticket.buttonId, ticket.stepCount)
        assertTrue(dispatch.fireButtonResult.next().isSuccess)
        // Setting the command again is what makes the list load a second time, giving a second
        // value on result.
        dispatch.setCommand(ListToDoDispatchTaskCommand())
        assertEquals(0, dispatch.result.next().getOrThrow().response.tickets.size)

        // The case has left user 1: dispatching it again is refused.
        dispatch.fireButtonCommand.value = fire(ticket.flowCaseId, ticket.buttonId, ticket.stepCount)
        assertEquals(10008, (dispatch.fireButtonResult.next().exceptionOrNull() as HttpException).statusCode)
    }

    /**
     * Builds the command from the ticket's own case, button and step count, and selects user 2 as
     * a FLOW_USER entity.
     */
    private fun fire(flowCaseId: Long, buttonId: Long, stepCount: Long) = FlowFireButtonCommand().apply {
        this.flowCaseId = flowCaseId
        this.buttonId = buttonId
        this.stepCount = stepCount
        entitySel = listOf(FlowEntitySel(2L, FlowEntityType.FLOW_USER.code))
    }

    /**
     * Every value each observed LiveData has emitted, in the order it arrived.
     */
    private val values = HashMap<LiveData<*>, MutableList<Any?>>()
    /**
     * How many values of each LiveData next has already returned; a LiveData missing from the map
     * counts as 0.
     */
    private val taken = HashMap<LiveData<*>, Int>()

    /** The LiveData's next value that no call has taken yet; it is observed from the first call on. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> LiveData<T>.next(): T {
        // The observer is added only the first time a LiveData is seen. observeForever delivers a
        // value that is already set straight away, so a result set before that first call is still
        // caught, but values it replaced are not.
        val list = values.getOrPut(this) { mutableListOf<Any?>().also { list -> observeForever { list.add(it) } } }
        val index = taken.getOrDefault(this, 0)
        // Waits until the value at this index exists; for example, after two calls the index is 2,
        // and the third emitted value is awaited.
        TestUtil.waitFor { list.size > index }
        taken[this] = index + 1
        // The list holds Any?, but only this LiveData's own values are added to it, so the cast to
        // T holds.
        return list[index] as T
    }
}
