package com.taltevo.android.access;

/** What a screen requires of the user. */
public enum Access {
    /** A signed-in user. */
    AUTH
}
