/*
 * Declares the transport back end's HTTP endpoints as a Retrofit interface that Retrofit
 * implements at runtime. Each method only builds a Call, and nothing is sent until the caller runs
 * execute or enqueue on it. Paths have no leading slash, so they resolve relative to the base URL.
 */
package com.jaltanex.TransportManagement.web;

import com.jaltanex.TransportManagement.retroInputModel.LoginUser;
import com.jaltanex.TransportManagement.retroInputModel.ResendOtp;
import com.jaltanex.TransportManagement.retroInputModel.RideStatusInput;
import com.jaltanex.TransportManagement.retroInputModel.UpdatePickup;
import com.jaltanex.TransportManagement.retroOutPutModel.GetPickupPoints;
import com.jaltanex.TransportManagement.retroOutPutModel.GetRoutesResponse;
import com.jaltanex.TransportManagement.retroOutPutModel.LoginUserResponse;
import com.jaltanex.TransportManagement.retroOutPutModel.ResendOtpOutput;
import com.jaltanex.TransportManagement.retroOutPutModel.RideDetails;
import com.jaltanex.TransportManagement.retroOutPutModel.RideStatusOutput;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JaltanexTransportServices {

	/**
	 * The body object is serialized by whichever converter the Retrofit client is built with.
	 */
	@POST("ValidateUser")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<LoginUserResponse> loggingUser(@Body LoginUser loginUser);

	/**
	 * The int becomes a query parameter, so getRoutes(42) requests GetRoutes?EmployeeId=42.
	 */
	@GET("GetRoutes")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<GetRoutesResponse> getRoutes(@Query("EmployeeId") int EmployeeId);

	/**
	 * The response body must be a JSON array, which is parsed into the list.
	 */
	@GET("GetPickUpPointByRouteId")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<ArrayList<GetPickupPoints>> getPickupPoint(@Query("RouteId") int routeId);

	/**
	 * The reply body is parsed as a single boolean value.
	 */
	@POST("UpdateEmployeeDetails")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<Boolean> sendEmployeePickup(@Body UpdatePickup updatePickup);

	@GET("GetRides")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<RideDetails> getAvailableRides(@Query("EmployeeId") int EmployeeId);

	@POST("EmployeeRidesStatus")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<RideStatusOutput> sendEmployeeRideStatus(@Body RideStatusInput rideStatusInput);

	/**
	 * The endpoint path is case-sensitive and must match the server's.
	 */
	@POST("ResendOTP")
	@Headers("Content-Type: application/json; charset=utf-8")
	Call<ResendOtpOutput> resendOtp(@Body ResendOtp resendOtp);
}
