/*
 * Serializable holder for the user profile returned by account sign-in. Every field has a plain
 * getter and setter with no checks. The yes/no style values (emailValid, mobileValid, isVip,
 * isMaster, showProfileView) are kept as strings, so callers compare text.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 账户系统签入返回的个人信息
 */
public class ASInfo implements Serializable {

    /**
     * Fixed so serialized copies still deserialize; changing it makes older serialized objects
     * unreadable.
     */
    private static final long serialVersionUID = -4310286935183365412L;

    private String nickname;

    /** 头像 **/
    private String pic;

    private String email;

    private String emailValid;

    private String mobile;

    private String mobileValid;

    private String isVip;

    /**
     * Boxed Integer, so it is null when unset and must be checked before unboxing to int.
     */
    private Integer userVip;

    private String isMaster;

    /** "1" 需要完善资料 **/
    private String showProfileView;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(String emailValid) {
        this.emailValid = emailValid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileValid() {
        return mobileValid;
    }

    public void setMobileValid(String mobileValid) {
        this.mobileValid = mobileValid;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public Integer getUserVip() {
        return userVip;
    }

    public void setUserVip(Integer userVip) {
        this.userVip = userVip;
    }

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getShowProfileView() {
        return showProfileView;
    }

    public void setShowProfileView(String showProfileView) {
        this.showProfileView = showProfileView;
    }
}
