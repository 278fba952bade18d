package com.taltevo.android.vendor.module.aclink.main.common.util

import com.taltevo.android.vendor.module.aclink.main.key.smartcard.AclinkConnectionStrategy

/**
 * The one door-opening controller of the key screens, until it is destroyed. Nothing here opens
 * doors by the chosen strategy, so the key list's choice is not kept.
 */
class AclinkController private constructor() {

    fun setBluetoothConnectionStrategy(strategy: AclinkConnectionStrategy) {
    }

    fun destroy() {
        controller = null
    }

    companion object {
        private var controller: AclinkController? = null

        @JvmStatic
        fun instance(): AclinkController = controller ?: AclinkController().also { controller = it }
    }
}
