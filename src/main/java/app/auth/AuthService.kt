/*
 * Declares suspending authentication calls: token lookups return Resource wrappers, refresh may
 * return null, and login and profile updates report success as Boolean.
 */
package app.auth

import app.payment.resource.Resource

interface AuthService {

    suspend fun getAuthToken(): Resource<String>
    suspend fun verifyLogin(email: String, password: String): Boolean
    suspend fun getRefreshToken(refreshToken: String): Resource<String>?
    suspend fun updateProfile(firstName: String, lastName: String, email: String, phone: String): Boolean

}
