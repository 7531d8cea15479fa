/*
 * Maps three content or language shapes onto ClientInfo, and maps ClientInfo back to one of them.
 * Each function accepts null and then returns an object with every field null.
 */
package app.mapper

import app.catalog.LocalizedName
import app.dto.DetailedContentVersionDTO
import app.dto.MasterversionDTO
import app.loyalty.model.ClientInfo

object SummaryMapper2 {

     /**
      * Country and language ids come from the id of nested objects here, whereas mapForecast
      * copies mastercountries and masterlanguages directly.
      */
     fun mapSummary(dto: DetailedContentVersionDTO?): ClientInfo{
        return ClientInfo(
            id  = dto?.id,
            device = dto?.device,
            environment =  dto?.environment,
            countryId = dto?.mastercountries?.id,
            languageId = dto?.masterlanguages?.id,
            name = dto?.name,
            version = dto?.version
        )
    }

    fun mapForecast(dto: MasterversionDTO?): ClientInfo{
        return ClientInfo(
            id  = dto?.id,
            device = dto?.device,
            environment =  dto?.environment,
            countryId = dto?.mastercountries,
            languageId = dto?.masterlanguages,
            name = dto?.name,
            version = dto?.version
        )
    }
     fun mapDetail(detailDto: LocalizedName?): ClientInfo{
            return ClientInfo(
                id  = detailDto?.id,
                device = detailDto?.nativeName,
                environment =  detailDto?.code,
                countryId = detailDto?.countryId,
                languageId = detailDto?.languageId,
                name = detailDto?.name,
                version = detailDto?.description
            )
        }
    /**
     * This is the inverse of mapDetail: device goes back to nativeName, environment to code and
     * version to description, so a round trip keeps all seven fields.
     */
    fun toDetail(dto: ClientInfo?): LocalizedName {

        return LocalizedName(
            id  = dto?.id,
            nativeName = dto?.device,
            code =  dto?.environment,
            countryId = dto?.countryId,
            languageId = dto?.languageId,
            name = dto?.name,
            description = dto?.version
        )
    }
}
