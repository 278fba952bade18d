package com.taltevo.rest.generaltask;

import java.util.List;

/** A page of tasks, the number of all tasks that match, and the anchor of the next page (null on the last). */
public class ListTasksResponse {
    private List<TaskDTO> tasks;
    private Long totalNum;
    private Long nextPageAnchor;

    public List<TaskDTO> getTasks() {
        return tasks;
    }

    public Long getTotalNum() {
        return totalNum;
    }

    public Long getNextPageAnchor() {
        return nextPageAnchor;
    }
}
