/*
 * Serializable list of members of other account books that can be added as sub-users.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 可添加为子用户的联系人(其他账套的成员)
 */
public class ContactListBean implements Serializable {

    private static final long serialVersionUID = -2119546420863612717L;

    /**
     * Null when unset.
     */
    private ArrayList<BookUser> list;

    public ArrayList<BookUser> getList() {
        return list;
    }

    public void setList(ArrayList<BookUser> list) {
        this.list = list;
    }

    /**
     * Only nickname and mobile are kept; there is no id field.
     */
    public static class BookUser implements Serializable {

        private static final long serialVersionUID = 5805453960466658432L;
        private String nickname;
        private String mobile;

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
    }
}
