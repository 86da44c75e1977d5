/*
 * Holds the nickname, picture and two flags from the account system's sign-in reply.
 * LionUserInfo.saveASInfo copies only nickname and pic into the stored session, so the two string
 * flags never reach it by that path.
 */
package cn.selvolix.lion.bean;

/**
 * 账户系统签入返回的信息
 * isHasCompany and isHasInited are Strings, "0" meaning no.
 */
public class LionASInfo {

    private String nickname;

    private String pic;

    private String isHasCompany;

    private String isHasInited;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIsHasCompany() {
        return isHasCompany;
    }

    public void setIsHasCompany(String isHasCompany) {
        this.isHasCompany = isHasCompany;
    }

    public String getIsHasInited() {
        return isHasInited;
    }

    public void setIsHasInited(String isHasInited) {
        this.isHasInited = isHasInited;
    }
}
