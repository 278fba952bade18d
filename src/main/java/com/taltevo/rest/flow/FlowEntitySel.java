/*
 * Names one entity picked when a button is fired: an id, a second id and a Byte type code, each
 * with its own getter and setter. The no-argument constructor leaves all three null.
 */
package com.taltevo.rest.flow;

/** A user, department or position chosen when a button is fired. */
public class FlowEntitySel {
    private Long entityId;
    private Long entityIdB;
    private Byte flowEntityType;

    public FlowEntitySel() {
    }

    /**
     * Sets only entityId and the type; entityIdB stays null until setEntityIdB is called.
     */
    public FlowEntitySel(Long entityId, Byte flowEntityType) {
        this.entityId = entityId;
        this.flowEntityType = flowEntityType;
    }

    public Long getEntityId() {
        return entityId;
    }

    public void setEntityId(Long entityId) {
        this.entityId = entityId;
    }

    public Long getEntityIdB() {
        return entityIdB;
    }

    public void setEntityIdB(Long entityIdB) {
        this.entityIdB = entityIdB;
    }

    public Byte getFlowEntityType() {
        return flowEntityType;
    }

    public void setFlowEntityType(Byte flowEntityType) {
        this.flowEntityType = flowEntityType;
    }
}
