package com.taltevo.android.dispatcher.moduledispatcher;

/** A route and the query to add to it, for ModuleDispatchingController.forward. */
public class DispatchParam {
    private String router;
    private String query;

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
