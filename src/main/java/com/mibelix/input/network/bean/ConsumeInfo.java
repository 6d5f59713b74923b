/*
 * Serializable bag of public string fields, with a textlength list nesting further ConsumeInfo
 * objects; Gson maps the keys named in @SerializedName onto differently named fields.
 */
package com.mibelix.input.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConsumeInfo implements Serializable {
    public String freetextsize;
    public String freetextnum;
    public String viptextnum;
    public String userid;
    public String time;
    public String coins;
    public String coinsupdateindex;
    public String isshowtext;
    public String isinsvip;
    public String vipStatus;
    public String vipDays;
    public String vipendtime;
    public String svipendtime;
    public String descinfo;
    public String status;
    public String viptextsize;

    /**
     * Gson reads and writes this field under the JSON key ainum, not aiWriteNum; renaming the Java
     * field leaves the key unchanged, while changing the annotation changes it.
     */
    @SerializedName("ainum")
    public String aiWriteNum;
    @SerializedName("ailimit")
    public String aiWriteLimit;

    @SerializedName("seniornum")
    public String seniorNum;
    @SerializedName("seniorlimit")
    public String seniorLimit;

    @SerializedName("originalnum")
    public String originalNum;
    @SerializedName("originallimit")
    public String originalLimit;

    public String viplimit;
    public String sviplimit;
    public String deladsnew; //1:删除广告 0:不删除广告
    public String upsvipmonths;
    public String sviptextnumMonth;
    public String viptextnumMonth;
    public String svipDays;
    /**
     * Nested entries are ConsumeInfo too, so the whole tree goes through Java serialization
     * together.
     */
    public List<ConsumeInfo> textlength;
}
