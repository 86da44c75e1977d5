/*
 * Process-wide session for the tax screens. It combines sign-in profile data from saveASInfo,
 * company, book and period data from saveZXInfo, and ids set directly through setters. getInstance
 * lazily restores the copy LionCacheManager persisted; the save methods change that one instance
 * and write it back in full; clear drops both the in-memory and persisted copies. Setters alone
 * change only memory, so a value set through them outlives the process only if a save method runs
 * afterwards.
 */
package cn.selvolix.lion.bean;

import cn.selvolix.lion.business.LionCacheManager;

import java.io.Serializable;

/**
 * 用户相关的信息
 * Session singleton of the tax screens. It is stored as JSON by LionCacheManager
 * (SP "Lion_UserInfos"), so the static instance below is never written.
 */
public class LionUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so null means never set, unlike the int period fields below, which read 0 until
     * saveZXInfo fills them.
     */
    private Integer userId;

    private String password;

    private Integer tenantId;

    private String nickname;

    private String pic;

    private String mobile;

    private String email;

    /**
     * Neither save method touches zxSessionId or asSessionId, so both keep whatever a setter last
     * put there across later saves.
     */
    private String zxSessionId;

    private String asSessionId;

    /** 当前公司 **/
    private Company company;

    private BookInfo book;

    /** 当前期间 **/
    private int defaultYear;
    private int defaultMonth;

    /** 签入时的期间 **/
    private int defaultYearBackUps;
    private int defaultMonthBackUps;

    /** 是否已初始化 "0" 否 **/
    private String isHasInited;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getTenantId() {
        return tenantId;
    }

    public void setTenantId(Integer tenantId) {
        this.tenantId = tenantId;
    }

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZxSessionId() {
        return zxSessionId;
    }

    public void setZxSessionId(String zxSessionId) {
        this.zxSessionId = zxSessionId;
    }

    public String getAsSessionId() {
        return asSessionId;
    }

    public void setAsSessionId(String asSessionId) {
        this.asSessionId = asSessionId;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public BookInfo getBook() {
        return book;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public int getDefaultYear() {
        return defaultYear;
    }

    public void setDefaultYear(int defaultYear) {
        this.defaultYear = defaultYear;
    }

    public int getDefaultMonth() {
        return defaultMonth;
    }

    public void setDefaultMonth(int defaultMonth) {
        this.defaultMonth = defaultMonth;
    }

    public int getDefaultYearBackUps() {
        return defaultYearBackUps;
    }

    public void setDefaultYearBackUps(int defaultYearBackUps) {
        this.defaultYearBackUps = defaultYearBackUps;
    }

    public int getDefaultMonthBackUps() {
        return defaultMonthBackUps;
    }

    public void setDefaultMonthBackUps(int defaultMonthBackUps) {
        this.defaultMonthBackUps = defaultMonthBackUps;
    }

    public String getIsHasInited() {
        return isHasInited;
    }

    public void setIsHasInited(String isHasInited) {
        this.isHasInited = isHasInited;
    }

    /**
     * 公司
     */
    public static class Company implements Serializable {

        /**
         * Serialized together with its parent; the nested classes are static so they need no outer
         * instance.
         */
        private static final long serialVersionUID = 1L;

        private int companyId;
        private String companyName;
        private String contact;
        private String planPrice;

        public int getCompanyId() {
            return companyId;
        }

        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getPlanPrice() {
            return planPrice;
        }

        public void setPlanPrice(String planPrice) {
            this.planPrice = planPrice;
        }
    }

    /**
     * 账套
     */
    public static class BookInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private int bookId;
        private String bookName;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }
    }

    // 单例
    private static LionUserInfo mLionUserInfo;

    /**
     * Lazy singleton: the first call restores the copy LionCacheManager holds, or starts empty.
     */
    public static LionUserInfo getInstance() {
        // Only the first call after process start or after clear reaches LionCacheManager. Later
        // calls return the same object, so a setter change is seen at once by every caller.
        if (null == mLionUserInfo) {
            // A null from the cache means nothing usable was stored, and the session then starts
            // with every field null or 0.
            LionUserInfo cached = LionCacheManager.getInstance().loadUserInfo();
            if (cached != null) {
                mLionUserInfo = cached;
            } else {
                mLionUserInfo = new LionUserInfo();
            }
        }
        return mLionUserInfo;
    }

    /**
     * 清理登陆信息
     */
    public static void clear() {
        // Both steps are needed. Nulling only the field would let the next getInstance restore the
        // persisted copy, and clearing only the cache would leave the old object live in memory.
        mLionUserInfo = null;
        LionCacheManager.getInstance().clearUserInfo();
    }

    /**
     * 保存子系统登录信息
     */
    public static void saveZXInfo(LionZXInfo mZXInfo) {
        // Going through getInstance means even the first save after launch merges into the
        // restored copy instead of replacing it, so fields this method doesn't set, such as
        // nickname or the session ids, are kept.
        LionUserInfo userInfo = getInstance();
        userInfo.setBook(mZXInfo.getBook());
        userInfo.setCompany(mZXInfo.getCompany());
        userInfo.setEmail(mZXInfo.getEmail());
        userInfo.setMobile(mZXInfo.getMobile());
        userInfo.setDefaultYear(mZXInfo.getDefaultYear());
        userInfo.setDefaultMonth(mZXInfo.getDefaultMonth());
        userInfo.setDefaultYearBackUps(mZXInfo.getDefaultYearBackUps());
        userInfo.setDefaultMonthBackUps(mZXInfo.getDefaultMonthBackUps());
        userInfo.setIsHasInited(mZXInfo.getIsHasInited());

        // The whole object is written, not only the fields above, so any earlier setter changes
        // are persisted here too.
        LionCacheManager.getInstance().saveUserInfo(userInfo);
    }

    /**
     * 保存个人信息
     */
    public static void saveASInfo(LionASInfo mASInfo) {
        // Only nickname and pic are copied; the flags in LionASInfo are not stored in the session.
        LionUserInfo userInfo = getInstance();
        userInfo.setNickname(mASInfo.getNickname());
        userInfo.setPic(mASInfo.getPic());

        // Writes the whole merged object, the same way saveZXInfo does.
        LionCacheManager.getInstance().saveUserInfo(userInfo);
    }
}
