/*
 * Copies a language's abbr, id and name field for field between LanguageDTO2, the domain Language
 * and the stored CountryName. Null input yields an object with null fields, never null.
 */
package app.mapper

import app.catalog.CountryName
import app.dto.LanguageDTO2
import app.loyalty.model.Language

internal object SummaryMapper {
    fun fromApi(languageDto: LanguageDTO2?): Language {
        return Language(
            abbr = languageDto?.abbr,
            id = languageDto?.id,
            name = languageDto?.name
        )
    }

    fun fromEntity(countryName: CountryName?): Language {
        return Language(
            abbr = countryName?.abbr,
            id = countryName?.id,
            name = countryName?.name
        )
    }

    fun toEntity(language: Language?): CountryName {
        return CountryName(
            abbr = language?.abbr,
            id = language?.id,
            name = language?.name
        )
    }
}
