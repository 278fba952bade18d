/*
 * A mutable holder filled through its setters; setLaunchPadApps keeps the caller's list itself,
 * not a copy, so later edits to that list show through getLaunchPadApps.
 */
package com.taltevo.android.modual.standardlaunchpad.view.navigator;

import com.taltevo.android.modual.standardlaunchpad.model.LaunchPadApp;

import java.util.List;

/** The apps of one launchpad category. */
public class LaunchPadCategory {
    private String name;
    private String iconUrl;
    private List<LaunchPadApp> launchPadApps;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Null until setLaunchPadApps is called.
     */
    public List<LaunchPadApp> getLaunchPadApps() {
        return launchPadApps;
    }

    public void setLaunchPadApps(List<LaunchPadApp> launchPadApps) {
        this.launchPadApps = launchPadApps;
    }
}
