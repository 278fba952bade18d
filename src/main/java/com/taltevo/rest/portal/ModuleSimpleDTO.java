package com.taltevo.rest.portal;

import java.io.Serializable;

/** A module reference held in PortalPanelModuleDTO.moduleIds. */
public class ModuleSimpleDTO implements Serializable {
}
