package com.taltevo.rest.launchpadbase;

import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;

import java.util.List;

/** A group of launchpad items, with the apps it shows. */
public class ItemGroupDTO {
    private List<LaunchPadApp> apps;

    public List<LaunchPadApp> getApps() {
        return apps;
    }
}
