/*
 * Robolectric tests for the door-password view models, run against StubServerRule with user 1
 * signed in. PasswordViewModel lists keys as a Result. PasswordDetailViewModel reads its position
 * argument from a SavedStateHandle and is given the matching row and an authId. Its
 * refresh(authId) makes a new code. UpdatePasswordViewModel checks a code before setting it.
 * VerifyCodeViewModel answers null to a check made before a code is sent or with a wrong code, and
 * refresh returns the masked phone the code was sent to.
 */
package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import androidx.lifecycle.LiveData
import com.taltevo.aclink.rest.aclink.yunding.CheckVerifyCodeResponse
import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PasswordViewModelsTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun passwordsAreListedAndANewCodeIsMade() {
        val list = viewModel<PasswordViewModel>()
        val keys = list.keys.recorded()
        list.setPageAnchor(null)
        val rows = keys.await().getOrThrow()
        assertEquals(listOf("Garage door", "Bike shed"), rows.map { it.doorName })
        assertEquals("246810", rows[1].ret[0].newCode)

        // The arguments go into a SavedStateHandle, and position reads 1 back, so rows[1] is the
        // entry of the second door.
        val detail = viewModel<PasswordDetailViewModel>("position" to 1)
        val audit = detail.isAuditSuccess.recorded()
        val newCode = detail.newCode.recorded()
        val update = detail.getUpdateResult().recorded()
        detail.setDoorAuthDTO(rows[detail.position])
        detail.setAuthId(33)
        assertEquals(Pair(true, false), audit.await())
        assertEquals("246810", newCode.await())
        // The old code matches the current one. The new code is only checked to be six digits,
        // because its value is not fixed.
        detail.refresh(authId = 34)
        val made = update.await()!!
        assertEquals("246810", made.oldCode)
        assertTrue(made.newCode.matches(Regex("\\d{6}")))
    }

    @Test
    fun aNewPasswordIsCheckedThenSet() {
        val model = viewModel<UpdatePasswordViewModel>()
        val checked = model.getResult().recorded()
        model.checkCode("12", 33)
        // A two-digit code gives a null result.
        assertNull(checked.await())
        model.checkCode("654321", 33)
        assertEquals("654321", checked.await { it != null }!!.checkCode)
        val resp = model.resp.recorded()
        model.updatePassword(33, "654321")
        assertEquals(listOf("654321", "123456"), resp.await()!!.let { listOf(it.newCode, it.oldCode) })
    }

    @Test
    fun aWrongVerifyCodeIsRefused() {
        val model = viewModel<VerifyCodeViewModel>()
        // The cast lets the recorder hold null values.
        val check = (model.checkResult as LiveData<CheckVerifyCodeResponse?>).recorded()
        model.checkVerifyCode("123456")
        assertNull(check.await())
        val sent = model.result.recorded()
        model.refresh()
        assertEquals("138****0001", sent.await().phone)
        model.checkVerifyCode("wrong")
        // Both check results are null, so the wait counts emissions instead of matching a value.
        assertNull(check.await { check.values.size == 2 })
    }
}
