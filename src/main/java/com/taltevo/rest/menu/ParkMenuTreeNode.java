package com.taltevo.rest.menu;

import java.io.Serializable;

/** A node of the park menu tree, carried in SavePortalViewCommand.menuInfo. */
public class ParkMenuTreeNode implements Serializable {
}
