package com.taltevo.realty.rest.warehouse;

/** One line of a requisition: which material, from where, and how many. */
public class RequestMaterialsDTO {
    private Long warehouseId;
    private Long categoryId;
    private Long materialId;
    private Long requestNum;

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public void setRequestNum(Long requestNum) {
        this.requestNum = requestNum;
    }
}
