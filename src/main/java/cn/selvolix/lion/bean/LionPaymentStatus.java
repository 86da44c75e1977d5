/*
 * Three public int status fields, read and written directly, each 0 until set.
 */
package cn.selvolix.lion.bean;

public class LionPaymentStatus {

    public int status;
    public int periodStatus;
    public int taxStatus;
}
