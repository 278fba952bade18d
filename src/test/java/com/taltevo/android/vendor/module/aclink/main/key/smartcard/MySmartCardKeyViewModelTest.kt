/*
 * Robolectric tests for MySmartCardKeyViewModel, run against StubServerRule with user 1 signed in.
 * Each page assigned through pageAnchor is split in two ways: keys lists only some keys, while
 * every key's data is loaded into the shared aclink object. That object holds keyDatas entries
 * under ProjectionCodec keys and a myKeyDataList. refresh sets checkBluetoothStatus and the shared
 * AclinkCommon.bluetoothState from the Bluetooth feature and the adapter's enabled state.
 */
package com.taltevo.android.vendor.module.aclink.main.key.smartcard

import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import com.taltevo.android.StubServerRule
import com.taltevo.android.vendor.module.aclink.recorded
import com.taltevo.android.vendor.module.aclink.signInUser1
import com.taltevo.android.vendor.module.aclink.viewModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MySmartCardKeyViewModelTest {
    @get:Rule
    val server = StubServerRule()

    @Before
    fun signIn() = signInUser1()

    @Test
    fun onlyCardsAndRawTempKeysAreListedAndLoaded() {
        val model = viewModel<MySmartCardKeyViewModel>()
        val keys = model.keys.recorded()
        model.pageAnchor = null
        assertEquals(listOf(31L, 32L, 33L), keys.await().map { it.dto.authId })
        // Two hex characters per byte, so 12 characters means a 6-byte token.
        val token = CryptoUtils.bytes2Hex(aclink.bleToken)!!
        assertEquals(12, token.length)
        // The temp card (4660 = 0x1234) was loaded last of the password codes.
        assertEquals("02" + token.uppercase() + "00001234", aclink.keyDatas[ProjectionCodec.PK_PASSWORD])
        assertEquals("a2V5LTMz", aclink.keyDatas[ProjectionCodec.PK_KEY])
        assertEquals(34L, model.nextPageAnchor)

        // The next page holds only a password key: it is loaded, not listed.
        model.pageAnchor = model.nextPageAnchor
        // An empty list still counts as a loaded page.
        assertEquals(0, keys.await { it.isEmpty() }.size)
        assertEquals(AclinkType.ZUOLIN, aclink.myKeyDataList.last().aclinkType)
    }

    @Test
    fun bluetoothStateComesFromTheAdapter() {
        val application = RuntimeEnvironment.getApplication()
        val model = viewModel<MySmartCardKeyViewModel>()
        val status = model.checkBluetoothStatus.recorded()
        val state = AclinkCommon.bluetoothState.recorded()
        model.refresh()
        // Without the BLE feature reported, status is 1 and the state is BT_ERROR.
        assertEquals(1, status.await())
        assertEquals(AclinkBluetoothState.BT_ERROR, state.await { it == AclinkBluetoothState.BT_ERROR })

        // With the BLE feature reported and the adapter enabled, the next refresh gives 0. A
        // disabled adapter gives -1 and BT_DISABLED.
        shadowOf(application.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        val adapter = (application.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        model.refresh()
        assertEquals(0, status.await { it == 0 })
        shadowOf(adapter).setEnabled(false)
        model.refresh()
        assertEquals(-1, status.await { it == -1 })
        assertEquals(AclinkBluetoothState.BT_DISABLED, state.await { it == AclinkBluetoothState.BT_DISABLED })
    }
}
