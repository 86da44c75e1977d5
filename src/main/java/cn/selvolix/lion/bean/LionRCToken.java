/*
 * Wraps one token string, given to the constructor and replaceable by setToken; there is no
 * no-argument constructor.
 */
package cn.selvolix.lion.bean;

/**
 * Description:融云标识
 */
public class LionRCToken {
    private String token;

    public LionRCToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
