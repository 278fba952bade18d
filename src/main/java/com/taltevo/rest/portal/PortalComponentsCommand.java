/*
 * Mutable request body describing a portal view's components. It holds namespace, view and org
 * IDs, the navigation bar height, background settings and operation buttons. It also holds a list
 * of nested Component entries, each giving a component's order, alignment and delete flag. The
 * class has plain getters and setters only: there is no validation, and the only default is the
 * empty component list.
 */
package com.taltevo.rest.portal;

import java.util.ArrayList;
import java.util.List;

public class PortalComponentsCommand {
    private Integer namespaceId;
    private String componentConfig;
    private Integer componentId;
    private Integer navHeight;
    private Integer bgType;
    /**
     * The background fields are stored exactly as given; nothing here checks bgType, bgSpreadType,
     * bgColor or bgImgUri against each other.
     */
    private Byte bgSpreadType;
    private String bgColor;
    private String bgImgUri;
    private Integer viewId;
    private Integer orgId;
    /**
     * Has no default, so it stays null until setOperationButton is called.
     */
    private List<PortalViewNavigateDTO> operationButton;
    /**
     * Starts as an empty list, so getComponents returns a list rather than null on a new object.
     * The getter returns this same list, so changes a caller makes to it show up here.
     */
    private List<Component> components = new ArrayList<>();

    /**
     * Leaves every field except components null.
     */
    public PortalComponentsCommand() {

    }

    /**
     * Sets only the namespace; every other field starts as with the no-argument constructor.
     */
    public PortalComponentsCommand(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public Integer getNavHeight() {
        return navHeight;
    }

    public void setNavHeight(Integer navHeight) {
        this.navHeight = navHeight;
    }

    public List<PortalViewNavigateDTO> getOperationButton() {
        return operationButton;
    }

    public void setOperationButton(List<PortalViewNavigateDTO> operationButton) {
        this.operationButton = operationButton;
    }

    public Integer getComponentId() {
        return componentId;
    }

    public void setComponentId(Integer componentId) {
        this.componentId = componentId;
    }

    public String getComponentConfig() {
        return componentConfig;
    }

    public void setComponentConfig(String componentConfig) {
        this.componentConfig = componentConfig;
    }

    public List<Component> getComponents() {
        return components;
    }

    /**
     * Accepts null and replaces the list, after which getComponents returns null.
     */
    public void setComponents(List<Component> components) {
        this.components = components;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    /**
     * Overrides any namespace given to the one-argument constructor.
     */
    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public Integer getViewId() {
        return viewId;
    }

    public void setViewId(Integer viewId) {
        this.viewId = viewId;
    }

    public Integer getBgType() {
        return bgType;
    }

    public void setBgType(Integer bgType) {
        this.bgType = bgType;
    }

    public Byte getBgSpreadType() {
        return bgSpreadType;
    }

    public void setBgSpreadType(Byte bgSpreadType) {
        this.bgSpreadType = bgSpreadType;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImgUri() {
        return bgImgUri;
    }

    public void setBgImgUri(String bgImgUri) {
        this.bgImgUri = bgImgUri;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    /**
     * Placement of one component within the view: its ID, default order, alignment string and
     * delete flag. All four are nullable wrappers with no defaults or range checks.
     */
    public static class Component {
        private Integer componentId;
        private Integer defaultOrder;
        private String align;
        private Integer deleteFlag;

        public Integer getComponentId() {
            return componentId;
        }

        public void setComponentId(Integer componentId) {
            this.componentId = componentId;
        }

        public String getAlign() {
            return align;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public Integer getDefaultOrder() {
            return defaultOrder;
        }

        public void setDefaultOrder(Integer defaultOrder) {
            this.defaultOrder = defaultOrder;
        }

        public Integer getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(Integer deleteFlag) {
            this.deleteFlag = deleteFlag;
        }
    }
}
