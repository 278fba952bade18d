package com.taltevo.android.forum;

/** Handed to the post holders by the post list that shows them. */
public interface PostHandler {
}
