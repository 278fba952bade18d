package com.taltevo.rest.aclink;

import java.util.List;

/** A custom field of the visitor-key form (1 = typed, 2 = picked), with its options. */
public class AclinkFormTitlesDTO {
    private Long id;
    private String name;
    private Byte status;
    private Byte itemType;
    private List<AclinkFormTitlesDTO> dto;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Byte getStatus() {
        return status;
    }

    public Byte getItemType() {
        return itemType;
    }

    public List<AclinkFormTitlesDTO> getDto() {
        return dto;
    }
}
