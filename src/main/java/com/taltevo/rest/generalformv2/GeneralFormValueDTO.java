package com.taltevo.rest.generalformv2;

import java.util.List;

/** The values of a case's form. */
public class GeneralFormValueDTO {
    private String formName;
    private List<GeneralFormFieldValueDTO> values;

    public String getFormName() {
        return formName;
    }

    public List<GeneralFormFieldValueDTO> getValues() {
        return values;
    }
}
