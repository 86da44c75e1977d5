/*
 * Holds a return code and message plus a list of service window entries, each with an id, icon
 * url, service name and url. ListEntity is static, so it needs no enclosing instance. All fields
 * are public and stay null or 0 until assigned.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceWindowBean implements Serializable {

    /**
     * 序列化id
     */
    private static final long serialVersionUID = -4396677376889010810L;
    public String returnCode;
    public String returnMsg;
    public ArrayList<ListEntity> list;

    public static class ListEntity implements Serializable {
        /**
         * 序列化id
         */
        private static final long serialVersionUID = -6707157436152651982L;
        public int adWindowId;
        public String iconUrl;
        public String serviceName;
        public String url;
    }
}
