/*
 * Replaces each match of one reused Matcher in the input with a fixed replacement. The Matcher is
 * locked because reset changes its state.
 */
package unnamed;

import java.util.regex.Matcher;

public class RegexReplacer {
    public Matcher matcher;
    public String replacement;

    public String replace(String input) {
        synchronized(matcher) {
            return this.matcher.reset(input).replaceAll(this.replacement);
        }
    }
}
