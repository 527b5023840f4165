// Stand-in for React Native (not available here): a list-backed JavaScript array.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This stub keeps only size, toArrayList and pushMap, while React Native's JavaOnlyArray also has
 * typed getters and pushers such as getString and pushString.
 */
public class JavaOnlyArray implements WritableArray {
  private final List<Object> mBackingList = new ArrayList<>();

  public static JavaOnlyArray from(List<?> list) {
    JavaOnlyArray result = new JavaOnlyArray();
    for (Object value : list) {
      if (value instanceof Map) {
        value = JavaOnlyMap.from((Map<?, ?>) value);
      } else if (value instanceof List) {
        value = from((List<?>) value);
      }
      result.mBackingList.add(value);
    }
    return result;
  }

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> result = new ArrayList<>();
    for (Object value : mBackingList) {
      if (value instanceof ReadableMap) {
        value = ((ReadableMap) value).toHashMap();
      } else if (value instanceof ReadableArray) {
        value = ((ReadableArray) value).toArrayList();
      }
      result.add(value);
    }
    return result;
  }

  @Override
  public void pushMap(ReadableMap map) {
    mBackingList.add(map);
  }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
