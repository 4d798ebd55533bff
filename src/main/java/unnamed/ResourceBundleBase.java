package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts of one language: messages in strings, action labels in actionStrings. A key a bundle
 * lacks reads as the key itself.
 */
public abstract class ResourceBundleBase {
    public Map<String, String> strings = new HashMap<>();
    public Map<String, String> actionStrings = new HashMap<>();

    public String getString(String key) {
        return strings.getOrDefault(key, key);
    }

    public String getActionString(String key) {
        return actionStrings.getOrDefault(key, key);
    }
}
