/*
 * Checks PromotionListMapper.mapResource, which turns a content resource into a
 * MobileContentsResult or an outcome code through two callbacks. On success with targeted
 * promotions, the targeted ones come first, followed by the server contents that remain after the
 * mapping. On an error, the error callback gets the body's outcome code and the success callback
 * is never called.
 */
package com.gallavex.promotions.layout

import app.loyalty.model.MobileContent
import app.loyalty.model.MobileContentsResult
import app.loyalty.model.Promotion
import app.payment.resource.Resource
import com.gallavex.core.network.HttpErrorBody
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offers list: how targeted offers and the setup's contents become one grid. */
@RunWith(RobolectricTestRunner::class)
class PromotionListMapperTest {

    /**
     * Builds the JSON by hand; a null visibility is written as a bare JSON null, for example
     * {"id":1,"contentVisibility":null}.
     */
    private fun promotion(id: Int, visibility: String?) =
        Gson().fromJson("""{"id":$id,"contentVisibility":${visibility?.let { "\"$it\"" }}}""", Promotion::class.java)

    /**
     * Only id, visibility and y vary; y is passed into several of the constructor's positional
     * arguments.
     */
    private fun content(id: Int, visibility: String, y: Int) =
        MobileContent(2, y + 1, id, promotion(id, visibility), 0, y, 1, 0, y, 2, y + 1)

    @Test
    fun `a member sees targeted offers first, then only post-login contents moved below them, in grid order`() {
        var result: MobileContentsResult? = null
        // The callbacks store what the mapper hands on, so the assertions can read it afterwards.
        PromotionListMapper.mapResource(
            Resource.success(listOf(content(11, "postlogin", 1), content(12, "prelogin", 0), content(13, "postlogin", 0))),
            { result = it }, { error("no error expected") }, true,
            listOf(promotion(1, null), promotion(2, null))
        )
        val ids = result!!.contents!!.map { it?.content?.id }
        // The targeted 1 and 2 come first, then the postlogin contents in y order (13 at 0, 11 at
        // 1), and 12, being prelogin, is left out.
        assertEquals(listOf(1, 2, 13, 11), ids)
        // two targeted rows end at Y 2: the first server row starts there
        assertEquals(2, result!!.contents!![2]?.startYForPostLogin)
    }

    @Test
    fun `a server error hands on its outcome code and shows no list`() {
        var code: String? = null
        var result: MobileContentsResult? = null
        PromotionListMapper.mapResource(
            Resource.error(RuntimeException("500"), null, HttpErrorBody(outcomeCode = "FWB:CMS:1")),
            { result = it }, { code = it }, false, null
        )
        assertEquals("FWB:CMS:1", code)
        // Since the error path never calls the success callback, result stays null.
        assertNull(result)
    }
}
