/*
 * Retrofit description of the backend's REST endpoints. Retrofit builds the implementation, and
 * each method returns a Call that sends nothing until execute or enqueue, and a Call can be
 * executed only once. Paths are relative and resolve against the Retrofit instance's base URL.
 * Authenticated calls send the token string as the Authorization header exactly as passed. POSTs
 * send a prebuilt RequestBody whose content type the caller sets, and each QueryMap entry becomes
 * a query parameter.
 */
package com.syneza.com.data.api;

import com.syneza.com.data.card.CardListResponse;
import com.syneza.com.data.cart.CartResponse;
import com.syneza.com.data.cart.CartTotalResponse;
import com.syneza.com.data.coupon.CouponListResponse;
import com.syneza.com.data.home.HomeResponse;
import com.syneza.com.data.model.CartSummary;
import com.syneza.com.data.model.addon.VendorMenuResponse;
import com.syneza.com.data.model.login.LoginResponse;
import com.syneza.com.data.model2.AddressListResponse;
import com.syneza.com.data.order.OrderListResponse;
import com.syneza.com.data.pricing.PriceResponse;
import com.syneza.com.data.restaurant.RestaurantListResponse;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ApiService {

    /**
     * The login, social login, register, forgot-password and verify-otp calls send no
     * Authorization header.
     */
    @POST("api/user/login")
    Call<LoginResponse> userLogin(@Body RequestBody body);

    @POST("api/user/login/facebook")
    Call<LoginResponse> loginWithFb(@Body RequestBody body);

    @POST("api/user/login/google")
    Call<LoginResponse> loginWithgoogle(@Body RequestBody body);

    @POST("api/user/register")
    Call<LoginResponse> userRegister(@Body RequestBody body);

    @POST("api/user/forgot-password")
    Call<ApiResponse> forgotPassword(@Body RequestBody body);

    @POST("api/user/verify-otp")
    Call<LoginResponse> userOtp(@Body RequestBody body);

    /**
     * Unlike the earlier account calls, reset-password and change-password require the
     * Authorization header.
     */
    @POST("api/user/reset-password")
    Call<ApiResponse> resetPassword(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/user/change-password")
    Call<ApiResponse> changePassword(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Logout is a GET carrying only the header.
     */
    @GET("api/user/logout")
    Call<ApiResponse> Logout(@Header("Authorization") String token);

    /**
     * Retrofit rejects a null key or value in the query map with IllegalArgumentException when
     * building the request. Home, search and item all decode into HomeResponse, so their replies
     * share one shape.
     */
    @GET("api/home")
    Call<HomeResponse> getHomeData(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("api/search")
    Call<HomeResponse> getResturentSearch(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @GET("api/item")
    Call<HomeResponse> getItemDetail(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * Cart contents come from this GET. Add, add-new, update and remove each return a CartSummary.
     */
    @GET("api/cart")
    Call<CartResponse> getMyCart(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @POST("api/cart/add")
    Call<CartSummary> addToCart(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/cart/add-new")
    Call<CartSummary> NewaddToCart(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/cart/update")
    Call<CartSummary> updateToCart(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/cart/remove")
    Call<CartSummary> removecartItem(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Returns only a code and message, with no address data.
     */
    @POST("api/cart/check-address")
    Call<ApiResponse> checkAddress(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Adding a tip returns recalculated totals as CartTotalResponse.
     */
    @POST("api/cart/tip")
    Call<CartTotalResponse> addTip(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Listing coupons takes query parameters; applying one returns a PriceResponse.
     */
    @GET("api/coupons")
    Call<CouponListResponse> getpromution(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    @POST("api/coupons/apply")
    Call<PriceResponse> ApplyCoupan(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Placing an order returns only a code and message, no order object.
     */
    @POST("api/orders/place")
    Call<ApiResponse> placeOrder(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The order list takes no parameters; the detail call reuses OrderListResponse, selected by
     * query parameters.
     */
    @GET("api/orders")
    Call<OrderListResponse> getMyOrder(@Header("Authorization") String token);

    @GET("api/orders/detail")
    Call<OrderListResponse> getOrderDetail(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * Reorder, rate, arrived and collect are POSTs that return only a code and message.
     */
    @POST("api/orders/reorder")
    Call<ApiResponse> reOrder(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/orders/rate")
    Call<ApiResponse> submitRating(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/orders/arrived")
    Call<ApiResponse> ArriverAtResturent(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/orders/collect")
    Call<ApiResponse> CollectOrder(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Card calls: list by GET, add and delete by POST with a body.
     */
    @GET("api/cards")
    Call<CardListResponse> getCard(@Header("Authorization") String token);

    @POST("api/cards/add")
    Call<ApiResponse> addCard(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/cards/delete")
    Call<ApiResponse> deleteCard(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The address list is a GET; delete, add and update are POSTs returning ApiResponse.
     */
    @GET("api/addresses")
    Call<AddressListResponse> getAddress(@Header("Authorization") String token);

    @POST("api/addresses/delete")
    Call<ApiResponse> deleteAddress(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * The vendor menu is chosen by query parameters and decodes into VendorMenuResponse.
     */
    @GET("api/vendor")
    Call<VendorMenuResponse> getVendorMenu(@Header("Authorization") String token, @QueryMap Map<String, Object> params);

    /**
     * A toggle: the same request is sent to set or clear a favourite, and it returns only a code
     * and message.
     */
    @POST("api/favourites/toggle")
    Call<ApiResponse> setFavourite(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Favourites decode into RestaurantListResponse, the same type used for restaurant lists.
     */
    @GET("api/favourites")
    Call<RestaurantListResponse> getFavourites(@Header("Authorization") String token);

    @POST("api/addresses/add")
    Call<ApiResponse> addAddress(@Header("Authorization") String token, @Body RequestBody body);

    @POST("api/addresses/update")
    Call<ApiResponse> updateAddress(@Header("Authorization") String token, @Body RequestBody body);
}
