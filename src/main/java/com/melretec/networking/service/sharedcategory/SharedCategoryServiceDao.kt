package com.melretec.networking.service.sharedcategory

/**
 * Shared category queries (see SharedCategoryEndPoints). The app calls none of its queries yet, so it has no members.
 */
interface SharedCategoryServiceDao
