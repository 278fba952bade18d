package com.taltevo.rest.poll;

/** A poll with its result. */
public class PollShowResultResponse {
    private PollDTO poll;

    public PollDTO getPoll() {
        return poll;
    }
}
