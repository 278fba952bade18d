/*
 * Transfer object describing one portal panel module. It holds several IDs, display names and the
 * modules the panel covers. It also holds size limits and defaults, availability and source byte
 * codes, preview image locations, an ordering value and free-form configuration strings. It
 * carries data only: setters store references without checks, and toString delegates to
 * StringHelper.toJsonString.
 */
package com.taltevo.rest.portal;

import com.taltevo.util.StringHelper;

import java.util.List;

public class PortalPanelModuleDTO {
    /**
     * Record ID, kept apart from panelModuleId, panelCategoryId, appId and customId. All of them
     * are independent Longs, and no link between them is checked here.
     */
    private Long id;

    private Integer namespaceId;

    private Long panelCategoryId;

    private Long panelModuleId;

    private String name;

    private Long appId;

    private String appName;

    /**
     * String identifier stored next to the numeric IDs; it is not derived from them.
     */
    private String panelIdentify;

    /**
     * Holds ModuleSimpleDTO objects rather than bare IDs. It stays null until set, and the getter
     * returns the stored list itself rather than a copy.
     */
    private List<ModuleSimpleDTO> moduleIds;

    /**
     * The size bounds and defaults are separate nullable Integers, and nothing here keeps min at
     * or below default at or below max. Setting minWidth 4 and maxWidth 2 raises no error.
     */
    private Integer minWidth;

    private Integer minHeight;

    private Integer maxWidth;

    private Integer maxHeight;

    private Integer defaultHeight;

    private Integer defaultWidth;

    /**
     * availableType and panelSource are raw Byte codes; no enum check is applied when they are
     * set.
     */
    private Byte availableType;

    private Byte panelSource;

    private Long customId;

    /**
     * The url and uri forms of each preview image are set separately, and neither is computed from
     * the other.
     */
    private String thumbUrl;

    private String diagramUrl;

    private String thumbUri;

    private String diagramUri;

    /**
     * Mobile variants of thumbUri and diagramUri, stored separately from them.
     */
    private String mobileThumbUri;

    private String mobileDiagramUri;

    /**
     * Alternate display name kept next to name and appName; this class applies no fallback between
     * them.
     */
    private String aliasName;

    /**
     * Nullable sort position, passed through unchanged.
     */
    private Integer defaultOrder;

    /**
     * A single module ID held apart from moduleIds; nothing checks that it appears in that list.
     */
    private Long majorModuleId;

    /**
     * customInfo, dashboardJumpConfig and backgroundPanelConfig are opaque strings, stored and
     * returned without parsing.
     */
    private String customInfo;

    /**
     * userConfigFlag and multipleFlag are Byte flags whose values are not checked here.
     */
    private Byte userConfigFlag;

    private String dashboardJumpConfig;

    private String backgroundPanelConfig;
    
    private Byte multipleFlag;

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public Integer getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(Integer minWidth) {
        this.minWidth = minWidth;
    }

    public Integer getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(Integer minHeight) {
        this.minHeight = minHeight;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPanelIdentify() {
        return panelIdentify;
    }

    public void setPanelIdentify(String panelIdentify) {
        this.panelIdentify = panelIdentify;
    }

    public Long getPanelCategoryId() {
        return panelCategoryId;
    }

    public void setPanelCategoryId(Long panelCategoryId) {
        this.panelCategoryId = panelCategoryId;
    }

    public Integer getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(Integer defaultOrder) {
        this.defaultOrder = defaultOrder;
    }

    public List<ModuleSimpleDTO> getModuleIds() {
        return moduleIds;
    }

    public void setModuleIds(List<ModuleSimpleDTO> moduleIds) {
        this.moduleIds = moduleIds;
    }

    public Long getMajorModuleId() {
        return majorModuleId;
    }

    public void setMajorModuleId(Long majorModuleId) {
        this.majorModuleId = majorModuleId;
    }

    public String getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getDiagramUri() {
        return diagramUri;
    }

    public void setDiagramUri(String diagramUri) {
        this.diagramUri = diagramUri;
    }

    public String getDiagramUrl() {
        return diagramUrl;
    }

    public void setDiagramUrl(String diagramUrl) {
        this.diagramUrl = diagramUrl;
    }

    public Long getPanelModuleId() {
        return panelModuleId;
    }

    public void setPanelModuleId(Long panelModuleId) {
        this.panelModuleId = panelModuleId;
    }

    public Long getAppId() {
        return appId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Integer getDefaultHeight() {
        return defaultHeight;
    }

    public void setDefaultHeight(Integer defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public Integer getDefaultWidth() {
        return defaultWidth;
    }

    public void setDefaultWidth(Integer defaultWidth) {
        this.defaultWidth = defaultWidth;
    }

    public Byte getAvailableType() {
        return availableType;
    }

    public void setAvailableType(Byte availableType) {
        this.availableType = availableType;
    }

    public Byte getPanelSource() {
        return panelSource;
    }

    public void setPanelSource(Byte panelSource) {
        this.panelSource = panelSource;
    }

    public Long getCustomId() {
        return customId;
    }

    public void setCustomId(Long customId) {
        this.customId = customId;
    }

    public String getMobileThumbUri() {
        return mobileThumbUri;
    }

    public void setMobileThumbUri(String mobileThumbUri) {
        this.mobileThumbUri = mobileThumbUri;
    }

    public String getMobileDiagramUri() {
        return mobileDiagramUri;
    }

    public void setMobileDiagramUri(String mobileDiagramUri) {
        this.mobileDiagramUri = mobileDiagramUri;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(String customInfo) {
        this.customInfo = customInfo;
    }

    public Byte getUserConfigFlag() {
        return userConfigFlag;
    }

    public void setUserConfigFlag(Byte userConfigFlag) {
        this.userConfigFlag = userConfigFlag;
    }

    public String getDashboardJumpConfig() {
        return dashboardJumpConfig;
    }

    public void setDashboardJumpConfig(String dashboardJumpConfig) {
        this.dashboardJumpConfig = dashboardJumpConfig;
    }

    public String getBackgroundPanelConfig() {
        return backgroundPanelConfig;
    }

    public void setBackgroundPanelConfig(String backgroundPanelConfig) {
        this.backgroundPanelConfig = backgroundPanelConfig;
    }

    public Byte getMultipleFlag() {
		return multipleFlag;
	}

	public void setMultipleFlag(Byte multipleFlag) {
		this.multipleFlag = multipleFlag;
	}

	/**
	 * Passes the whole object to StringHelper.toJsonString, so the text depends on that helper's
	 * handling of nulls and of the nested moduleIds list.
	 */
	@Override
    public String toString() {
        return StringHelper.toJsonString(this);
    }

}
