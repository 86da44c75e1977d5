/*
 * Wraps one Profile holding account and tenant details: contact data with their validation flags,
 * location, industry, job, service period, user and book counts, and storage space figures.
 * Profile is a non-static inner class, so it is created as info.new Profile(). Neither class
 * implements Serializable, so writing either to an ObjectOutputStream throws
 * NotSerializableException.
 */
package cn.selvolix.tiger.bean;

/**
 * Profile
 */
public class ProfileInfo {

    /**
     * Package-private and null until setProfileInfo is called, so callers of getProfileInfo must
     * handle null.
     */
    Profile profileInfo;

    public Profile getProfileInfo() {
        return profileInfo;
    }

    public void setProfileInfo(Profile profileInfo) {
        this.profileInfo = profileInfo;
    }

    public class Profile {
        //邮箱验证
        private String emailValid;
        //昵称
        private String nickname;
        //头像
        private String pic;
        //手机验证
        private String mobileValid;
        //公司全称
        private String tenantName;
        //地址（城市）
        private String city;
        //服务期始
        private String startTime;
        //用户数（包括跟帐）
        private int userNum;
        //邮箱
        private String email;
        //用户ID
        private int userId;
        //省
        private String province;
        //行业（见by企业注册行业代码）
        private String industry;
        //手机
        private String mobile;
        //职位
        private String job;
        //服务期止
        private String expireTime;

        //账簿数
        private int bookNum;

        //总空间
        private int space;

        //已用空间
        private int useSpace;

        /**
         * space and useSpace are plain ints with no unit stated, and nothing checks that useSpace
         * stays within space. A usage ratio needs a cast, as (double) useSpace / space, which
         * gives 0.25 for 30 and 120 where integer division gives 0. It also needs a guard for a
         * space of 0.
         */
        public int getSpace() {
            return space;
        }

        public void setSpace(int space) {
            this.space = space;
        }

        public int getUseSpace() {
            return useSpace;
        }

        public void setUseSpace(int useSpace) {
            this.useSpace = useSpace;
        }

        /**
         * Set independently, since nothing here counts books.
         */
        public int getBookNum() {
            return bookNum;
        }

        public void setBookNum(int bookNum) {
            this.bookNum = bookNum;
        }

        /**
         * Kept as a raw string. No code here parses it or checks that startTime comes before
         * expireTime.
         */
        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public String getExpireTime() {
            return expireTime;
        }

        /**
         * A String rather than a boolean, so its values are whatever the sender puts there;
         * compare with equals, never ==.
         */
        public void setEmailValid(String emailValid) {
            this.emailValid = emailValid;
        }

        public String getEmailValid() {
            return emailValid;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getJob() {
            return job;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPic() {
            return pic;
        }

        /**
         * Same string form as emailValid.
         */
        public void setMobileValid(String mobileValid) {
            this.mobileValid = mobileValid;
        }

        public String getMobileValid() {
            return mobileValid;
        }

        public void setTenantName(String tenantName) {
            this.tenantName = tenantName;
        }

        public String getTenantName() {
            return tenantName;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCity() {
            return city;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setUserNum(int userNum) {
            this.userNum = userNum;
        }

        public int getUserNum() {
            return userNum;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        /**
         * An int that defaults to 0, so a Profile never given an id reports 0 rather than null.
         */
        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getUserId() {
            return userId;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getProvince() {
            return province;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public String getIndustry() {
            return industry;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
