/*
 * Carries a list of Message objects together with lastMessageId, an int stored beside the list.
 * Message is a static nested Serializable holder for one message's text, sender, timing, link and
 * display fields, each behind an unchecked getter and setter. Neither class derives anything:
 * lastMessageId is never computed from the list, so callers must keep the two consistent
 * themselves.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageList implements Serializable {

    private static final long serialVersionUID = 4345591450847933514L;

    /**
     * Reads 0 until setLastMessageId is called.
     */
    private int lastMessageId;
    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes items changes
     * this object. It is null until setList runs.
     */
    public ArrayList<Message> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here.
     */
    public void setList(ArrayList<Message> list) {
        this.list = list;
    }

    /**
     * Package-private, so code in the same package can read or replace the list without the
     * accessors.
     */
    ArrayList<Message> list;

    public int getLastMessageId() {
        return lastMessageId;
    }

    public void setLastMessageId(int lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    /**
     * As a static nested class, a Message can be built and serialized without any enclosing
     * MessageList, and it carries its own serialVersionUID.
     */
    public static class Message implements Serializable {

        private static final long serialVersionUID = 2772909891900248462L;
        /**
         * Times are plain strings and nothing here parses them. Comparing them as strings orders
         * them in time only when every value uses the same fixed-width format.
         */
        private String startTime;
        private String title;
        private String content;
        private String scope;
        private String sender;
        /**
         * The int ids here read 0 when unset, just as in the outer class.
         */
        private int senderId;
        private String expireTime;
        private String createTime;
        private int messageId;
        private String messageType;
        private int userId;
        private String appType;
        private String frequency;
        /**
         * Kept as a String, not a boolean, so whatever flag text arrives is passed through
         * unchanged. The accessors keep "Is" inside the property name.
         */
        private String isActivity;
        /**
         * imgUrl, url, openUrl and shareUrl are four separate fields, and no method picks between
         * them or falls back from one to another.
         */
        private String imgUrl;
        private String btnText;
        private int tenantId;
        private String url;

        /**
         * messageCategory (an int) and messageType (a String) are stored independently; nothing
         * links or converts one to the other.
         */
        private int messageCategory;
        private String openUrl;
        private String shareUrl;
        private String brief;

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public int getMessageCategory() {
            return messageCategory;
        }

        public void setMessageCategory(int messageCategory) {
            this.messageCategory = messageCategory;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getScope() {
            return scope;
        }

        public void setSenderId(int senderId) {
            this.senderId = senderId;
        }

        public int getSenderId() {
            return senderId;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public String getSender() {
            return sender;
        }

        public void setIsActivity(String isActivity) {
            this.isActivity = isActivity;
        }

        public String getIsActivity() {
            return isActivity;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAppType() {
            return appType;
        }
    }

}
