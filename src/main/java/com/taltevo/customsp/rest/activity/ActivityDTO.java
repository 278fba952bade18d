/*
 * Holds one activity read from the server; it has getters only, so its fields are set only by
 * whatever fills the private fields.
 */
package com.taltevo.customsp.rest.activity;

/** An activity (event); times are "yyyy-MM-dd HH:mm:ss". */
public class ActivityDTO {
    private Long activityId;
    private String subject;
    /**
     * Kept as the formatted text, not a date; parse it before comparing or sorting activities.
     */
    private String startTime;
    private String stopTime;
    private String location;
    /**
     * Poster image address as plain text.
     */
    private String posterUrl;

    public Long getActivityId() {
        return activityId;
    }

    public String getSubject() {
        return subject;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getLocation() {
        return location;
    }

    public String getPosterUrl() {
        return posterUrl;
    }
}
