/*
 * Checked exception carrying an integer HTTP code and a message. The message is kept in this
 * class's own field rather than passed to Exception, so getErrorMessage is the accessor that
 * returns it.
 */
package app.error;

/**
 * 自定义Http 异常
 */
public class HttpException extends Exception {

    /**
     * http错误代码
     */
    private int code;

    /**
     * 错误信息
     */
    private String message;

    public HttpException(int code,String message){
        this.code = code;
        this.message = message;
    }

    /**
     * Copies only the cause's message text and does not keep the Throwable as the cause; a null
     * exception throws NullPointerException here.
     */
    public HttpException(int code,Throwable exception){
        this.code = code;
        this.message = exception.getMessage();
    }


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return message;
    }

    public void setErrorMessage(String message) {
        this.message = message;
    }
}
