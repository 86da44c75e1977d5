/*
 * Keeps user account and session data in one process-wide UserInfo held in a static field and
 * mirrored to CacheManager. getInstance creates it on first use, from the cache if a stored copy
 * exists. saveZXInfo and saveASInfo copy fields from a ZXInfo or ASInfo onto that instance and
 * write it back; clear drops it and wipes the cache. The save methods and clearBook use the static
 * instance directly, so getInstance must have run first or they throw NullPointerException.
 */
package cn.selvolix.tiger.bean;

import cn.selvolix.tiger.common.util.AuthorityManager;
import cn.selvolix.tiger.ui.activity.my.CacheManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * 用户相关的信息
 *
 */

public class UserInfo implements Serializable {

    /**
     * Fixed at 1, so Java serialization does not reject older serialized forms merely because
     * fields were added.
     */
    private static final long serialVersionUID = 1L;

    private Integer userId;

    private String password;

    private String nickname;

    private String mobile;

    private String email;

    private String mobileValid;
    private String emailValid;

    /**
     * Exposed through getPic and setPic rather than through avatar-named accessors.
     */
    private String avatarUrl;

    private Date createTime;

    private String isVip;

    private Integer opUserId;

    private Integer opTenantId;

    private BookInfo book;
    private Integer tenantId;

    private String zxSessionId;
    private int  maxTallySpace;
    private int  spaceExceed;//是否超出空间

    public int getSpaceExceed() {
        return spaceExceed;
    }

    public void setSpaceExceed(int spaceExceed) {
        this.spaceExceed = spaceExceed;
    }

    public int getMaxTallySpace() {
        return maxTallySpace;
    }

    public void setMaxTallySpace(int maxTallySpace) {
        this.maxTallySpace = maxTallySpace;
    }

    public int getIsLionUser() {
        return isLionUser;
    }

    public void setIsLionUser(int isLionUser) {
        this.isLionUser = isLionUser;
    }

    private int isLionUser;

    public Integer getUserVip() {
        return userVip;
    }

    public void setUserVip(Integer userVip) {
        this.userVip = userVip;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    private Integer userVip;
    private String scale;

    public ArrayList<Resources> getMyResourcesList() {
        return myResourcesList;
    }

    public void setMyResourcesList(ArrayList<Resources> myResourcesList) {
        this.myResourcesList = myResourcesList;
    }

    private ArrayList<Resources> myResourcesList;

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    /**
     * A String here, and within this class only saveASInfo sets it; the isMaster that saveZXInfo
     * checks lives on BookInfo and is compared with 0 as a number.
     */
    private String isMaster;

    public String getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(String isMaster) {
        this.isMaster = isMaster;
    }

    private String tenantName;

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }


    private String asSessionId;

    public String getMobileValid() {
        return mobileValid;
    }

    public void setMobileValid(String mobileValid) {
        this.mobileValid = mobileValid;
    }

    public String getEmailValid() {
        return emailValid;
    }

    public void setEmailValid(String emailValid) {
        this.emailValid = emailValid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getOpUserId() {
        return opUserId;
    }

    public void setOpUserId(Integer opUserId) {
        this.opUserId = opUserId;
    }

    public Integer getOpTenantId() {
        return opTenantId;
    }

    public void setOpTenantId(Integer opTenantId) {
        this.opTenantId = opTenantId;
    }

    public BookInfo getBook() {
        return book;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAsSessionId() {
        return asSessionId;
    }

    public void setAsSessionId(String asSessionId) {
        this.asSessionId = asSessionId;
    }

    public String getZxSessionId() {
        return zxSessionId;
    }

    public void setZxSessionId(String zxSessionId) {
        this.zxSessionId = zxSessionId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return avatarUrl;
    }

    public void setPic(String pic) {
        this.avatarUrl = pic;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * 拥有的权限
     *
     */
    public class Resources implements Serializable {
        /**
         * Package-private, so classes in this package can read it directly; Resources is an inner
         * class, so each one holds a reference to a UserInfo instance.
         */
        String resc;

        public String getResc() {
            return resc;
        }

        public void setResc(String resc) {
            this.resc = resc;
        }
    }



    // 单例
    private static UserInfo mUserInfo;

    /**
     * When the cache holds a stored UserInfo, loadUserInfo is called a second time and that second
     * result becomes the singleton; otherwise an empty UserInfo is created and is not written to
     * the cache here. Once the field is set, later calls return it without consulting the cache
     * again.
     */
    public static UserInfo getInstance() {
        if (null == mUserInfo) {
            if (CacheManager.getInstance().loadUserInfo() != null) {
                mUserInfo = CacheManager.getInstance().loadUserInfo();
            } else {
                mUserInfo = new UserInfo();
            }
        }
        return mUserInfo;
    }

    /**
     * 清理登陆信息
     */
    public static void clear() {
        // Nulling the field first makes the next getInstance go back to CacheManager instead of
        // returning the old object; the cached copy and shared preferences are then wiped.
        mUserInfo = null;
        CacheManager.getInstance().clearUserInfo();
        CacheManager.clearSharedPreferences();
    }

    /**
     * 清理账套信息UserInfo
     */
    public void clearBook() {
        // Acts on the static singleton, not on the receiver, and then saves that singleton through
        // CacheManager.
        mUserInfo.setBook(null);
        CacheManager.getInstance().saveUserInfo(mUserInfo);
    }

    /**
     * 保存子系统登录信息
     */
    public static void saveZXInfo(ZXInfo mZXInfo) {
        /**保存账套信息**/
        BookInfo book = mZXInfo.getBook();
        // The isMaster flag is copied onto the book before the book is stored, so saveBookInfo
        // later writes the book with it; a null book is stored as null, replacing any previous
        // book.
        if(book != null){
            book.setIsMaster(mZXInfo.getIsMaster());
        }
        mUserInfo.setBook(book);

        // Email and mobile are also written by saveASInfo, so whichever of the two save methods
        // runs last decides the stored values.
        mUserInfo.setEmail(mZXInfo.getEmail());
        mUserInfo.setMobile(mZXInfo.getMobile());
        mUserInfo.setMyResourcesList(mZXInfo.getMyResourcesList());
        mUserInfo.setScale(mZXInfo.getScale());
        mUserInfo.setIsLionUser(mZXInfo.getIsLionUser());
        mUserInfo.setSpaceExceed(mZXInfo.getSpaceExceed());
        mUserInfo.setMaxTallySpace(mZXInfo.getMaxTallySpace());

        // The user record is saved before permissions are set up and before the book is saved
        // separately.
        CacheManager.getInstance().saveUserInfo(mUserInfo);

        // Permissions are initialised only when there is a book, its isMaster is 0 and a resource
        // list exists; a book with isMaster 1, for example, skips AuthorityManager here.
        if (mZXInfo.getBook() != null && mZXInfo.getBook().getIsMaster() == 0 && mZXInfo.getMyResourcesList() != null) {
            AuthorityManager.getInstance().initPermission(mZXInfo.getMyResourcesList());
        }

        // The book is saved to its own cache entry only when present; a null book leaves that
        // entry untouched.
        if (book != null) {
            CacheManager.getInstance().saveBookInfo(book);//保存账套
        }

    }

    /**
     * Copies the profile fields from an ASInfo onto the singleton and saves it; fields it does not
     * set, such as book or tenantId, keep their current values.
     */
    public static void saveASInfo(ASInfo mASInfo) {
        //个人的信息
        mUserInfo.setNickname(mASInfo.getNickname());
        mUserInfo.setPic(mASInfo.getPic());

        mUserInfo.setIsVip(mASInfo.getIsVip());
        mUserInfo.setUserVip(mASInfo.getUserVip());
        mUserInfo.setEmail(mASInfo.getEmail());
        mUserInfo.setEmailValid(mASInfo.getEmailValid());
        mUserInfo.setMobile(mASInfo.getMobile());
        mUserInfo.setMobileValid(mASInfo.getMobileValid());
        mUserInfo.setIsMaster(mASInfo.getIsMaster());

        CacheManager.getInstance().saveUserInfo(mUserInfo);
    }


}
