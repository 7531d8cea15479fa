/*
 * Declares Retrofit calls to absolute endpoints of one retail service for per-location menu data,
 * country catalogs, combos and location searches. Several endpoints come in two forms, one
 * returning Deferred and one a suspend function, with the same path and query names. A null header
 * or query value is left out of the request, while a null path value makes Retrofit reject the
 * call with IllegalArgumentException.
 */
package app.api

import app.model.dto.locations.LocationList
import app.model2.StorePromotions
import menu.dto.CountryCatalogMenuVersionDTO
import menu.dto.CountryMenuDTO
import menu.dto.MenuVersionDTO
import menu.dto.StorePricesDTO
import menu.dto.UnavailableItemsDTO
import app.store.StoreComboChoice
import app.store.StoreCombos
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * getMenuVersion and getPricesByStore below both return Deferred on the same menu path and differ
 * only by the trailing version segment; getLocationsUnhappy caps results at a maxLimit of 20
 * unless told otherwise.
 */
interface LocationsApi {


    /*******
     *
     * Menu Version Request
     *
     *********/

    @GET("https://retail-service.example/menu/{locationId}/version")
    @Headers("Content-Type: application/json")
    fun getMenuVersion(@Path("locationId") locationId: String
    ): Deferred<MenuVersionDTO>

    /*******
     *
     * Menu Request
     *
     *********/

    @GET("https://retail-service.example/menu/{locationId}")
    @Headers("Content-Type: application/json")
    fun getPricesByStore(@Path("locationId") locationId: String
    ): Deferred<StorePricesDTO>

    /**
     * The country code fills the path and lang becomes a query parameter; both are non-null.
     */
    @GET("https://retail-service.example/catalog/{countryCode}")
    @Headers("Content-Type: application/json")
    suspend fun getCatalog(
        @Path("countryCode") countryCode: String,
        @Query("lang") lang: String
    ): CountryMenuDTO

    /**
     * countryCode is nullable here, but since it is a path value, a null is rejected rather than
     * sent.
     */
    @GET("https://retail-service.example/catalog/{countryCode}/version")
    @Headers("Content-Type: application/json")
    suspend fun getCatalogVersion(
        @Path("countryCode") countryCode: String?
    ): CountryCatalogMenuVersionDTO

    @GET("https://retail-service.example/menu/{locationId}/unavailability")
    @Headers("Content-Type: application/json")
    suspend fun getUnavailability(
        @Path("locationId") locationId: String
    ): UnavailableItemsDTO

    /**
     * culture travels as a request header, not a query parameter, and is required here.
     */
    @GET("https://retail-service.example/menu/{locationId}/promotion")
    @Headers("Content-Type: application/json")
    suspend fun getPromotions(@Path("locationId") locationId: String,
                                    @Header("culture") culture: String): StorePromotions


    /**
     * productIds is a single query value, so a list of ids reaches the server only in whatever
     * joined form the caller builds.
     */
    @GET("https://retail-service.example/menu/{locationId}/product/combos")
    @Headers("Content-Type: application/json")
    suspend fun getCombos(@Path("locationId") locationId: String,
                          @Header("culture") culture: String,
                          @Query("productIds") productIds: String,

    ): StoreCombos

    /*******
     *
     * Menu Request
     *
     *********/

    @GET("https://retail-service.example/menu/{locationId}/product/{productId}/combo/{comboId}/nextchoice")
    @Headers("Content-Type: application/json")
    suspend fun getNextChoice(@Path("locationId") locationId: String,
                              @Path("productId") productId: String,
                              @Path("comboId") comboId: String,
                              @Query("choiceNumber") choiceNumber: Int,
                              @Header("culture") culture: String
    ): StoreComboChoice

    /*******
     *
     * Locations Request
     *
     *********/

    @GET("https://retail-service.example/locations")
    @Headers("Content-Type: application/json")
    fun getLocationsUnhappy(@Query("countryCode") countryCode: String?,
                     @Header("culture") culture: String?,
                     @Query("maxLimit") maxLimit: Int = 20): Deferred<LocationList>

    /**
     * This method and the two after it call the same locations endpoint; getLocations returns
     * Deferred and the other two suspend. Because searchBy comes first and has a default, callers
     * pass geo by name to keep searchBy at geo, and maxLimit defaults to 20. A null geo in
     * getLocations drops the geo query entirely.
     */
    @GET("https://retail-service.example/locations")
    @Headers("Content-Type: application/json")
    suspend fun getAutoLocations(
            @Query("searchBy") searchBy: String = "geo",
            @Query("geo") geo: String,
            @Header("culture") culture: String?,
            @Query("maxLimit") maxLimit: Int = 20): LocationList

    /*******
     *
     * Locations Geo Request
     *
     *********/

    @GET("https://retail-service.example/locations")
    @Headers("Content-Type: application/json")
    fun getLocations(
            @Query("searchBy") searchBy: String = "geo",
            @Query("geo") geo: String?,
            @Header("culture") culture: String?,
            @Query("maxLimit") maxLimit: Int = 20
    ): Deferred<LocationList>

    /**
     * Suspend twin of getLocations with identical parameters and defaults.
     */
    @GET("https://retail-service.example/locations")
    @Headers("Content-Type: application/json")
    suspend fun getLocationsAsync(
            @Query("searchBy") searchBy: String = "geo",
            @Query("geo") geo: String,
            @Header("culture") culture: String,
            @Query("maxLimit") maxLimit: Int = 20
    ): LocationList
}
