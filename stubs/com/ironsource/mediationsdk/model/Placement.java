// Stand-in for the IronSource SDK's ad placement (see IronSource.java).
package com.ironsource.mediationsdk.model;

public class Placement {
    private final String mName;

    public Placement(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return "placement name: " + mName;
    }
}
