package com.taltevo.rest.aclink;

import java.util.List;

/** A custom field of the visitor-key form, with its options. */
public class AclinkFormTitlesDTO {
    private Long id;
    private String name;
    private Byte status;
    private Byte itemType;
    private List<AclinkFormTitlesDTO> dto;
}
