package app.callback;

/**
 * Both callbacks default to no-ops, so implementers pick which ones to handle.
 */
public interface AgreementListener {


    /**
     * 状态变化回调
     * @param agreement 是否同意
     */
    default void onAgreementChanged(boolean agreement) {}

    /**
     * 同意操作接受
     */
    default void onAccepted() {}
}
