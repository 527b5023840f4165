package com.melretec.networking.service.productcategories

/**
 * Product category queries. The app calls none of its queries yet, so it has no members.
 */
interface ProductCategoriesServiceDao
