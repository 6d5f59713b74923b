/* Stand-in for the Tencent AAI speech recognition SDK (not served here): no network, recognition reports it is unavailable. */
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

/** The settings of one recognition; only held. */
public class AudioRecognizeRequest {
    private final PcmAudioDataSource dataSource;
    private final String engineModelType;

    private AudioRecognizeRequest(Builder builder) {
        this.dataSource = builder.dataSource;
        this.engineModelType = builder.engineModelType;
    }

    public static class Builder {
        private PcmAudioDataSource dataSource;
        private String engineModelType;

        public Builder pcmAudioDataSource(PcmAudioDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public Builder setEngineModelType(String engineModelType) {
            this.engineModelType = engineModelType;
            return this;
        }

        /**
         * This and the other filter, number and word-info setters below are ignored here, while
         * the Tencent SDK sends these values with the recognition request.
         */
        public Builder setFilterDirty(int value) {
            return this;
        }

        public Builder setFilterModal(int value) {
            return this;
        }

        public Builder setFilterPunc(int value) {
            return this;
        }

        public Builder setConvert_num_mode(int value) {
            return this;
        }

        public Builder setNeedvad(int value) {
            return this;
        }

        public Builder setWordInfo(int value) {
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(this);
        }
    }
}
