package cn.selvolix.tiger.web;

import com.android.volley.Response;

/**
 * 强制监听错误实现监听
 */
public interface Listener<T> extends Response.ErrorListener, Response.Listener<T> {
}
