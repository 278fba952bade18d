/*
 * Carries a node's id, name and level, with the same types as FlowFireButtonCommand's nextNodeId
 * and nextNodeLevel.
 */
package com.taltevo.rest.flow;

/** A node of a flow. */
public class FlowNodeDTO {
    private Long id;
    private String nodeName;
    private Integer nodeLevel;

    public Long getId() {
        return id;
    }

    public String getNodeName() {
        return nodeName;
    }

    public Integer getNodeLevel() {
        return nodeLevel;
    }
}
