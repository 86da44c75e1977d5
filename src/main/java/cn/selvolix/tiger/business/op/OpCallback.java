/*
 * Receives the key/value map collected when an authorization flow finishes.
 */
package cn.selvolix.tiger.business.op;

import java.util.Map;

public interface OpCallback {
	
	void onFinish(Map<String, String> map);
}
