/*
 * Holds the sub-users of one account book as a list of BookUser. Each BookUser has an id, nickname
 * and mobile, plus its token settings: authType says whether a token is in use and tokenNo holds
 * its serial. The list is null until it is set.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账套的子用户列表
 */
public class SubUserListBean implements Serializable {

    private static final long serialVersionUID = 4160874426593410530L;

    private ArrayList<BookUser> list;

    public ArrayList<BookUser> getList() {
        return list;
    }

    public void setList(ArrayList<BookUser> list) {
        this.list = list;
    }

    public static class BookUser implements Serializable {

        private static final long serialVersionUID = -3409823656016335095L;
        /**
         * userId is a String here but an int in UserList.User, so ids from the two beans must be
         * converted before they are compared.
         */
        private String userId;
        private String nickname;
        private String mobile;
        /** 令牌序列号, null 未设置 **/
        private String tokenNo;
        /** "ndkey" 启用令牌 / "normal" 未启用 **/
        private String authType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * A null tokenNo means no token is set, so display or compare it only after a null check.
         */
        public String getTokenNo() {
            return tokenNo;
        }

        public void setTokenNo(String tokenNo) {
            this.tokenNo = tokenNo;
        }

        /**
         * Compare as "ndkey".equals(getAuthType()) so that a null type does not throw.
         */
        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }
    }
}
