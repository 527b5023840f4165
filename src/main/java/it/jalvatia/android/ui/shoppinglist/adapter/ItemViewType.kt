/*
 * Names the kinds of shopping list rows, each with a distinct integer from 1 to 14 in value.
 */
package it.jalvatia.android.ui.shoppinglist.adapter

enum class ItemViewType(val value: Int) {
  EMPTY_STATE_PRODUCTS(1),
  TOTAL_PRICES(2),
  RETAILERS_FILTER(3),
  HEADER(4),
  FLYER_HEADER(5),
  PRODUCT_LIST(6),
  TOTAL_FLYER_SAVINGS(7),
  EMPTY_STATE_GENERIC_PRODUCTS(8),
  GENERIC_PRODUCT(9),
  ADD_GENERIC_PRODUCT(10),
  SWITCH(11),
  BUTTON_SEE_ALL(12),
  SEARCH_BUTTON(13),
  LEAVE_REVIEW(14)
}
