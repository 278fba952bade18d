/*
 * Carries the node of a lane: a current-node flag, a Byte form relation type, and two
 * FlowFormRelationDTO references, formDirectRelation and formConfigDTO. Each of those references
 * exposes a form router.
 */
package com.taltevo.rest.flow;

/** The node of a lane, with the form it links to. */
public class FlowNodeLogDTO {
    private Byte isCurrentNode;
    private Byte formRelationType;
    private FlowFormRelationDTO formDirectRelation;
    private FlowFormRelationDTO formConfigDTO;

    public Byte getIsCurrentNode() {
        return isCurrentNode;
    }

    public Byte getFormRelationType() {
        return formRelationType;
    }

    public FlowFormRelationDTO getFormDirectRelation() {
        return formDirectRelation;
    }

    public FlowFormRelationDTO getFormConfigDTO() {
        return formConfigDTO;
    }
}
