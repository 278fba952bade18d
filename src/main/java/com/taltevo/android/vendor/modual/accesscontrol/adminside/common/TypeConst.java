package com.taltevo.android.vendor.modual.accesscontrol.adminside.common;

import com.taltevo.android.vendor.modual.accesscontrol.adminside.model.SceneModel;

/** What the admin door list was opened for: 0 community, 1 organization, and its owner. */
public class TypeConst {
    public static int curType;
    public static SceneModel sceneModel;
}
