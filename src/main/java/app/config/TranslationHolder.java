/*
 * Exposes a static string-to-string translation map, which stays null until some code assigns it.
 */
package app.config;

import java.util.Map;

    public final class TranslationHolder {
        public TranslationHolder() {
        }

        public static final TranslationHolder INSTANCE = new TranslationHolder();

        public static Map<String, String> translations;

   }
