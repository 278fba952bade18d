/*
 * Loads door-access passwords page by page. setPageAnchor triggers a request carrying the anchor
 * and the cached user's namespace id. The response updates nextPageAnchor and emits its rows as a
 * success, or a failure when the page has no rows. isLoadMore tells whether the current request is
 * a follow-up page.
 */
package com.taltevo.android.vendor.module.aclink.main.password.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import com.taltevo.aclink.rest.aclink.DoorAuthDTO
import com.taltevo.aclink.rest.aclink.ListDoorAccessPasswordsRestResponse
import com.taltevo.android.app.mmkv.UserInfoCache
import com.taltevo.android.vendor.module.aclink.main.password.repository.PasswordDataRepository

class PasswordViewModel(application: Application) : AndroidViewModel(application) {

    private val _pageAnchor = MutableLiveData<Long?>()
    private val _nextPageAnchor = MutableLiveData<Long?>()
    /**
     * namespaceId falls back to 0 when no user info is cached.
     */
    private val _result: LiveData<Result<ListDoorAccessPasswordsRestResponse?>> = _pageAnchor.switchMap { pageAnchor ->
        val cmd = ListDoorAccessPasswordsComand().apply {
            this.pageAnchor = pageAnchor
            this.namespaceId = UserInfoCache.getUserInfo()?.namespaceId ?: 0
        }
        PasswordDataRepository.getDoorAccessPasswords(application, cmd).asLiveData()
    }
    val result: LiveData<Result<ListDoorAccessPasswordsRestResponse?>> = _result

    private val _keys: LiveData<Result<ArrayList<DoorAuthDTO>>> = _result.switchMap { result ->
        val response = result.getOrNull()
        val _keys = MutableLiveData<Result<ArrayList<DoorAuthDTO>>>()
        // When the result failed or the body is null, nothing is emitted and nextPageAnchor keeps
        // its previous value.
        if (response?.response != null) {
            _nextPageAnchor.value = response.response?.nextPageAnchor
            val rows = response.response?.rows
            if (rows != null && rows.isNotEmpty()) {
                _keys.value = Result.success(ArrayList(rows))
            } else {
                // An empty or missing page reaches observers as a failure carrying a bare
                // Throwable.
                _keys.value = Result.failure(Throwable())
            }
        }
        return@switchMap _keys
    }
    val keys: LiveData<Result<ArrayList<DoorAuthDTO>>> = _keys

    fun setPageAnchor(pageAnchor: Long?) {
        _pageAnchor.value = pageAnchor
    }

    /**
     * True for every page after the first, since the first page is requested with a null anchor.
     */
    val isLoadMore: Boolean
        get() = _pageAnchor.value != null

    val nextPageAnchor: Long?
        get() = _nextPageAnchor.value
}
