/*
 * Gson type token that keeps Map<String,String> generic information for deserialization.
 */
package app.repository

internal class StringMapTypeToken : com.google.gson.reflect.TypeToken<Map<String,String>>()
