package com.taltevo.realty.rest.warehouse;

/** Whether the user may also check the warehouses' stock (TrueOrFalseFlag code). */
public class CheckWarehouseAvailableResponse {
    private Byte materialInventoryPrivilegeFlag;

    public Byte getMaterialInventoryPrivilegeFlag() {
        return materialInventoryPrivilegeFlag;
    }
}
