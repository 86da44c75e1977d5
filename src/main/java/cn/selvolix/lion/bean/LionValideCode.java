/*
 * Wraps one string field with a getter and setter; it is null until set.
 */
package cn.selvolix.lion.bean;

/**
 * Description:验证码
 */
public class LionValideCode {

    String valiCode;
    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }


}
