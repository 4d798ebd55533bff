package unnamed;

/**
 * Masks the personal part of log lines before they leave the app.
 */
public class LogMasker {
    public static volatile boolean enabled = true;

    /**
     * Every letter and digit becomes '*', so no value stays readable; the shape of the text stays.
     */
    public static String mask(String text) {
        return text.replaceAll("[\\p{L}\\p{N}]", "*");
    }
}
