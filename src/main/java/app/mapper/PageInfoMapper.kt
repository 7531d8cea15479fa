/*
 * Maps a SessionEntity to an InboxMessage and back one field at a time, pairing userId with id,
 * accessToken with title, refreshToken with message, expiryDate with timeSent and active with
 * read; a null input gives an object with every field null.
 */
package app.mapper

import app.catalog.SessionEntity
import app.loyalty.InboxMessage

object PageInfoMapper {
    fun toDomain(session: SessionEntity?) = InboxMessage(
        id = session?.userId,
        title = session?.accessToken,
        message = session?.refreshToken,
        timeSent = session?.expiryDate,
        read = session?.active
    )

    fun toApi(message: InboxMessage?) = SessionEntity(
        userId = message?.id,
        accessToken = message?.title,
        refreshToken = message?.message,
        expiryDate = message?.timeSent,
        active = message?.read
    )
}
