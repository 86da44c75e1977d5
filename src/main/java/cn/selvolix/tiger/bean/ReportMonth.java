/*
 * Wraps a single Gson JsonObject with no typed fields, so callers read its members by key and get
 * null for keys it lacks.
 */
package cn.selvolix.tiger.bean;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * 一月的日期对应费用种类和结余以及具体的流水数
 */
public class ReportMonth implements Serializable {

    /**
     * 序列号
     */
    private static final long serialVersionUID = -3188000030377601275L;
    //费用种类和结余
    JsonObject total;

    public JsonObject getTotal() {
        return total;
    }

    public void setTotal(JsonObject total) {
        this.total = total;
    }
}
