package com.taltevo.android.oa.contacts.v7.models.select;

/** What a contacts-selector item stands for. */
public enum OAContactsItemType {
    PERSON, DEPARTMENT, JOB_POSITION
}
