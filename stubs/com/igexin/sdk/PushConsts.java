// Stand-in for the Getui push SDK's PushConsts (the keys and commands of the broadcasts its
// service sends to the app's receiver): not the real SDK.
package com.igexin.sdk;

public class PushConsts {
    /** Bundle key of the command. */
    public static final String CMD_ACTION = "action";
    /** A pass-through message: its bytes under "payload". */
    public static final int GET_MSG_DATA = 10001;
    /** The device's client id: under "clientid". */
    public static final int GET_CLIENTID = 10002;
}
