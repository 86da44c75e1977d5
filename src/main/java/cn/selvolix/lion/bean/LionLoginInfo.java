/*
 * Carries userId, password and tenantId from the login reply. The boxed Integer fields stay null
 * when never filled, so unboxing them without a check throws NullPointerException.
 */
package cn.selvolix.lion.bean;

/**
 * 登录返回的信息
 */
public class LionLoginInfo {

    private Integer userId;

    private String password;

    private Integer tenantId;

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
}
