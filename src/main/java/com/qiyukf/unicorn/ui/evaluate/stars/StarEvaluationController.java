/*
 * Drives a star-style rating entry on a chat screen. It keeps the registered star TextViews in
 * step with the session's evaluation state and, on a tap, decides whether and how the user may
 * rate the session. State flows from SessionStore through refreshState into updateStars, which
 * sets each view's enabled flag, icon and label. startEvaluate checks EvaluationManager,
 * SessionManager and UnicornCore, then hands off to an app-supplied listener, the built-in
 * evaluation service, or an EvaluationDialog whose submit callback sends the rating. Views must be
 * added with addStarView before setEnabled or refreshState runs, because adding a view does not
 * redraw it.
 */
package com.qiyukf.unicorn.ui.evaluate.stars;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.nimlib.session.MessageStore;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.manager.EvaluationManager;
import com.qiyukf.unicorn.manager.SessionManager;
import com.qiyukf.unicorn.model.QueueInfo;
import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;
import com.qiyukf.unicorn.protocol.attach.notify.EvaluationResultAttachment;
import com.qiyukf.unicorn.storage.SessionStore;
import com.qiyukf.unicorn.ui.evaluate.EvaluationDialog;
import com.qiyukf.unicorn.util.KeyboardUtil;
import com.qiyukf.unicorn.util.ScreenUtil;
import com.qiyukf.unicorn.util.ToastUtil;
import com.qiyukf.unicorn.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public final class StarEvaluationController {

    // 未评价、只显示星星
    private static final int STATE_NONE = 0;
    // 已评价
    private static final int STATE_EVALUATED = 2;


    /**
     * Null until the first addStarView call. Every view in the list gets the same enabled flag,
     * icon and text.
     */
    private List<TextView> starViews;

    /**
     * Holds 0, 2 or whatever SessionStore.getEvaluationState returns. Any value other than those
     * two takes the third branch in updateStars and passes the state check in startEvaluate.
     */
    private int evaluateState = STATE_NONE;

    Fragment fragment;

    String sessionId;

    /**
     * Time of the last accepted tap, used by startEvaluate to drop taps that come less than a
     * second apart.
     */
    private long lastClickTime = 0;

    /**
     * When false, refreshState forces STATE_NONE whatever SessionStore holds.
     */
    private boolean enabled;

    /**
     * Kept in a field so the submit callback can close the dialog or restore its controls. It is
     * set to null after a successful submit.
     */
    EvaluationDialog evaluateDialog;

    /**
     * Does not read any state, so the stars show nothing until setEnabled or refreshState is
     * called.
     */
    public StarEvaluationController(Fragment fragment, String sessionId) {
        this.fragment = fragment;
        this.sessionId = sessionId;
    }

    /**
     * Applies evaluateState to every registered star view. Each view gets its enabled flag, then
     * an icon and label chosen by the state.
     */
    private void updateStars() {
        if (starViews == null) {
            return;
        }
        for (TextView starView : starViews) {
            // Views are enabled for every state except STATE_NONE.
            ViewUtil.setEnabled(starView, evaluateState != STATE_NONE);
        }
        for (int i = 0; i < starViews.size(); i++) {
            TextView starView = starViews.get(i);
            // Drawables come from the fragment's resources, so with no fragment the method stops
            // before setting any icon. The enabled flags set above stay applied.
            if (fragment == null) {
                return;
            }
            Drawable starDrawable;
            if (evaluateState == STATE_EVALUATED) {
                
                starDrawable = fragment.getResources().getDrawable(R.drawable.ysf_ic_evaluator_star_select);
                starView.setText(R.string.ysf_already_evaluation_str);
            } else if (evaluateState == STATE_NONE) {
                
                starDrawable = fragment.getResources().getDrawable(R.drawable.ysf_evaluation_star_complete_dark);
                starView.setText(R.string.ysf_evaluation);
            } else {
                
                // Reached for any state that is neither STATE_NONE nor STATE_EVALUATED.
                starDrawable = fragment.getResources().getDrawable(R.drawable.ysf_evaluation_star_enabled_dark1);
                starView.setText(R.string.ysf_evaluation);
            }
            // setCompoundDrawables draws a drawable at its current bounds, so they are set here to
            // a 20dp square. Without this the icon would have empty bounds.
            int wh = ScreenUtil.dpToPx(20f);
            starDrawable.setBounds(0, 0, wh, wh);
            starView.setCompoundDrawables(starDrawable, null, null, null);
        }
    }

    /**
     * Does not refresh the stars; call refreshState afterwards to read the new session's state.
     */
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Reloads evaluateState for the current sessionId only while enabled, then redraws the stars.
     */
    public final void refreshState() {
        if (enabled) {
            evaluateState = SessionStore.getEvaluationState(sessionId);
        } else {
            evaluateState = STATE_NONE;
        }
        updateStars();
    }

    /**
     * Only registers the view, with no redraw. Adding the same view twice puts it in the list
     * twice.
     */
    public final void addStarView(TextView starView) {
        if (starViews == null) {
            starViews = new ArrayList<>();
        }
        starViews.add(starView);
    }

    /**
     * Entry point for a tap on a star. It runs a chain of checks that each end with a toast, then
     * opens either a re-evaluation of the stored result or a new evaluation.
     */
    public final void startEvaluate() {
        // Example: a tap at t=5000 ms is accepted, and one at 5600 ms is dropped. lastClickTime is
        // set before the later checks, so a tap that ends in a toast still blocks taps for the
        // next second.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        if (fragment == null) {
            return;
        }
        if (UnicornCore.getInstance() == null || UnicornCore.getInstance().getEvaluationService() == null) {
            ToastUtil.show(R.string.ysf_state_cannot_evaluation);
            return;
        }

        EvaluationConfig evaluateInfo = EvaluationManager.getEvaluationConfig(sessionId);
        if (evaluateInfo == null) {
            ToastUtil.show(R.string.ysf_state_cannot_evaluation);
            return;
        }
        // STATE_NONE never opens an evaluation. STATE_EVALUATED opens one only if the config
        // allows re-evaluation.
        if (evaluateState == STATE_NONE || (evaluateState == STATE_EVALUATED && !evaluateInfo.isReEvaluateEnabled())) {
            ToastUtil.show(R.string.ysf_state_cannot_evaluation);
            return;
        }
        KeyboardUtil.hideKeyboard(fragment);

        // -1 stands in for "no status known" when UnicornCore has no status object for this
        // session.
        long sessionStatus = -1;

        if (UnicornCore.getInstance().getSessionStatus(sessionId) != null) {
            sessionStatus = UnicornCore.getInstance().getSessionStatus(sessionId).status;
        }
        // Status 1 skips the closed-session checks. For any other status, a session that is not
        // waiting in a queue must have session info and must not be closed.
        if (sessionStatus != 1) {
            QueueInfo queueInfo = UnicornCore.getInstance().getQueueInfo(sessionId);
            if (queueInfo == null || !queueInfo.inQueue) {
                if (SessionManager.getSessionInfo(sessionId) == null) {
                    ToastUtil.show(R.string.ysf_session_close_cannot_evaluation);
                    return;
                }

                if (SessionManager.isSessionClosed(sessionId)) {
                    ToastUtil.show(R.string.ysf_session_close_cannot_evaluation);
                    return;
                }

            }
        }

        // Re-evaluation path: it needs the earlier result message, found through the message id
        // that SessionStore keeps for this session.
        if (evaluateState == STATE_EVALUATED) {
            IMMessage message = MessageStore.queryMessage(SessionStore.getEvaluationMessageId(sessionId));
            EvaluationResultAttachment evaluationAttachment = null;
            if (message != null && message.getAttachment() instanceof EvaluationResultAttachment) {
                evaluationAttachment = (EvaluationResultAttachment) message.getAttachment();
            }

            // A missing message, or one whose attachment is not an EvaluationResultAttachment,
            // blocks re-evaluation.
            if (evaluationAttachment == null) {
                ToastUtil.show(R.string.ysf_state_cannot_evaluation);
                return;
            }

            // Mode 2 hands the evaluation to the app's listener, which receives the earlier remark
            // and source so it can prefill them. Without a listener the user only gets a toast.
            if (evaluateInfo.getEvaluationMode() == 2) {

                if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                    EvaluationOpenEntry evaluationOpenEntry = new EvaluationOpenEntry();
                    evaluationOpenEntry.setEvaluatorScenes(1);
                    evaluationOpenEntry.setExchange(message.getSessionId());
                    evaluationOpenEntry.setLastRemark(evaluationAttachment.getRemark());
                    evaluationOpenEntry.setLastSource(evaluationAttachment.getSource());
                    evaluationOpenEntry.setSessionId(evaluationAttachment.getSessionId());
                    evaluationOpenEntry.setEvaluationEntryList(evaluateInfo.getEvaluationEntryList());
                    evaluationOpenEntry.setTitle(evaluateInfo.getTitle());
                    evaluationOpenEntry.setType(evaluateInfo.getType());
                    evaluationOpenEntry.setResolvedEnabled(evaluateInfo.isResolvedEnabled());
                    evaluationOpenEntry.setResolvedRequired(evaluateInfo.isResolvedRequired());

                    EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(evaluationOpenEntry, fragment.getActivity());
                } else {
                    ToastUtil.show(R.string.ysf_custom_evaluation_page);
                    return;
                }
            } else {
                // Any other mode uses the built-in evaluation UI, passing it the earlier result
                // message.
                UnicornCore.getInstance().getEvaluationService().openEvaluation(fragment.getActivity(), message);
            }
        } else {
            //开启自定义评价入口
            if (evaluateInfo.getEvaluationMode() == 2) {


                // New-evaluation path for mode 2. It builds the same kind of entry without
                // earlier-result fields and passes it to the app's listener.
                if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {

                    EvaluationOpenEntry evaluationOpenEntry = new EvaluationOpenEntry();
                    evaluationOpenEntry.setEvaluatorScenes(1);
                    evaluationOpenEntry.setEvaluationEntryList(evaluateInfo.getEvaluationEntryList());
                    evaluationOpenEntry.setType(evaluateInfo.getType());
                    evaluationOpenEntry.setTitle(evaluateInfo.getTitle());
                    // The exchange field gets this controller's sessionId, while the entry's
                    // sessionId comes from SessionStore.getSessionId for it.
                    evaluationOpenEntry.setExchange(sessionId);
                    evaluationOpenEntry.setSessionId(SessionStore.getSessionId(sessionId));
                    evaluationOpenEntry.setResolvedEnabled(evaluateInfo.isResolvedEnabled());
                    evaluationOpenEntry.setResolvedRequired(evaluateInfo.isResolvedRequired());
                    EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(evaluationOpenEntry, fragment.getActivity());
                } else {
                    ToastUtil.show(R.string.ysf_custom_evaluation_page);
                    return;
                }
            } else {
                if (fragment != null) {
                    // A new dialog is built on every accepted tap and replaces the one held in
                    // evaluateDialog.
                    evaluateDialog = new EvaluationDialog(fragment.getContext(), sessionId, 1);
                    //评价对话框点击外部不可取消
                    evaluateDialog.setCanceledOnTouchOutside(false);
                    // On submit, the dialog is locked while the rating is sent through the
                    // evaluation service.
                    evaluateDialog.setOnSubmitListener(new EvaluationDialog.OnSubmitListener() {

                        @Override
                        public void onSubmit(int evaluation, List<String> tags, String suggest, String type, int resolved, long value) {
                            if (fragment != null) {
                                // Disabling submit and showing progress before the request keeps a
                                // second tap from sending the rating again while the first is
                                // pending.
                                evaluateDialog.setSubmitEnabled(false);
                                evaluateDialog.setProgressVisible(true);
                                UnicornCore.getInstance().getEvaluationService().submitEvaluation(sessionId, evaluation, suggest, tags, resolved, new RequestCallbackWrapper() {
                                    @Override
                                    public void onResult(int code, Object result, Throwable exception) {
                                        // Code 200 closes the dialog and drops the reference. Any
                                        // other code restores the controls and shows a network
                                        // error, but only if the dialog is still showing.
                                        if (code == 200 && evaluateDialog != null) {
                                            evaluateDialog.cancel();
                                            evaluateDialog = null;
                                        } else if (code != 200 && evaluateDialog != null && evaluateDialog.isShowing()) {
                                            evaluateDialog.setSubmitEnabled(true);
                                            evaluateDialog.setProgressVisible(false);
                                            ToastUtil.showText(StarEvaluationController.this.fragment.getString(R.string.ysf_network_error));
                                        }
                                    }
                                });
                            }
                        }
                    });
                    evaluateDialog.show();
                }
            }
        }
    }

    /**
     * Stores the flag and redraws at once, so disabling resets the stars to STATE_NONE.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        refreshState();
    }
}
