/*
 * Carries what the server returns after login: user and tenant ids, nickname, password text, bind
 * state and the op user and tenant ids. It has only getters and setters. The ids are Integer
 * objects, so any of them may be null.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 登录返回的信息
 */
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = 5170263916587740139L;

    /**
     * Unboxing a null Integer into an int throws NullPointerException, so check an id for null
     * before using it as a number.
     */
    private Integer userId;

    private String password;

    private Integer tenantId;

    private String nickname;

    /** 第三方登录: "-1" 未绑定 **/
    private String bind;

    private Integer opUserId;

    private Integer opTenantId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Compare as "-1".equals(getBind()) so that a null bind value does not throw.
     */
    public String getBind() {
        return bind;
    }

    public void setBind(String bind) {
        this.bind = bind;
    }

    public Integer getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(Integer opUserId) {
        this.opUserId = opUserId;
    }

    public Integer getOpTenantId() {
        return opTenantId;
    }

    public void setOpTenantId(Integer opTenantId) {
        this.opTenantId = opTenantId;
    }
}
