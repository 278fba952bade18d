package com.taltevo.android.vendor.module.aclink.main.common.util

import com.taltevo.android.vendor.module.aclink.main.key.smartcard.AclinkConnectionStrategy

/**
 * The one door-opening controller of the key screens: it holds how doors are opened (remotely
 * or over Bluetooth first) until it is destroyed.
 */
class AclinkController private constructor() {
    private var strategy = AclinkConnectionStrategy.REMOTE_FIRST

    fun setBluetoothConnectionStrategy(strategy: AclinkConnectionStrategy) {
        this.strategy = strategy
    }

    fun destroy() {
        strategy = AclinkConnectionStrategy.REMOTE_FIRST
        controller = null
    }

    companion object {
        private var controller: AclinkController? = null

        @JvmStatic
        fun instance(): AclinkController = controller ?: AclinkController().also { controller = it }
    }
}
