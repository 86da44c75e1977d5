/*
 * Bundles a list of AdTipListBean.AdTipListEntity items, one MessageList.Message and a flag string
 * into a single Serializable object with plain accessors and no logic.
 */
package cn.selvolix.tiger.bean;

import java.io.Serializable;
import java.util.List;

public class NewServiceCenterBean implements Serializable {


    private static final long serialVersionUID = -2723004331856062162L;
    /**
     * The accessors are named getList and setList although the field is adTipList, so bean
     * introspection reports the property as "list".
     */
    public List<AdTipListBean.AdTipListEntity> getList() {
        return adTipList;
    }

    public void setList(List<AdTipListBean.AdTipListEntity> adTipList) {
        this.adTipList = adTipList;
    }

    private List<AdTipListBean.AdTipListEntity> adTipList;

    public MessageList.Message getMessage() {
        return message;
    }

    public void setMessage(MessageList.Message message) {
        this.message = message;
    }

    /**
     * Package-private, so same-package code can replace the message without setMessage.
     */
    MessageList.Message message;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    private String flag;
}
