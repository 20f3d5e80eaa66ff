// Stand-in for a map provider's location service (Baidu location SDK): only the members this app calls.
package com.baidu.location;

public class Poi {

    private final String name;
    private final String tags;

    Poi(String name, String tags) {
        this.name = name;
        this.tags = tags;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
