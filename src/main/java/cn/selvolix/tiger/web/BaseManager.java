/*
 * Hands each WebRequest to RequestManager, tagged with this manager.
 */
package cn.selvolix.tiger.web;

/**
 * 网络请求管理者
 */
public class BaseManager {

    /**
     * 向RequestManager添加请求
     */
    protected void executeRequest(WebRequest request) {
        RequestManager.addRequest(request, this);
    }

}
