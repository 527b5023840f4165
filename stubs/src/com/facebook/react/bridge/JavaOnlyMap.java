// Stand-in for React Native (not available here): a map-backed JavaScript object.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This stub keeps only hasKey, getDouble, toHashMap and three put methods, while React Native's
 * JavaOnlyMap also has getString, putBoolean, putNull and the other typed accessors.
 */
public class JavaOnlyMap implements WritableMap {
  private final Map<String, Object> mBackingMap = new LinkedHashMap<>();

  public static JavaOnlyMap from(Map<?, ?> map) {
    JavaOnlyMap result = new JavaOnlyMap();
    for (Map.Entry<?, ?> entry : map.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof Map) {
        value = from((Map<?, ?>) value);
      } else if (value instanceof List) {
        value = JavaOnlyArray.from((List<?>) value);
      }
      result.mBackingMap.put(String.valueOf(entry.getKey()), value);
    }
    return result;
  }

  @Override
  public boolean hasKey(String name) {
    return mBackingMap.containsKey(name);
  }

  @Override
  public double getDouble(String name) {
    return ((Number) mBackingMap.get(name)).doubleValue();
  }

  @Override
  public HashMap<String, Object> toHashMap() {
    HashMap<String, Object> result = new HashMap<>();
    for (Map.Entry<String, Object> entry : mBackingMap.entrySet()) {
      Object value = entry.getValue();
      if (value instanceof ReadableMap) {
        value = ((ReadableMap) value).toHashMap();
      } else if (value instanceof ReadableArray) {
        value = ((ReadableArray) value).toArrayList();
      }
      result.put(entry.getKey(), value);
    }
    return result;
  }

  @Override
  public void putString(String key, String value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putDouble(String key, double value) {
    mBackingMap.put(key, value);
  }

  @Override
  public void putMap(String key, ReadableMap value) {
    mBackingMap.put(key, value);
  }

  @Override
  public String toString() {
    return mBackingMap.toString();
  }
}
