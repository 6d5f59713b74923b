package app.marker;

/**
 * 标识接口
 */
public interface Marker {}
