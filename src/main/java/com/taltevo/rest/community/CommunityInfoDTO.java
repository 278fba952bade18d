/*
 * Mutable holder for one community entry: its id, name, alias, type, background image link, two
 * pinyin forms of the name, authentication status, namespace id, and two ordering hints,
 * priorityDisplay and defaultOrder. Each field has a plain getter and setter that store and return
 * the value unchanged.
 */
package com.taltevo.rest.community;

/** A community (park or neighbourhood) the user can choose. */
public class CommunityInfoDTO {
    private Long id;
    private String name;
    private Byte communityType;
    /**
     * capitalPinyin and fullPinyin are separate strings; nothing here derives them from each other
     * or from name, so whoever changes name must set them too if they are to match.
     */
    private String capitalPinyin;
    private String aliasName;
    private String backgroundImgUrl;
    private String fullPinyin;
    private Byte authenticationStatus;
    private Integer namespaceId;
    /**
     * Every field uses a wrapper type, so any of them can be null when unset; unboxing
     * priorityDisplay or defaultOrder without a check then throws NullPointerException.
     */
    private Byte priorityDisplay;
    private Integer defaultOrder;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Byte getCommunityType() {
        return communityType;
    }

    public void setCommunityType(Byte communityType) {
        this.communityType = communityType;
    }

    public String getCapitalPinyin() {
        return capitalPinyin;
    }

    public void setCapitalPinyin(String capitalPinyin) {
        this.capitalPinyin = capitalPinyin;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getBackgroundImgUrl() {
        return backgroundImgUrl;
    }

    public void setBackgroundImgUrl(String backgroundImgUrl) {
        this.backgroundImgUrl = backgroundImgUrl;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public void setFullPinyin(String fullPinyin) {
        this.fullPinyin = fullPinyin;
    }

    public Byte getAuthenticationStatus() {
        return authenticationStatus;
    }

    public void setAuthenticationStatus(Byte authenticationStatus) {
        this.authenticationStatus = authenticationStatus;
    }

    public Integer getNamespaceId() {
        return namespaceId;
    }

    public void setNamespaceId(Integer namespaceId) {
        this.namespaceId = namespaceId;
    }

    public Byte getPriorityDisplay() {
        return priorityDisplay;
    }

    public void setPriorityDisplay(Byte priorityDisplay) {
        this.priorityDisplay = priorityDisplay;
    }

    public Integer getDefaultOrder() {
        return defaultOrder;
    }

    public void setDefaultOrder(Integer defaultOrder) {
        this.defaultOrder = defaultOrder;
    }
}
