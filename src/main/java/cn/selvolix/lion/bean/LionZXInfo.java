/*
 * Gathers a default year and month plus a second backup pair, a contact email and mobile, a
 * LionUserInfo book and company, and three String fields. The fields are private and reached only
 * through paired getters and setters. Nothing here keeps the default and backup pairs in step.
 */
package cn.selvolix.lion.bean;

/**
 * Description:账套信息
 */
public class LionZXInfo {
    private int defaultYear;
    private int defaultMonth;
    private String email;
    private String mobile;
    /**
     * The backup year and month are separate fields. Setting defaultYear or defaultMonth does not
     * touch them, and all four read 0 until set.
     */
    private int defaultYearBackUps;
    private int defaultMonthBackUps;
    /**
     * book and company reuse LionUserInfo's nested types and are null until set.
     */
    private LionUserInfo.BookInfo book;
    private LionUserInfo.Company company;
    /**
     * planPrice, isHasCompany and isHasInited are Strings rather than a number and booleans, so
     * callers compare or parse the text themselves.
     */
    private String planPrice;
    private String isHasCompany;
    private String isHasInited;

    public String getIsHasInited() {
        return isHasInited;
    }

    public void setIsHasInited(String isHasInited) {
        this.isHasInited = isHasInited;
    }

    public String getIsHasCompany() {
        return isHasCompany;
    }

    public void setIsHasCompany(String isHasCompany) {
        this.isHasCompany = isHasCompany;
    }

    public String getPlanPrice() {
        return planPrice;
    }

    public void setPlanPrice(String planPrice) {
        this.planPrice = planPrice;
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

    public int getDefaultMonth() {
        return defaultMonth;
    }

    public void setDefaultMonth(int defaultMonth) {
        this.defaultMonth = defaultMonth;
    }

    public int getDefaultYear() {
        return defaultYear;
    }

    public void setDefaultYear(int defaultYear) {
        this.defaultYear = defaultYear;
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


    public LionUserInfo.BookInfo getBook() {
        return book;
    }

    public void setBook(LionUserInfo.BookInfo book) {
        this.book = book;
    }

    public LionUserInfo.Company getCompany() {
        return company;
    }

    public void setCompany(LionUserInfo.Company company) {
        this.company = company;
    }


}
