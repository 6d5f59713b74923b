/*
 * Three string keys for media events: record, music and refresh.
 */
package app.data;

/**
 * 影音信息事件
 */
public class MediaEvents {
    public static final String RECORD = "record";
    public static final String MUSIC = "music";
    public static final String REFRESH = "refresh";
}
