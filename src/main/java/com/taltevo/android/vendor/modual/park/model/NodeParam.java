package com.taltevo.android.vendor.modual.park.model;

/** The parameters of a flow node or button, read from their JSON: the node's type. */
public class NodeParam {
    private String nodeType;

    public String getNodeType() {
        return nodeType;
    }
}
