package com.melretec.networking.service.category

/**
 * Category queries. The app calls none of its queries yet, so it has no members.
 */
interface CategoryServiceDao
