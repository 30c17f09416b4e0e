package com.amap.api.navi.model;

/**
 * Stand-in for the AMap navigation SDK's guidance info (com.amap.api.navi.model): the app only names
 * the type; no guidance is computed, so none is made.
 */
public class AMapNaviInfo {
}
