/*
 * Declares the order and product endpoints as a Retrofit interface, each path relative to the base
 * URL that ApiClient uses when it builds the live service. Every call returns an RxJava
 * Observable, except confirmReplacements, whose Single emits one result or an error; no request is
 * sent until a caller subscribes. Multipart methods send each RequestBody argument as a form part
 * named by its annotation. Several endpoints share one server path under different method names
 * and parts.
 */
package com.privadex.speedipicker.apis

import com.privadex.speedipicker.models.CancellationReasonModel
import com.privadex.speedipicker.models.DeafultModel
import com.privadex.speedipicker.models.EktesabModel
import com.privadex.speedipicker.models.HistoryOrderModel
import com.privadex.speedipicker.models.ItemsModel
import com.privadex.speedipicker.models.KgScanModel
import com.privadex.speedipicker.models.OrderDetailsModel
import com.privadex.speedipicker.models.OrdersModel
import com.privadex.speedipicker.models.PickingTimeResponseModel
import com.privadex.speedipicker.models.ProductBarCodeModel
import com.privadex.speedipicker.models.ProductReplacementsModel
import com.privadex.speedipicker.models.ReplacmentModel
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductAPI {


    @POST("order/{order_id}/confirm-replacements")
    fun confirmReplacements(
        @Path("order_id") orderId: String
    ): Single<DeafultModel>


    @POST("set/order/{orderId}/picked")
    fun orderPicked(
        @Path("orderId") orderId: String
    ): Observable<DeafultModel>

    @DELETE("replacements/{replacementId}")
    fun removeProductReplacement(
        @Path("replacementId") replacementId: String
    ): Observable<DeafultModel>



    /**
     * This GET and the multipart POST below share one path: the GET reads a product's
     * replacements, and the POST sends new ones.
     */
    @GET("order/{orderId}/product/{productId}/replacements")
    fun getProductReplacements(
        @Path("orderId") orderId: String,
        @Path("productId") productId: String
    ): Observable<ProductReplacementsModel>

    @Multipart
    @POST("order/{orderId}/product/{productId}/replacements")
    fun sendProductReplacements(
        @Path("orderId") orderId: String,
        @Path("productId") productId: String,
        @Part("data[]") replacements: ArrayList<RequestBody>
    ): Observable<DeafultModel>

    @GET("orders")
    fun getOrderLists(): Observable<OrdersModel>

    @GET("orders-status")
    fun getOrderDetails(
        @Query("order_id") order_id: String,
        @QueryMap sellerData: HashMap<String, String>
    ): Observable<ItemsModel>

    /**
     * Takes the same parameters and returns the same model as getOrderDetails with the map, but
     * calls orders-status2.
     */
    @GET("orders-status2")
    fun getOrderDetailsV2(
        @Query("order_id") order_id: String,
        @QueryMap sellerData: HashMap<String, String>
    ): Observable<ItemsModel>

    @GET("orders-history")
    fun getHistoryOrderLists(): Observable<HistoryOrderModel>
    /**
     * Overloads the name above: with only order_id it calls order-details and returns
     * OrderDetailsModel instead of ItemsModel.
     */
    @GET("order-details")
    fun getOrderDetails(
        @Query("order_id") order_id: String
    ): Observable<OrderDetailsModel>

    /**
     * changeOrderStatus, cancelHold and cancelOrderWithReasons all post to cancel-order-onHold;
     * the last one adds the reason id and note parts.
     */
    @Multipart
    @POST("cancel-order-onHold")
    fun changeOrderStatus(
        @Part("order_id") orderId: RequestBody
    ): Observable<DeafultModel>
    @Multipart
    @POST("cancel-order-onHold")
    fun cancelHold(
        @Part("order_id") orderId: RequestBody
    ): Observable<DeafultModel>
    @Multipart
    @POST("cancel-order-onHold")
    fun cancelOrderWithReasons(
        @Part("order_id") orderId: RequestBody,
        @Part("cancellation_reason_id") reason: RequestBody,
        @Part("cancellation_reason_note") notes : RequestBody
    ): Observable<DeafultModel>

    /**
     * This two-part overload of changeOrderStatus posts to order/set-status, not to
     * cancel-order-onHold.
     */
    @Multipart
    @POST("order/set-status")
    fun changeOrderStatus(
        @Part("order_id") id: RequestBody,
        @Part("status") status: RequestBody
    ): Observable<DeafultModel>

    @Multipart
    @POST("order/set-product-status")
    fun changeProductStatus(
        @Part("order_id") id: RequestBody,
        @Part("status") status: RequestBody,
        @Part("product_id") product_id: RequestBody,
        @Part("quantity") quantity: RequestBody
    ): Observable<DeafultModel>
    @Multipart
    @POST("order/invoice-barcode")
    fun inViceStatus(
        @Part("order_id") id: RequestBody,
        @Part("invoice_barcode") invoice_barcode: RequestBody,
        @Part("forced") forced: RequestBody
    ): Observable<DeafultModel>
    @Multipart
    @POST("order/price-barcode")
    fun priceBarcodeStatus(
        @Part("order_id") id: RequestBody,
        @Part("price_barcode") price_barcode: RequestBody
    ): Observable<DeafultModel>
    /**
     * Posts to the same order/set-status path as changeOrderStatus, sending the code in the status
     * part.
     */
    @Multipart
    @POST("order/set-status")
    fun postEktesabCode(
        @Part("order_id") id: RequestBody,
        @Part("status") ektesab_code: RequestBody
    ): Observable<DeafultModel>
    @GET("iktisab-code")
    fun getEktesabCode(
        @Query("order_id") order_id: String
    ): Observable<EktesabModel>

    @Multipart
    @POST("order/replace-product")
    fun changeProduct(
        @Part("order_id") orderId: RequestBody,
        @Part("product_id") product_id: RequestBody,
        @Part("new_product_id") newProductId: RequestBody,
        @Part("quantity") quantity: RequestBody
    ): Observable<DeafultModel>

    @Multipart
    @POST("order/remove-product")
    fun removeProducr(
        @Part("order_id") orderId: RequestBody,
        @Part("product_id") product_id: RequestBody
    ): Observable<DeafultModel>

    @Multipart
    @POST("order/add-new-product")
    fun addProduct(
        @Part("order_id") orderId: RequestBody,
        @Part("product_id") product_id: RequestBody,
        @Part("quantity") quantity: RequestBody
    ): Observable<DeafultModel>

    @GET("order/product/by-barcode")
    fun getProduct(@Query("barcode") barcode: String): Observable<ProductBarCodeModel>

    @GET("order/product-replacements")
    fun getReplacment(@Query("product_id") product_id: String): Observable<ReplacmentModel>

    @GET("swap")
    fun getSwap(@Query("order_id") order_id: String): Observable<DeafultModel>

    @GET("order/check")
    fun checkorder(@Query("order_id") order_id: String): Observable<DeafultModel>

    @GET("order/picking-time")
    fun getPickingTime(@Query("order_id") order_id: String): Observable<PickingTimeResponseModel>

    @GET("order/cancelation-reasons")
    fun getCancellationReasons(): Observable<List<CancellationReasonModel>>


    /**
     * Uses the same path as priceBarcodeStatus, but as a GET with order_id and barcode sent as
     * query parameters, returning KgScanModel.
     */
    @GET("order/price-barcode")
    fun getScanKgWight(@Query("order_id") order_id: String, @Query("barcode") barcode: String): Observable<KgScanModel>

}
