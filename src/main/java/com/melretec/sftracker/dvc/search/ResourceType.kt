/*
 * Pairs each shared resource kind with its fixed string name.
 */
package com.melretec.sftracker.dvc.search

enum class ResourceType(val type: String) {
  SHARED_CATEGORY("SharedCategory"),
  SHARED_BRAND("SharedBrand");
}
