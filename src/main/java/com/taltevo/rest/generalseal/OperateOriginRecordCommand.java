/*
 * Serializable command holding one sign record ID; toString renders the object through
 * JsonHelper.toJson.
 */
package com.taltevo.rest.generalseal;

import com.taltevo.tachikoma.commons.util.json.JsonHelper;

import java.io.Serializable;

public class OperateOriginRecordCommand implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable while the class changes in
     * compatible ways.
     */
    private static final long serialVersionUID = 8766078170852360463L;

    private Long signRecordId;

    public OperateOriginRecordCommand() {
    }

    public Long getSignRecordId() {
        return signRecordId;
    }

    public void setSignRecordId(Long signRecordId) {
        this.signRecordId = signRecordId;
    }

    @Override
    public String toString() {
        return JsonHelper.toJson(this);
    }
}
