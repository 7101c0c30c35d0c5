/*
 * Holds one product's barcodes, category, string prices, Arabic and English names and units, and
 * image.
 */
package com.privadex.speedipicker.models

data class ProductReplacmentModel(
    val barcodes: List<String>,
    val category: CategoryX,
    val discount_price: String,
    val id: Int,
    val image: String,
    val name_ar: String,
    val name_en: String,
    val original_price: String,
    val sellingUom_ar: String,
    val sellingUom_en: String
)
