/*
 * Wraps a streaming speech-recognition client in a lazily created singleton that starts, stops and
 * cancels recognition sessions and relays their output to one registered callback. Each start
 * clears the gathered text and cancels any running task. It then builds a request for the 16k_zh
 * engine with a PCM audio source and launches the client on a new thread. The result listener
 * stores slice and segment texts by sequence number and posts the joined text to the callback. The
 * state listener tracks the recording flag, forwards raw audio buffers and, while saveAudio is
 * set, writes them to a raw PCM file that becomes a WAV file when recording stops.
 */
package com.mibelix.input.speechToText;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import android.util.Log;

import com.mibelix.input.BaseApplication;
import com.mibelix.input.manager.ConfigManager;
import com.mibelix.input.utils.CommonConfig;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.utils.WavCache;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.config.ClientConfiguration;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.DataOutputStream;
import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.base.ContentHost;

public class RecordTranslateManager implements ContentHost {

    /**
     * Used as the tag for both Android Log and AAILogger output.
     */
    private static final String TAG = "RecordTranslateManagerT";

    AAIClient client;

    int projectId = 0;
    /**
     * Field initializers run before the constructor's try block, so a non-numeric app id from
     * ConfigManager makes Integer.parseInt throw out of the constructor uncaught.
     */
    int appId = Integer.parseInt(ConfigManager.getInstance().getRecognizerAppId());
    String secretId = ConfigManager.getInstance().getRecognizerSecretId();
    String secretKey =  ConfigManager.getInstance().getRecognizerSecretKey();
    /**
     * Also passed to PcmAudioDataSource; the executor used by onNextAudioData and onStopRecord is
     * created only in onStartRecord under this flag, so it must be true from a session's start.
     */
    boolean saveAudio = true;

    private RecordTranslateInterface callback;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RecordTranslateManager instance;


    /**
     * Set only by the state listener's start and stop callbacks; onToggleClicked reads it to
     * choose between stopping and starting.
     */
    boolean recording = false;
    /**
     * Keyed by sequence number as text; LinkedHashMap keeps first-insertion order, so a later
     * result with the same seq replaces its text in place instead of moving it to the end.
     */
    LinkedHashMap<String, String> segmentResults = new LinkedHashMap<>();

    /**
     * 获取文本结果的回调接口
     */
    public interface RecordTranslateInterface {
        /**
         * Called directly on the recognizer's thread with the raw samples and their count, not
         * through post.
         */
        void onNextAudioData(final short[] buffer, final int size);


        default void onStartRecord(AudioRecognizeRequest request) {
        }

        /**
         * Receives the whole joined transcript each time, not only the newest part, and an empty
         * string when a session starts.
         */
        default void onMessage(String message){

        }

        default void onStopRecord(AudioRecognizeRequest request) {
        }
    }

    /**
     * 识别结果回调监听器。
     */
    AudioRecognizeResultListener resultListener;

    /**
     * 识别状态回调监听器。
     */
    AudioRecognizeStateListener stateListener;


    public RecordTranslateManager() {
        try {
            // Both timeouts are set through static calls before the client is created.
            ClientConfiguration.setAudioRecognizeConnectTimeout(3000);
            ClientConfiguration.setAudioRecognizeWriteTimeout(5000);
            resultListener = new AudioRecognizeResultListener() {

                @Override
                public void onSliceSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int seq) {
                    AAILogger.info(TAG, "分片on slice success..");
                    AAILogger.info(TAG, "分片slice seq =" + seq +"voiceid =" +audioRecognizeResult.getVoiceId()
                            + "result = "+audioRecognizeResult.getText()+"startTime ="+audioRecognizeResult.getStartTime() +"endTime = " + audioRecognizeResult.getEndTime());
                    AAILogger.info(TAG, "分片on slice success..   ResultJson =" + audioRecognizeResult.getResultJson());
                    // Slice results are partial text for seq; each one overwrites the previous
                    // text stored for that seq.
                    segmentResults.put(String.valueOf(seq), audioRecognizeResult.getText());
                    String msg = joinResults(segmentResults);
                    AAILogger.info(TAG, "分片slice msg="+msg);
                    showMessage(msg);
                }

                @Override
                public void onSegmentSuccess(AudioRecognizeRequest audioRecognizeRequest, AudioRecognizeResult audioRecognizeResult, int seq) {
                    AAILogger.info(TAG, "语音流on segment success");
                    AAILogger.info(TAG, "语音流segment seq =" + seq +"voiceid =" +audioRecognizeResult.getVoiceId()
                            + "result = "+audioRecognizeResult.getText()+"startTime ="+audioRecognizeResult.getStartTime() +"endTime = " + audioRecognizeResult.getEndTime());
                    AAILogger.info(TAG, "语音流segment success..   ResultJson =" + audioRecognizeResult.getResultJson());
                    // A segment's final text replaces the partial slice text under the same seq.
                    // Example: slice 0 "今天", segment 0 "今天天气", slice 1 "好" gives "今天天气\r\n好\r\n".
                    segmentResults.put(String.valueOf(seq), audioRecognizeResult.getText());
                    String msg = joinResults(segmentResults);
                    AAILogger.info(TAG, "语音流segment msg="+msg);
                    showMessage(msg);
                }

                @Override
                public void onSuccess(AudioRecognizeRequest audioRecognizeRequest, String result) {
                    AAILogger.info(TAG, "识别结束, onSuccess..");
                    AAILogger.info(TAG, "识别结束, result = "+result);
                }

                @Override
                public void onFailure(AudioRecognizeRequest audioRecognizeRequest, final ClientException clientException,
                                      final ServerException serverException, String response) {
                    if(response != null ){
                        AAILogger.info(TAG, "onFailure" + " response.. :"+response);
                    }
                    if(clientException != null){
                        AAILogger.info(TAG, "onFailure..:"+ clientException);
                    }
                    if(serverException != null) {
                        AAILogger.info(TAG, "onFailure..:"+serverException);
                    }
                    // The posted runnable only logs the client exception; the callback is not told
                    // about the failure.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(clientException!= null){
                                AAILogger.info(TAG, "识别状态："+String.valueOf("失败" + ",  " + String.valueOf(clientException)));
                            }

                        }
                    });
                }
            };

            stateListener = new AudioRecognizeStateListener() {
                // These fields live in the one listener object reused by every session, so each
                // onStartRecord resets the file fields and stream.
                String fileName = null;
                String filePath = null;
                DataOutputStream outputStream;
                ExecutorService executor;

                // The stream is closed before conversion so all written PCM bytes are in the file;
                // it runs on the executor after every queued write.
                private void finishRecording() {
                    WavCache.closeDataOutputStream(outputStream);
                    WavCache.makePCMFileToWAVFile(filePath, fileName);
                }

                @Override
                public void onStartRecord(AudioRecognizeRequest request) {
                    // Clears the callback's shown text for the new session.
                    showMessage("");
                    recording = true;
                    AAILogger.info(TAG, "onStartRecord..");
                    post(() -> notifyStartRecord(request));

                    if (saveAudio) {
                        // One single-thread executor is created on first use and reused for later
                        // sessions, so writes keep the order the buffers arrived in.
                        if (executor == null)
                            executor = Executors.newSingleThreadExecutor();
                        filePath = CommonConfig.getTmpPath();
                        fileName = "raw.pcm";
                        File file = new File(CommonConfig.getTmpPath() + fileName);
                        // Removes the previous session's raw.pcm before a new output stream is
                        // opened on that name.
                        if (file.exists()) {
                            file.delete();
                        }
                        outputStream = WavCache.creatPmcFileByPath(filePath, fileName);
                    }
                }

                @Override
                public void onVoiceVolume(AudioRecognizeRequest audioRecognizeRequest, final int volume) {
                    AAILogger.info(TAG, "onVoiceVolume..");
                }

                @Override
                public void onNextAudioData(final short[] buffer, final int size) {
                    if(callback!= null){
                        callback.onNextAudioData(buffer,size);
                    }

                    if (saveAudio) {
                        // The write runs later on the executor using the same buffer reference
                        // that was passed in.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                WavCache.savePcmData(outputStream, buffer, size);
                            }
                        });
                    }

                }

                // The silence timeout needs no handling here; the session end still arrives
                // through onStopRecord.
                @Override
                public void onSilentDetectTimeOut() {
                }

                @Override
                public void onStopRecord(AudioRecognizeRequest audioRecognizeRequest) {
                    AAILogger.info(TAG, "onStopRecord..");
                    recording = false;
                    post(() -> notifyStopRecord(audioRecognizeRequest));

                    if (saveAudio) {
                        // Queued behind all pending PCM writes, so the WAV is built from the
                        // complete recording.
                        executor.execute(() -> finishRecording());
                    }
                }
            };

            if (client == null) {
                client = new AAIClient(BaseApplication.getInstance(), appId, projectId, secretId, new LocalCredentialProvider(secretKey));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopClient() {
        if (client != null) {
            client.stopAudioRecognize();
        }
    }

    private void cancelClient() {
        if (client != null) {
            client.cancelAudioRecognize();
        }
    }

    /**
     * Same call as startRecognizeWithConfig; the two differ only in the configuration their
     * callers pass.
     */
    private void startDefaultRecognition( AudioRecognizeRequest  request,AudioRecognizeConfiguration configuration) {
        client.startAudioRecognize(request, resultListener, stateListener, configuration);
    }

    private void startRecognizeWithConfig(AudioRecognizeRequest request,AudioRecognizeConfiguration configuration){
        client.startAudioRecognize(request, resultListener, stateListener, configuration);
    }

    /**
     * Appends each value in map order followed by "\r\n"; an empty map yields "". Example:
     * {"0":"你好","1":"世界"} gives "你好\r\n世界\r\n".
     */
    private String joinResults(Map<String, String> msg){
        StringBuffer sb = new StringBuffer();
        Set<Map.Entry<String, String>> entries = msg.entrySet();
        Iterator<Map.Entry<String, String>> iterator = entries.iterator();
        while (iterator.hasNext()){
            Map.Entry<String, String> stringStringEntry = iterator.next();
            sb.append(stringStringEntry.getValue() + "\r\n");
        }
        return sb.toString();
    }

    /**
     * Drops the message when no callback is registered.
     */
    private void notifyMessage(String msg){
        if(callback != null ){
            callback.onMessage(msg);
        }
    }

    private void notifyStartRecord(AudioRecognizeRequest audioRecognizeRequest){
        if(callback != null ){
            callback.onStartRecord(audioRecognizeRequest);
        }
    }

    private void notifyStopRecord(AudioRecognizeRequest audioRecognizeRequest){
        if(callback != null ){
            callback.onStopRecord(audioRecognizeRequest);
        }
    }

    /**
     * Logs locally at once, then defers the callback through post.
     */
    private void showMessage(String msg) {
        Log.i(TAG, msg);
        post(() -> notifyMessage(msg));
    }




    /**
     * The first check skips locking once the instance exists; the second, under the class lock,
     * stops two threads from both creating one.
     */
    public static RecordTranslateManager getInstance() {
        if (instance == null) {
            synchronized (RecordTranslateManager.class) {
                if (instance == null) {
                    instance = new RecordTranslateManager();
                }
            }
        }
        return instance;
    }

    public void startRecognizeWithSilence(Boolean silence,int silenceTime) {
        // Clears old text first so the new session's seq numbers do not join earlier results.
        segmentResults.clear();
        if (client != null) {
            // Cancels any running task before starting; the returned flag is only logged.
            boolean taskExist = client.cancelAudioRecognize();
            AAILogger.info(TAG, "taskExist=" + taskExist);
        }
        // Filters for dirty words, modal particles and punctuation are off (0); number conversion,
        // VAD and word info are on (1).
        AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(new PcmAudioDataSource(saveAudio))
                .setEngineModelType("16k_zh")
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .setWordInfo(1)
                .build();

        // silence turns silent detection on or off; silenceTime is the audio-flow silence timeout
        // handed to the builder.
        AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder()
                .sliceTime(40)
                .setSilentDetectTimeOut(silence)
                .audioFlowSilenceTimeOut(silenceTime)
                .minVolumeCallbackTime(80)
                .build();
        // Started on a new thread so the caller does not wait on the client's start call.
        new Thread(() -> startRecognizeWithConfig(request,configuration)).start();
    }

    /**
     * Same request as startRecognizeWithSilence, but silent detection is off, the flow silence
     * timeout is fixed at 5000 and no sliceTime is set.
     */
    public void startRecognition() {
        segmentResults.clear();
        if (client != null) {
            boolean taskExist = client.cancelAudioRecognize();
            AAILogger.info(TAG, "taskExist=" + taskExist);
        }

        AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                .pcmAudioDataSource(new PcmAudioDataSource(saveAudio))
                .setEngineModelType("16k_zh")
                .setFilterDirty(0)
                .setFilterModal(0)
                .setFilterPunc(0)
                .setConvert_num_mode(1)
                .setNeedvad(1)
                .setWordInfo(1)
                .build();

        AudioRecognizeConfiguration configuration = new AudioRecognizeConfiguration.Builder()
                .setSilentDetectTimeOut(false)
                .audioFlowSilenceTimeOut(5000)
                .minVolumeCallbackTime(80)
                .build();
        new Thread(() -> startDefaultRecognition(request,configuration)).start();
    };

    public void stopRecognition(){
        AAILogger.info(TAG, "stop button is clicked..");
        // Stops on a new thread; the state listener's onStopRecord then clears recording and
        // finishes the saved file.
        new Thread(() -> stopClient()).start();
    };

    public void onToggleClicked() {
        AAILogger.info(TAG, "the start button has clicked..");
        // recording becomes true only when onStartRecord arrives, so a click before that starts a
        // fresh session again.
        if (recording) {
            // 正在录音，则停止录音
            stopRecognition();
        } else {
            // 如果正在识别中，则先取消
            // 开启录音
            startRecognition();
        }
    };

    public void onCancelClicked() {
        AAILogger.info(TAG, "cancel button is clicked..");
        // Cancel runs on a new thread; startRecognition also cancels by itself before starting.
        new Thread(() -> cancelClient()).start();
    };

    /**
     * Only one callback is kept; setting another redirects later notifications, and null silences
     * them.
     */
    public void setCallback(RecordTranslateInterface callback) {
        this.callback = callback;
    }
}
