/*
 * A plain data holder for one app version record, with its product, numbers, release details and
 * download file, plus the change-log entries for that version; all it does is store and return
 * values through getters and setters.
 */
package cn.selvolix.tiger.bean;

import java.util.ArrayList;

public class VersionInfo{
	/**
	 * Change-log entries for the version. This field is package-private, so code in the same
	 * package can replace it without going through setList; it stays null until something sets it.
	 */
	ArrayList<ChangeInfo> list;
    /**
     * The version record itself; null until set.
     */
    Version version;
    public  ArrayList<ChangeInfo> getList() {
        return list;
    }
    public void setList(ArrayList<ChangeInfo> list) {
        this.list = list;
    }
    public Version getVersion() {
        return version;
    }
    public void setVersion(Version version) {
        this.version = version;
    }
    /**
     * A non-static inner class, so creating one with new needs an enclosing VersionInfo instance.
     * Times, size and the required flag are kept as raw strings, with no parsing or validation
     * here.
     */
    public class Version{
        private String product;
        /**
         * A numeric id that ChangeInfo also carries in its own versionId field; nothing in this
         * class links the two.
         */
        private int versionId;
        private String releaseTime;
        private String content;
        /**
         * A separate integer from versionId and from the string versionName, so a maintainer
         * comparing versions has to choose which field to use.
         */
        private int versionNo;
        private String remark;
        /**
         * Stored as a string rather than a boolean, so callers have to compare it against whatever
         * text the source supplies.
         */
        private String required;
        private String appType;
        private String versionName;
        private String fileName;
        private String fileSize;

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }

        public int getVersionId() {
            return versionId;
        }

        public void setVersionNo(int versionNo) {
            this.versionNo = versionNo;
        }

        public int getVersionNo() {
            return versionNo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getRequired() {
            return required;
        }

        public void setAppType(String appType) {
            this.appType = appType;
        }

        public String getAppType() {
            return appType;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setProduct(String product) {
            this.product = product;
        }

        public String getProduct() {
            return product;
        }
    }

    /**
     * One change-log line. Like Version, it is a non-static inner class and holds its times and
     * type as unparsed strings.
     */
    public class ChangeInfo{
        private int changeLogId;
        private int changeLogNo;
        private String content;
        private String changeType;
        private String changeTime;
        private String createTime;
        /**
         * Holds an id of the same kind as Version.versionId; matching entries to a version is up
         * to the caller.
         */
        private int versionId;
        public void setChangeLogId(int changeLogId) {
            this.changeLogId = changeLogId;
        }

        public int getChangeLogId() {
            return changeLogId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public String getChangeType() {
            return changeType;
        }

        public void setChangeTime(String changeTime) {
            this.changeTime = changeTime;
        }

        public String getChangeTime() {
            return changeTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setVersionId(int versionId) {
            this.versionId = versionId;
        }

        public int getVersionId() {
            return versionId;
        }

        public void setChangeLogNo(int changeLogNo) {
            this.changeLogNo = changeLogNo;
        }

        public int getChangeLogNo() {
            return changeLogNo;
        }
    }
}
