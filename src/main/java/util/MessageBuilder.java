/*
 * Joins a text with any value by string concatenation; a null value reads "null".
 */
package util;

/** Builds the messages of DataBinderMapperImpl's exceptions. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
