/*
 * Callback receiving a parsed response together with the request it answers.
 */
package kom;

import kom.req.Request;
import kom.response.Response;

public interface ResponseHandler {
    void handleResponse(Response r, Request req);
}
