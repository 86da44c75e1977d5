/*
 * Base for managers that queue network requests: executeRequest hands a WebRequest to
 * RequestManager together with the calling manager instance.
 */
package cn.selvolix.tiger.business;

import cn.selvolix.tiger.web.RequestManager;
import cn.selvolix.tiger.web.WebRequest;

public class BaseManager {
	/**
	 * 添加请求
	 * 
	 * @param request
	 */
	protected void executeRequest(WebRequest request) {
		RequestManager.addRequest(request, this);
	}
}
