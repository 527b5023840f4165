package com.melretec.networking.service.productproducts

/**
 * Product queries. The app calls none of its queries yet, so it has no members.
 */
interface ProductProductServiceDao
