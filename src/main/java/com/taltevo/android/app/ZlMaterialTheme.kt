package com.taltevo.android.app

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's theme for Compose screens.
 */
@Composable
fun ZlMaterialTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
