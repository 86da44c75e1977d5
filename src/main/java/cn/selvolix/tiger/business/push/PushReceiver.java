/*
 * Handles push SDK broadcasts by action. A message payload becomes a notification through
 * PushNotifer, and a new client id is passed to PushManager.bindCID.
 */
package cn.selvolix.tiger.business.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushConsts;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A broadcast with no extras carries no action and is ignored.
		if (bundle == null) {
			return;
		}
		// Any other action falls through and is ignored.
		switch (bundle.getInt(PushConsts.CMD_ACTION)) {
			case PushConsts.GET_MSG_DATA:
				// 透传消息：按 msgModule 发通知
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					// The bytes are decoded with the platform default charset.
					new PushNotifer(context, bundle).newNotify(new String(payload));
				}
				break;
			case PushConsts.GET_CLIENTID:
				// 把 cid 存到服务器
				PushManager.getInstance().bindCID(bundle.getString("clientid"));
				break;
		}
	}
}
