package app.config;

import app.common.Mapping;

    public final class TranslationHolder {
        public TranslationHolder() {
        }

        public static final TranslationHolder INSTANCE = new TranslationHolder();

        /**
         * Null until it is assigned; readers must handle the unset case.
         */
        public static Mapping<String, String> translations;

   }
