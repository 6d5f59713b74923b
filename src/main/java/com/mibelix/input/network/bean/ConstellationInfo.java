/*
 * Public fields only: four int star values that default to 0 when unset, and text fields for
 * readings and lucky items.
 */
package com.mibelix.input.network.bean;

public class ConstellationInfo {
    public int summary_star;
    public int love_star;
    public int money_star;
    public int work_star;
    public String general_txt;
    public String health_txt;
    public String love_txt;
    public String money_txt;
    public String work_txt;
    public String grxz;
    public String time;
    public String day_notice;
    /**
     * Kept as a String, so values are never parsed or range-checked here.
     */
    public String lucky_num;//9
    public String lucky_color;//黑色
    public String lucky_time;//11-13点
    public String lucky_direction;//西面
    public String general_index;//整体运势指数
    public String love_index;//爱情指数
    public String money_index;//财运指数
    public String work_index;//工作指数
}
