/*
 * Holds the base address; its trailing slash lets relative endpoint paths append.
 */
package com.jaltanex.TransportManagement.web;

public class WebConfig {

    public static final String URL = "http://203.0.113.6:8094/Api/Values/";

}
