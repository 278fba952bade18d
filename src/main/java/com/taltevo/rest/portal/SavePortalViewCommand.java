/*
 * Request to save a portal view's menu. The view ID and an info timestamp are required, the
 * component ID is optional, and the menu arrives as a list of ParkMenuTreeNode entries.
 */
package com.taltevo.rest.portal;

import com.taltevo.discover.ItemType;
import com.taltevo.rest.menu.ParkMenuTreeNode;

import java.util.List;

import javax.validation.constraints.NotNull;

public class SavePortalViewCommand {
    private Long componentId;
    @NotNull
    private Long viewId;
    @ItemType(ParkMenuTreeNode.class)
    private List<ParkMenuTreeNode> menuInfo;
    /**
     * Required like viewId, so validation fails on a null timestamp.
     */
    @NotNull
    private Long infoTimestamp;

    public Long getComponentId() {
        return componentId;
    }

    public void setComponentId(Long componentId) {
        this.componentId = componentId;
    }

    public Long getViewId() {
        return viewId;
    }

    public void setViewId(Long viewId) {
        this.viewId = viewId;
    }

    public List<ParkMenuTreeNode> getMenuInfo() {
        return menuInfo;
    }

    public void setMenuInfo(List<ParkMenuTreeNode> menuInfo) {
        this.menuInfo = menuInfo;
    }

    public Long getInfoTimestamp() {
        return infoTimestamp;
    }

    public void setInfoTimestamp(Long infoTimestamp) {
        this.infoTimestamp = infoTimestamp;
    }
}
