/*
 * Names a list of Item values with an integer type; every property can be reassigned.
 */
package com.privadex.speedipicker.models

data class OrderDetails(
    var name: String,
    var items:List<Item>,
    var type: Int
)
