/*
 * Holds the details used to pre-fill a service application: nickname, mobile, company name,
 * industry, province and city. All fields are plain strings with no checks, so any of them may be
 * null or empty.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;

/**
 * 服务申请时预填的信息
 */
public class SignUpInfo implements Serializable {

    private static final long serialVersionUID = 1877346519394622107L;

    private String nickname;
    private String mobile;
    /** 公司名称 **/
    private String tenantName;
    /** 行业 **/
    private String industry;
    /**
     * Province and city are separate strings. Nothing here checks that the city belongs to the
     * province.
     */
    private String province;
    private String city;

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

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
