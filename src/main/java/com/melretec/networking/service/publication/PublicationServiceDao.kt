package com.melretec.networking.service.publication

/**
 * Publication (flyer pages) queries. The app calls none of its queries yet, so it has no members.
 */
interface PublicationServiceDao
