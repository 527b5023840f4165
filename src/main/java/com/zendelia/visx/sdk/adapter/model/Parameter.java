/*
 * Holds an ad unit string and a list of int arrays as sizes, both final and set once.
 */
package com.zendelia.visx.sdk.adapter.model;

import java.util.List;

public class Parameter {

    public final String adunit;

    public final List<int[]> sizes;

    public Parameter(String adunit, List<int[]> sizes) {
        this.adunit = adunit;
        this.sizes = sizes;
    }

}
