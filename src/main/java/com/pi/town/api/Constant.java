/*
 * Base URLs; the API one has no trailing slash, the image one has one.
 */
package com.pi.town.api;

public class Constant {

    public final static String API_BASE_URL = System.getProperty("pitown.api.base.url", "https://api.service.example");

    public final static String IMAGE_BASE_URL = "https://api.service.example/upload/";
}
