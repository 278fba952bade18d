package com.taltevo.rest.launchpadbase;

import java.util.List;

/**
 * A card pushed to the launchpad by an operator. The card's layout reads its properties by
 * position (for example cover URL, title, info lines); a tap opens its router.
 */
public class OPPushCard {
    private List<Object> properties;
    private String router;

    public List<Object> getProperties() {
        return properties;
    }

    public String getRouter() {
        return router;
    }
}
