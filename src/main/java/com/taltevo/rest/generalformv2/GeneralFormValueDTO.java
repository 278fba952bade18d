package com.taltevo.rest.generalformv2;

import java.util.List;

/** The values of a case's form. */
public class GeneralFormValueDTO {
    private List<GeneralFormFieldValueDTO> values;

    public List<GeneralFormFieldValueDTO> getValues() {
        return values;
    }
}
