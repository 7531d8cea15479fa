package com.gallavex.common.location

import app.menu.model.MasterProduct
import app.repository.OrderRepository

/**
 * Orders product lists by the repository's per-product values and by availability flags.
 */
class SortProductsUseCase(private val menuRepository: OrderRepository) {

    /**
     * Sorts a list of [MasterProduct] objects in-place.
     * The availability sort runs last, so it decides the final order and the
     * repository values only order products with equal availability.
     *
     * @param products The mutable list of products to be reordered.
     * @param menuType Key passed to the repository to look up the values.
     */
    suspend operator fun invoke(products: MutableList<MasterProduct>, menuType: String) {
        // Looked up even for lists of zero or one item, which are left unchanged.
        val productQuantities = menuRepository.getItemQuantities(menuType)

        if (products.size > 1){
            // sortWith is stable, so the later availability sort keeps this order among equal
            // products.
            products.sortWith(ProductRankComparator(productQuantities))
        }

        if (products.size > 1)
            // Product availability takes priority
            products.sortWith(ProductVisibilityComparator())
    }

    /**
     * Comparator that orders products by the value the map holds for their id.
     */
    class ProductRankComparator(private val productQuantities: Map<String, Int>)
        : Comparator<MasterProduct> {
        override fun compare(p1: MasterProduct, p2: MasterProduct): Int {
            val productId1 = productQuantities[p1.id]
            val productId2 = productQuantities[p2.id]
            // Ids missing from the map give null, which sorts first; values go ascending, e.g. 3,
            // null, 1 becomes null, 1, 3.
            return compareValues(productId1, productId2)
        }
    }

    /**
     * Comparator that orders products by their availability flags.
     */
    class ProductVisibilityComparator : java.util.Comparator<MasterProduct> {
        override fun compare(p0: MasterProduct, p1: MasterProduct): Int {
            // Sold-out products (either flag set, as the menu row shows them) map to true, and
            // false sorts before true, so they come after the available ones.
            val product1 = p0.unavailable || p0.partiallyUnavailable
            val product2 = p1.unavailable || p1.partiallyUnavailable
            return compareValues(product1, product2)
        }
    }

}
