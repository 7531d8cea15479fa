package com.gallavex.local.dao

import app.catalog.UrlEntity

interface MemberGroupDao {
    suspend fun insertMemberGroups(list: List<UrlEntity>)

    suspend fun deleteMemberGroups()

    suspend fun getMemberGroups(): List<UrlEntity?>?

    // Replaces all stored member groups with the given list
    suspend fun saveMemberGroups(list: List<UrlEntity>) {
        // Deletion runs first so the new list survives. An empty list leaves no groups stored.
        deleteMemberGroups()
        insertMemberGroups(list)
    }
}
