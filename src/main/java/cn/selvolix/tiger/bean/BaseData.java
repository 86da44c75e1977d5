/*
 * Generic envelope for every tiger network reply, holding business codes, system codes and the
 * parsed body t. isSuccess looks only at systemCode, so returnCode and code matter to callers only
 * after that check passes. Int fields default to 0 when absent, so a reply without a system code
 * counts as failed.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 网络请求返回的公共数据
 * returnCode/returnMsg/code come from the JSON body; systemCode/systemMsg from the response
 * headers ck_code/ck_msg (set by WebRequest). t holds the body parsed as the requested bean.
 */
public class BaseData<T> implements Serializable {

    private static final long serialVersionUID = 3405913620468203551L;

    /** 业务返回码 **/
    private int returnCode;
    /** 业务返回信息 **/
    private String returnMsg;
    /** 业务错误码 **/
    private int code;

    /** 系统返回码 (ck_code) **/
    private int systemCode;
    /** 系统返回信息 (ck_msg) **/
    private String systemMsg;

    /**
     * Null when the body was not parsed into the requested bean.
     */
    private T t;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(int systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }

    /**
     * 系统返回码 9999 表示成功
     */
    public boolean isSuccess() {
        // returnCode is not consulted: systemCode 9999 with any returnCode counts as success, and
        // systemCode 0 from a missing header counts as failure.
        return systemCode == 9999;
    }

    @Override
    public String toString() {
        // Includes t's own toString, so its output depends on the bean held.
        return "BaseData{" +
                "returnCode=" + returnCode +
                ", returnMsg='" + returnMsg + '\'' +
                ", code=" + code +
                ", systemCode=" + systemCode +
                ", systemMsg='" + systemMsg + '\'' +
                ", t=" + t +
                '}';
    }
}
