/*
 * Holds one product as an immutable record, with English and Arabic names, descriptions and units,
 * and prices, quantity and weight as nullable strings.
 */
package com.privadex.speedipicker.models

/**
 * Equality, hashing and copy cover all seventeen properties, so two records match only when every
 * field matches.
 */
data class ItemProductModel(
    val barcodes: List<String>?,
    val call_me: Boolean,
    val category: Category,
    val description_ar: String?,
    val description_en: String?,
    val discount_price: String?,
    val image: String,
    val name_ar: String?,
    val name_en: String?,
    val original_price: String?,
    val product_id: Int,
    val quantity: String?,
    val status: Int,
    val total_price: String?,
    val weight: String?,
    val sellingUom_en: String?,
    val sellingUom_ar: String?
)
