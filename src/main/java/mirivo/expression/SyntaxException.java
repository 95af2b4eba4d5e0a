package mirivo.expression;

/**
 * Checked exception, so callers must catch or declare it.
 */
public class SyntaxException extends Exception {
    /**
     * Constructs a <code>SyntaxException</code> with no detail message.
     */
    public SyntaxException() {
    }

    /**
     * Constructs a <code>SyntaxException</code> with the specified
     * detail message.
     *
     * @param s the detail message.
     */
    public SyntaxException(String s) {
        super(s);
    }
}
