package com.melretec.networking.service.productbrands

/**
 * Product brand queries. The app calls none of its queries yet, so it has no members.
 */
interface ProductBrandsServiceDao
