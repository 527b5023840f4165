// Stand-in for the Apptimize A/B testing SDK's dynamic variable (com.apptimize:apptimize-android,
// not served by Maven Central). With no experiment running, a variable holds its default value.
package com.apptimize;

public final class ApptimizeVar<T> {

    private final String name;
    private final T defaultValue;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static ApptimizeVar<Boolean> createBoolean(String name, Boolean defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    public String getName() {
        return name;
    }

    public T value() {
        return defaultValue;
    }
}
