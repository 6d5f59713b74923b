package app.callback;

/**
 * 日志等级变化监听接口
 */
public interface LogLevelListener {
     /**
      * 详细等级
      */
     int VERBOSE = 1;

     /**
      * 信息等级
      */
     int INFO = 3;

     /**
      * 调试等级
      */
     int DEBUG = 2;

     /**
      * 警告等级
      */
     int WARN = 4;

     /**
      * 错误等级
      */
     int ERROR = 5;


    /**
     * 成功回调
     *
     * @param level 日志等级
     */
    void onSuccess(int level);

    /**
     * 日志等级改变的回调方法
     *
     * @param newLevel 新的日志等级
     */
    void onLevelChanged(int newLevel);
}
