// Stand-in for the HERE SDK's AutoSuggest: one suggestion with its title.
package com.here.android.mpa.search;

public class AutoSuggest {
    private final String title;

    public AutoSuggest(String title) {
        this.title = title;
    }

    public String getTitle() { return title; }
}
