package com.taltevo.rest.poll;

/** A poll; processStatus 3 is closed, 4 is suspended; stopTime is "yyyy-MM-dd HH:mm:ss". */
public class PollDTO {
    private Integer pollCount;
    private Byte processStatus;
    private String stopTime;

    public Integer getPollCount() {
        return pollCount;
    }

    public Byte getProcessStatus() {
        return processStatus;
    }

    public String getStopTime() {
        return stopTime;
    }
}
