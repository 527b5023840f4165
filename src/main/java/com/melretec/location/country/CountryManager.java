package com.melretec.location.country;

import androidx.annotation.Nullable;

import com.melretec.core.Country;
import com.melretec.core.CountryCodes;
import com.melretec.resources.PropertyFileReader;

import java.util.EnumMap;
import java.util.Map;
import java.util.Properties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Holds the app's current country and reads its settings: the generic default properties merged
 * with the country's own. The component builds a new CountryManager for each injection, so the
 * current country and the loaded properties are shared by all instances.
 */
public class CountryManager {

    @Nullable
    private static volatile Country currentCountry;

    private static final Map<Country, Properties> PROPERTIES = new EnumMap<>(Country.class);

    private final PropertyFileReader propertyFileReader;
    private final Function0<Unit> updateApplication;

    public CountryManager(PropertyFileReader propertyFileReader, Function0<Unit> updateApplication) {
        this.propertyFileReader = propertyFileReader;
        this.updateApplication = updateApplication;
    }

    /**
     * Sets the country the app starts with.
     */
    public void init(@Nullable Country country) {
        currentCountry = country;
    }

    /**
     * Switches to another country, then lets the app update what depends on it.
     */
    public void update(@Nullable Country country) {
        currentCountry = country;
        updateApplication.invoke();
    }

    @Nullable
    public Country getCurrentCountry() {
        return currentCountry;
    }

    /**
     * Whether a country has been set.
     */
    public boolean hasCountry() {
        return currentCountry != null;
    }

    /**
     * The app's country code of the current country ("ita"), null before a country is set.
     */
    @Nullable
    public String getCountryCodeForCurrentCountry() {
        Country country = currentCountry;
        return country == null ? null : CountryCodes.INSTANCE.toCode(country);
    }

    /**
     * The current country's value of a setting, null when no country is set or the key is absent.
     */
    @Nullable
    public String getString(String key) {
        Properties properties = getProperties();
        return properties == null ? null : properties.getProperty(key);
    }

    /**
     * The current country's setting as a number, null when absent or not a number.
     */
    @Nullable
    public Double getDouble(String key) {
        String value = getString(key);
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Nullable
    private Properties getProperties() {
        Country country = currentCountry;
        if (country == null) {
            return null;
        }
        synchronized (PROPERTIES) {
            Properties properties = PROPERTIES.get(country);
            if (properties == null) {
                properties = propertyFileReader.getDefaultPropertyMergedWithCountryProperties(country);
                PROPERTIES.put(country, properties);
            }
            return properties;
        }
    }
}
