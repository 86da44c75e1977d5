/*
 * Serializable description of one account book. It holds ids, name, cover choice, currency,
 * ownership flag, authentication type and owning company. No logic beyond getters and setters.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 账套信息
 */
public class BookInfo implements Serializable {

    private static final long serialVersionUID = -6533931738431458163L;

    /** 账套Id **/
    private int bookId;
    /** 帐套名称 **/
    private String bookName;
    /** 封面 0/1/2 **/
    private int cover;
    /** 币种Id **/
    private int currencyId;
    /** 1 账套主人 0 子用户 **/
    private int isMaster;
    /** 认证方式 "ndkey" 令牌 / "normal" **/
    private String authType;
    /**
     * Text id, unlike the numeric bookId.
     */
    private String companyId;
    private String companyName;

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

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public int getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(int currencyId) {
        this.currencyId = currencyId;
    }

    public int getIsMaster() {
        return isMaster;
    }

    public void setIsMaster(int isMaster) {
        this.isMaster = isMaster;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
