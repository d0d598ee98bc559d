/*
 * Checked exception for received data that does not fit the expected message syntax.
 */
package kom;

public class ProtocolException extends Exception {
    public ProtocolException() {
        super();
    }

    public ProtocolException(String msg) {
        super(msg);
    }
}
