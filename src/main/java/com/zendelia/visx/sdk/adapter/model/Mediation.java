/*
 * Holds one mediation entry: a class name, a package name, a label and a string parameter map, all
 * final. The constructor takes class and package first, unlike the field order.
 */
package com.zendelia.visx.sdk.adapter.model;

import java.util.Map;

public class Mediation {

    public final String label;

    public final Map<String, String> parameterMap;

    public final String className;

    public final String packageName;

    public Mediation(String className, String packageName,String label, Map<String, String> parameterMap) {
        this.className = className;
        this.packageName = packageName;
        this.label = label;
        this.parameterMap = parameterMap;
    }

}
