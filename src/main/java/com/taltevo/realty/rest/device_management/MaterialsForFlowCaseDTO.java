/*
 * One material in one warehouse, with its stock and the number asked for. The only setter is for
 * requestNum, so the same object serves both as a listed material and, once the number is set, as
 * a line of RequestMaterialsForFlowCaseCommand.
 */
package com.taltevo.realty.rest.device_management;

/** A material of a warehouse, with its stock and the number asked for. */
public class MaterialsForFlowCaseDTO {
    private Long warehouseId;
    private String warehouseName;
    private Long categoryId;
    private String categoryName;
    private Long materialId;
    private String materialName;
    private String typeNo;
    /**
     * Stock when the list was read.
     */
    private Long stock;
    /**
     * Nothing here checks it against stock.
     */
    private Long requestNum;

    public Long getWarehouseId() {
        return warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public String getTypeNo() {
        return typeNo;
    }

    public Long getStock() {
        return stock;
    }

    public Long getRequestNum() {
        return requestNum;
    }

    /**
     * Sets the number asked for before the object goes back in a request command.
     */
    public void setRequestNum(Long requestNum) {
        this.requestNum = requestNum;
    }
}
