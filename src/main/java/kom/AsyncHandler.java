/*
 * Callback that Connection runs with each parsed asynchronous message it was registered for.
 */
package kom;

import kom.async.AsynchronousMessage;

public interface AsyncHandler {
    void handleMessage(AsynchronousMessage message);
}
