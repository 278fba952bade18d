/*
 * Form attached to a key: its custom title and value fields and its buttons, each button being a
 * name and URL pair.
 */
package com.taltevo.aclink.rest.aclink;

import java.util.List;

public class KeyFormDTO {
    private List<AclinkFormTitlesDTO> customFormFields;
    private List<AclinkKeyExtraActionsDTO> buttons;

    public List<AclinkFormTitlesDTO> getCustomFormFields() {
        return customFormFields;
    }

    public List<AclinkKeyExtraActionsDTO> getButtons() {
        return buttons;
    }
}
