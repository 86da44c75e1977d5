package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a list of attachments, each with id, address, file name and an int file type, all as
 * public fields.
 */
public class JournalPicList {

    public List<PicListEntity> attachmentList;

    public static class PicListEntity implements Serializable {

        public String attachmentId;
        public String addr;
        public String fileName;
        public int fileType;

    }
}
