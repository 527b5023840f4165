package com.melretec.networking.service.retailer

/**
 * Retailer queries. The app calls none of its queries yet, so it has no members.
 */
interface RetailerServiceDao
