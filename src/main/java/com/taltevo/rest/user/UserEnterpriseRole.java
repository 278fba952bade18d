package com.taltevo.rest.user;

/** The roles a user can hold in an enterprise. */
public enum UserEnterpriseRole {
    APPLICATION_MANAGER("APPLICATION_MANAGER"),
    SYSTEM_MANAGER("SYSTEM_MANAGER"),
    SUPER_MANAGER("SUPER_MANAGER"),
    ORDINARY_ROLE("ORDINARY_ROLE");

    private final String role;

    UserEnterpriseRole(String role) {
        this.role = role;
    }

    public String getRole() {
        return role;
    }
}
