/*
 * Copies the eight URL fields between a network DTO, the domain Url and the stored entity, with no
 * transformation of values.
 */
package app.mapper

import app.catalog.UrlEntity
import app.model.Url
import com.gallavex.core.cms.data.network.response.urls.UrlDTO

object UrlMapper {
    /**
     * Only the DTO-to-domain direction exists for the network shape.
     */
    fun fromUrlDto(urlDto: UrlDTO):Url {
        return Url(
            baseUrl = urlDto.baseurl,
            createdAt = urlDto.createdAt,
            description = urlDto.description,
            id = urlDto.id,
            name = urlDto.name,
            params = urlDto.params,
            updatedAt = urlDto.updatedAt,
            url = urlDto.url
        )
    }

    /**
     * The entity stores params as queryParams.
     */
    fun fromEntity(entity: UrlEntity) = Url(
        baseUrl = entity.baseUrl,
        createdAt = entity.createdAt,
        description = entity.description,
        id = entity.id,
        name = entity.name,
        params = entity.queryParams,
        updatedAt = entity.updatedAt,
        url = entity.url
    )

    /**
     * This mirrors fromEntity, so an entity-to-domain-to-entity round trip preserves every field.
     */
    fun toEntity(domain: Url) = UrlEntity(
        baseUrl = domain.baseUrl,
        createdAt = domain.createdAt,
        description = domain.description,
        id = domain.id,
        name = domain.name,
        queryParams = domain.params,
        updatedAt = domain.updatedAt,
        url = domain.url
    )
}
