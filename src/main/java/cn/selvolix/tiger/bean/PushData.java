/*
 * Holds one push message: its text, module, target url and action id, plus a message id and an
 * adTipcombId string, all stored and returned exactly as set.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

public class PushData implements Serializable {
    /**
     * 序列化id
     */
    private static final long serialVersionUID = 5281788104341546284L;

	/*msgModule // 消息模块
	url			 // 推送的指向的url
	actionid	 // 1: 黑屏页面，2:APP页面*/

    String msg;
    /**
     * These four fields have no modifier and are package-private, so same-package code can set
     * them without the setters.
     */
    String msgModule;
    String url;
    int actionid;
    private String messageId;
    private String adTipcombId;

    public String getAdTipcombId() {
        return adTipcombId;
    }

    public void setAdTipcombId(String adTipcombId) {
        this.adTipcombId = adTipcombId;
    }


    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * actionid is 0 until set, which matches neither value in the note above.
     */
    public int getActionid() {
        return actionid;
    }

    public void setActionid(int actionid) {
        this.actionid = actionid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMsgModule() {
        return msgModule;
    }

    public void setMsgModule(String msgModule) {
        this.msgModule = msgModule;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
