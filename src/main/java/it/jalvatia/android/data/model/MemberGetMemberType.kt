package it.jalvatia.android.data.model

/**
 * HOST invites friends; GUEST was invited.
 */
enum class MemberGetMemberType {
    HOST, GUEST
}
