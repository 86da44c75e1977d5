/*
 * Reply of the version check: version describes the newest build and list holds its change notes.
 * Unlike the other beans here it is neither Serializable nor Parcelable, so it cannot be put into
 * an Intent as an extra without first being converted.
 */
package cn.selvolix.lion.bean;

import java.util.ArrayList;

/**
 * 版本信息
 */
public class LionVersionList {

    private Version version;
    /** 更新内容 **/
    private ArrayList<VersionDetail> list;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    public ArrayList<VersionDetail> getList() {
        return list;
    }

    public void setList(ArrayList<VersionDetail> list) {
        this.list = list;
    }

    /**
     * Every field except versionNo stays as text the way the server sent it. required is compared
     * as a string, and fileSize needs parsing before any arithmetic.
     */
    public static class Version {
        /**
         * Boxed and null when the reply omits it; unboxing it without a check throws
         * NullPointerException.
         */
        private Integer versionNo;
        private String versionName;
        /** "1" 必须更新 **/
        private String required;
        private String content;
        private String fileName;
        private String fileSize;

        public Integer getVersionNo() {
            return versionNo;
        }

        public void setVersionNo(Integer versionNo) {
            this.versionNo = versionNo;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getRequired() {
            return required;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
    }

    /**
     * Wraps one change-note string, one object for each element of the outer list.
     */
    public static class VersionDetail {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
