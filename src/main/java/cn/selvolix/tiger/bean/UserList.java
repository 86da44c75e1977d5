/*
 * Holds the users of the current account as a list of User. Each User has login details, a master
 * flag, a status, and token settings in authType and tokenNo. Unlike CustomerList, it has no
 * paging part.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 子用户列表
 */
public class UserList implements Serializable {

    private static final long serialVersionUID = 2457718403946431166L;

    private ArrayList<User> list;

    public ArrayList<User> getList() {
        return list;
    }

    public void setList(ArrayList<User> list) {
        this.list = list;
    }

    public static class User implements Serializable {

        private static final long serialVersionUID = -8398512213730213307L;
        /**
         * A primitive int, so a user without an id reads as 0.
         */
        private int userId;
        private String nickname;
        private String email;
        private String mobile;
        private String password;
        /** "1" 主账户 **/
        private String isMaster;
        /** "1" 启用 "0" 停用 **/
        private String status;
        /** "ndkey" 令牌认证 / "normal" **/
        private String authType;
        /** 令牌序列号 **/
        private String tokenNo;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * The flags are strings, so test them as "1".equals(getIsMaster()) or
         * "1".equals(getStatus()). A null value then counts as not "1" instead of throwing.
         */
        public String getIsMaster() {
            return isMaster;
        }

        public void setIsMaster(String isMaster) {
            this.isMaster = isMaster;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * authType "ndkey" goes with a tokenNo serial. With "normal", tokenNo may be null.
         */
        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getTokenNo() {
            return tokenNo;
        }

        public void setTokenNo(String tokenNo) {
            this.tokenNo = tokenNo;
        }
    }
}
