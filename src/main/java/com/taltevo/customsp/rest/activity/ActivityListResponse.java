package com.taltevo.customsp.rest.activity;

/** An activity with its details, as the activity APIs answer. */
public class ActivityListResponse {
    private ActivityDTO activity;

    public ActivityDTO getActivity() {
        return activity;
    }
}
