package unnamed;

import java.util.Locale;

/**
 * User-facing texts looked up by key.
 */
public interface StringResources {
    String getString(String key);

    String getActionString(String key);

    /**
     * The bundle of the device language, or null for a language that has none.
     */
    static StringResources forLocale(Locale locale) {
        switch (locale.getLanguage()) {
            case "es":
                return SpanishResources.getInstance();
            case "cs":
                return CzechResources.getInstance();
            case "nb":
            case "no":
                return NorwegianResources.getInstance();
            default:
                return null;
        }
    }
}
