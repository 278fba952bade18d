package com.taltevo.android.oa.contacts.v7

import com.taltevo.android.oa.contacts.v7.models.select.OAContactsItem

/** The contacts chosen in the last contacts picker, read by the screen that opened it. */
object ContactsTempData {
    val selectedContacts: MutableList<OAContactsItem> = ArrayList()
}
