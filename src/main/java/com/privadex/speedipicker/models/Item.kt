package com.privadex.speedipicker.models

/**
 * An item of an order's summary (order-details), as shown in the order and print lists.
 */
data class Item(
    val category: Category?,
    val images: List<String>,
    val name_ar: String?,
    val name_en: String?,
    val quantity: String?,
    val sellingUom_ar: String?,
    val sellingUom_en: String?,
    val original_price: String?,
    val discount_price: String?,
    val total_price: String?
)
