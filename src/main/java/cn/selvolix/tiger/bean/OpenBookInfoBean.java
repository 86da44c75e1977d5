/*
 * Holds isMaster and isLocked as strings plus a list of UserInfo.Resources, each behind a plain
 * getter and setter. The flags stay text, so nothing here turns them into booleans.
 */
package cn.selvolix.tiger.bean;

import java.util.ArrayList;

public class OpenBookInfoBean {

    private String isMaster;
    private String isLocked;
    private ArrayList<UserInfo.Resources> myResourcesList;

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this object. It is null
     * until the setter runs.
     */
    public ArrayList<UserInfo.Resources> getMyResourcesList() {
        return myResourcesList;
    }

    public void setMyResourcesList(ArrayList<UserInfo.Resources> myResourcesList) {
        this.myResourcesList = myResourcesList;
    }
}
