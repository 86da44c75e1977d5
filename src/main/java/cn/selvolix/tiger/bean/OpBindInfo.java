/*
 * Holds a mobile string and two bound-account records, qqOpUser and weixinOpUser. Their classes
 * declare the same fifteen fields with the same types, but they are distinct types, so one cannot
 * be assigned to a variable of the other.
 */
package cn.selvolix.tiger.bean;

public class OpBindInfo {

    public QQOpUserEntity qqOpUser;
    public WeiXinOpUserEntity weixinOpUser;
    public String mobile;

    public static class QQOpUserEntity {

        /**
         * Object-typed fields take whatever value is given. binded, opId, opUserId and userId are
         * ints and read 0 when unset.
         */
        public Object avatar;
        public int binded;
        public String createTime;
        public Object email;
        public Object flag;
        public String gender;
        public Object isAdmin;
        public Object mateNickname;
        public String mateUserId;
        public String mateUserName;
        public Object mobile;
        public int opId;
        public int opUserId;
        public Object status;
        public int userId;

    }

    public static class WeiXinOpUserEntity {

        public Object avatar;
        public int binded;
        public String createTime;
        public Object email;
        public Object flag;
        public String gender;
        public Object isAdmin;
        public Object mateNickname;
        public String mateUserId;
        public String mateUserName;
        public Object mobile;
        public int opId;
        public int opUserId;
        public Object status;
        public int userId;

    }
}
