package com.privadex.speedipicker.models

/**
 * The category of a ProductReplacmentModel; no field of it is read.
 */
class CategoryX
