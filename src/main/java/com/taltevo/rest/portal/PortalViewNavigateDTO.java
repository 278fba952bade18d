/*
 * Pairs a navigation type code with a display flag, both nullable Bytes with no checks;
 * PortalComponentsCommand carries a list of these as its operation buttons.
 */
package com.taltevo.rest.portal;

public class PortalViewNavigateDTO {
    private Byte navigateType;
    private Byte navigateDisplayFlag;
    public Byte getNavigateType() {
        return navigateType;
    }

    public void setNavigateType(Byte navigateType) {
        this.navigateType = navigateType;
    }

    public Byte getNavigateDisplayFlag() {
        return navigateDisplayFlag;
    }

    public void setNavigateDisplayFlag(Byte navigateDisplayFlag) {
        this.navigateDisplayFlag = navigateDisplayFlag;
    }

}
