/*
 * Writable server endpoints; ApiManager reads baseUrl and rebuilds itself when it changes.
 */
package com.mivinex.huhutong.common;

/**
 * 服务器设置
 */
public class ServerSettings {

    public static String baseUrl = "http://127.0.0.1:8080/";

    public static String uploadHost = "203.0.113.10";

    public static String uploadPort = "6000";
}
