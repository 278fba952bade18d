package com.taltevo.android.vendor.main.fragment.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A row of a settings screen: its title, then what it holds at the end, then an arrow when the row
 * leads somewhere.
 */
@Composable
fun SettingItem(title: String, showArrows: Boolean = true, endContent: @Composable () -> Unit = {}) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title)
        Spacer(Modifier.weight(1f))
        endContent()
        if (showArrows) {
            Text(">")
        }
    }
}
