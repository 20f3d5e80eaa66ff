// Stand-in for a map provider's location service (Baidu location SDK): only the members this app calls.
package com.baidu.location;

public class PoiRegion {

    private final String derectionDesc;
    private final String name;
    private final String tags;

    PoiRegion(String derectionDesc, String name, String tags) {
        this.derectionDesc = derectionDesc;
        this.name = name;
        this.tags = tags;
    }

    public String getDerectionDesc() {
        return derectionDesc;
    }

    public String getName() {
        return name;
    }

    public String getTags() {
        return tags;
    }
}
