package com.quavalia.frog.system.api;

/**
 * 城市相关接口；城市列表与城市设置的请求由各自的任务直接发出。
 */
public final class CityApi {
}
