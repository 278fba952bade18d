/*
 * Shows a notification settings screen with two switches, one for voice and one for vibration,
 * both stored through UserSettingCache. The fragment hosts a ComposeView whose content reads both
 * values from the cache when first composed and keeps them in Compose state. Each toggle updates
 * that state first and then writes the new value back to the cache. The companion's startPage
 * opens this screen through FragmentLaunch, and does nothing when the context is null.
 */
package com.taltevo.android.vendor.main.fragment.setting

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.taltevo.android.R
import com.taltevo.android.app.ZlMaterialTheme
import com.taltevo.android.app.mmkv.UserSettingCache
import com.taltevo.android.base.BaseFragment
import com.taltevo.android.base.FragmentLaunch
import com.taltevo.android.vendor.main.fragment.widget.LineSeparator
import com.taltevo.android.vendor.main.fragment.widget.SettingItem

/**
 * 通知设置
 */
class SettingNoticeFragment: BaseFragment(){

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Releases the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view is detached from its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ZlMaterialTheme {
                    MainContent()
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.settings_message)
    }


    @Composable
    internal fun MainContent() {
        // remember reads the cache only on first composition and keeps the value across
        // recompositions. If the fragment is recreated, the values are read again, and the cache
        // already holds the last toggle.
        var voiceEnable by remember { mutableStateOf(UserSettingCache.getNotificationVoiceStatus()) }
        var vibrationEnable by remember { mutableStateOf(UserSettingCache.getNotificationVibrationStatus()) }



        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(8.dp))
            // Each Switch is controlled: it shows only what its state variable holds. Assigning
            // the variable makes it redraw, and the cache call stores the new value, so the next
            // time the screen opens it starts from that value.
            SettingItem(
                stringResource(R.string.settings_notification_voice),
                showArrows = false,
                endContent = {
                    Switch(
                        checked = voiceEnable,
                        onCheckedChange = {
                            voiceEnable = it
                            UserSettingCache.setNotificationVoiceStatus(it)
                        }
                    )
                }
            )

            // Separates the voice row from the vibration row.
            LineSeparator()

            SettingItem(
                stringResource(R.string.settings_notification_vibration),
                showArrows = false,
                endContent = {
                    Switch(
                        checked = vibrationEnable,
                        onCheckedChange = {
                            vibrationEnable = it
                            UserSettingCache.setNotificationVibrationStatus(it)
                        }
                    )
                }
            )

        }
    }

    /**
     * Renders MainContent at a width of 350dp for the layout preview.
     */
    @Preview(widthDp = 350)
    @Composable
    private fun MainContentPreview() {
        MainContent()
    }


    companion object{

        /**
         * 通知设置入口
         */
        @JvmStatic
        fun startPage(context: Context?) {
            // A null context is skipped without error, so no page is launched.
            context?.let {
                FragmentLaunch.launch(it, SettingNoticeFragment::class.java)
            }
        }
    }
}
