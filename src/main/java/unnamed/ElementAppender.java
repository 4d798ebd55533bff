package unnamed;

import java.io.IOException;

/**
 * Appends an element using the transform if one is given, otherwise as a
 * char sequence, a char or its string form.
 */
public class ElementAppender {
    public static <T> void appendElement(Appendable appendable, T element, ValueTransform<? super T, ? extends CharSequence> transform) throws IOException {
        NullChecks.checkNotNullParameter(appendable, "<this>");
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element goes through append(CharSequence), which by the Appendable contract
            // writes the four characters "null".
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            // Characters use append(char), so no string is built for them.
            appendable.append(((Character) element).charValue());
        } else {
            appendable.append(String.valueOf(element));
        }
    }
}
