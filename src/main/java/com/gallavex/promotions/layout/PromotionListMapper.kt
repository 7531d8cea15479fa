package com.gallavex.promotions.layout

import android.view.View
import app.loyalty.model.MobileContent
import app.loyalty.model.MobileContentsResult
import app.loyalty.model.Promotion
import app.payment.resource.Resource

object PromotionListMapper {
    private fun createItem(promotion: Promotion, index: Int): MobileContent {
        // Акция занимает строку index в сетке для пре- и пост-логин сценариев
        return MobileContent(
            2,
            index + 1,
            View.generateViewId(),
            promotion,
            0,
            index,
            null,
            0,
            index,
            2,
            index + 1
        )
    }

    /**
     * Shifts all four Y bounds by yOffset. A missing bound becomes yOffset itself (null counts as
     * 0). A null item stays null.
     */
    private fun offsetItem(item: MobileContent?, yOffset: Int): MobileContent? {
        return item?.copy(
            startY = (item.startY ?: 0) + yOffset,
            endY = (item.endY ?: 0) + yOffset,
            startYForPostLogin = (item.startYForPostLogin ?: 0) + yOffset,
            endYForPostLogin = (item.endYForPostLogin ?: 0) + yOffset
        )
    }

    /**
     * Обрабатывает Resource напрямую
     *
     * @param resource Входной ресурс (Success, Error, Loading)
     * @param completed Callback при успехе (вернет список и флаг авторизации)
     * @param handleError Callback при ошибке (вернет код ошибки)
     * @param isAuthorized Флаг авторизации (влияет на фильтрацию и сортировку контента)
     * @param promotions Список акций, которые ставятся в начало списка
     */
    fun mapResource(
        resource: Resource<List<MobileContent?>>,
        completed: (MobileContentsResult) -> Unit,
        handleError: (String?) -> Unit,
        isAuthorized: Boolean,
        promotions: List<Promotion>?
    ) {
        // Built before the status check so the fallback branch can also emit promotions. Null
        // promotions give an empty list.
        val promotionsList = promotions?.mapIndexed { index, promotion -> createItem(promotion, index) }.orEmpty()
        
        when (resource.status) {
            // Only outcomeCode is forwarded. It is null when there is no error body.
            Resource.Status.ERROR -> handleError(resource.httpErrorBody?.outcomeCode)
            Resource.Status.SUCCESS -> {
                // Определяем видимость на основе флага авторизации
                val visibility = if (isAuthorized) "postlogin" else "prelogin"

                // Фильтруем контент по видимости (нил-сейф)
                val filteredContent = resource.data?.filter {
                    // Null entries and entries without content never match either visibility
                    // string, so they are dropped.
                    it?.content?.contentVisibility == visibility
                }

                // Сортируем используя переданный флаг isAuthorized
                // (sortAndFilter берет ключи # 3,4 если true, и # 1,2 если false)
                val data = sortAndFilter(
                    data = filteredContent,
                    isAuthorized = isAuthorized
                )
                
                // Promotions always come first. Server content is pushed down by the last
                // promotion's endY so the rows don't overlap. For example, if it ends at Y 3,
                // content starting at Y 0 moves to Y 3.
                completed(MobileContentsResult(promotionsList + (
                        if (promotionsList.isNotEmpty()) {
                            val promotionListEnd = promotionsList.lastOrNull()?.endY ?: 0
                            data?.map { offsetItem(it, promotionListEnd) }
                        }
                        else data
                ).orEmpty(), isAuthorized))

                // Здесь просто пробрасываем пустой список, если null.
            }

            // No callback while loading.
            Resource.Status.LOADING -> Unit

            else -> completed(MobileContentsResult(promotionsList, isAuthorized))
        }
    }
}
