package com.taltevo.android.vendor.module.aclink

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.taltevo.android.TestUtil
import com.taltevo.android.cache.AddressCache
import com.taltevo.android.cache.CommunityCache
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.manager.SharedPreferenceManager
import com.taltevo.rest.community.CommunityInfoDTO
import com.taltevo.rest.organization.dto.SimpleOrgDTO
import org.robolectric.RuntimeEnvironment

/** Signs in user 1 of the server stand-in's data. */
fun signInUser1() {
    SharedPreferenceManager.saveSessionId(RuntimeEnvironment.getApplication(), "session-of-user-1")
    UserInfoCache.saveUid(1)
}

/** A view model made as its screen makes it: through ViewModelProvider with the Application. */
inline fun <reified T : ViewModel> viewModel(): T =
    ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication()))[T::class.java]

/** A view model that reads its screen's arguments from a SavedStateHandle. */
inline fun <reified T : ViewModel> viewModel(vararg arguments: Pair<String, Any?>): T =
    ViewModelProvider(ViewModelStore(), object : ViewModelProvider.Factory {
        override fun <V : ViewModel> create(modelClass: Class<V>): V =
            modelClass.getConstructor(Application::class.java, SavedStateHandle::class.java)
                .newInstance(RuntimeEnvironment.getApplication(), SavedStateHandle(mapOf(*arguments)))
    })[T::class.java]

/** Everything a LiveData emits, observed as a screen observes it. */
class Recorder<T>(live: LiveData<T>) {
    val values = ArrayList<T>()

    init {
        live.observeForever { values += it }
    }

    /** Waits (running the main looper) until the latest value passes [until], and gives it. */
    fun await(until: (T) -> Boolean = { true }): T {
        TestUtil.waitFor { values.isNotEmpty() && until(values.last()) }
        return values.last()
    }
}

fun <T> LiveData<T>.recorded() = Recorder(this)

/** Puts user 1 in community 300 and organization 100, as the app's caches hold them after sign-in. */
fun joinCommunityAndOrganization() {
    val context = RuntimeEnvironment.getApplication()
    CommunityCache.deleteOldThenInsertNew(context, listOf(CommunityInfoDTO().apply { id = 300L; name = "North Gate Park" }))
    AddressCache.updateOrganizations(context, listOf(SimpleOrgDTO().apply { id = 100L; name = "Taltevo Park Services" }))
}
