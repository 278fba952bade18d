package com.taltevo.android.vendor.main.fragment.widget

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable

/**
 * The line between two rows of a settings screen.
 */
@Composable
fun LineSeparator() {
    Divider()
}
