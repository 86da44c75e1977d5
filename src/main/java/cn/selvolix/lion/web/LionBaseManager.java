/*
 * Base for request managers: executeRequest queues a request tagged with the calling manager.
 */
package cn.selvolix.lion.web;

/**
 * 网络请求管理者
 */
public class LionBaseManager {

    /**
     * 向LionRequestManager添加请求
     */
    protected void executeRequest(LionWebRequest request) {
        LionRequestManager.addRequest(request, this);
    }

}
