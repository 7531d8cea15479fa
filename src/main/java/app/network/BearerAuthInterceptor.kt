package app.network

import h.d0
import h.o
import h.w

class BearerAuthInterceptor(username: String, password: String)
    :w
{
    // Computed once at construction; every request then carries this same Authorization value.
    private var authorization: String = o
        .b(username, password)

    override fun a(chain: w.a): d0
    {
        val request = chain.a()
            .i()
            .e("Authorization", authorization)
            .b()

        return chain.b(request)
    }
}
