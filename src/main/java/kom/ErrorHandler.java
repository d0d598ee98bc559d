/*
 * Callback receiving a server error together with the request it belongs to.
 */
package kom;

import kom.req.Request;

public interface ErrorHandler {
    void handleError(ServerException e, Request r);
}
