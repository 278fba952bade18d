/*
 * Collects the form value id, namespace, case id and user type code used to ask for a case's form
 * values. The fields are only set, and this class never reads them back.
 */
package com.taltevo.rest.flow;

/** Asks for the form values of a case. */
public class GetFlowFormValueByUserCommand {
    private Long formValueId;
    private Integer namespaceId;
    private Long flowCaseId;
    private String flowUserType;

    public void setFormValueId(Long formValueId) {
        this.formValueId = formValueId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public void setFlowCaseId(Long flowCaseId) {
        this.flowCaseId = flowCaseId;
    }

    public void setFlowUserType(String flowUserType) {
        this.flowUserType = flowUserType;
    }
}
