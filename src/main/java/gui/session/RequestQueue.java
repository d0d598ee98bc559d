/*
 * Keeps requests in first-in, first-out order behind synchronized methods, so several threads can
 * push while a consumer pops them one at a time.
 */
package gui.session;

import java.util.Vector;

import kom.ErrorHandler;
import kom.ResponseHandler;
import kom.req.Request;

public class RequestQueue {

    private Vector queue;

    public RequestQueue() {
        queue = new Vector();
    }

    public synchronized boolean isEmpty() {
        return (queue.size() == 0);
    }

    public synchronized void push(Request request) {
        queue.addElement(request);
    }

    public synchronized void push(Request request,
                                  ResponseHandler responseHandler,
                                  ErrorHandler errorHandler) {
        // Handlers are set before the request becomes visible in the queue.
        request.setHandlers(responseHandler, errorHandler);

        queue.addElement(request);
    }
    

    public synchronized Request pop() {
        Request request = null;

        try {
            // On an empty queue firstElement throws; the catch swallows it, so pop returns null.
            request = (Request) queue.firstElement();
            queue.removeElementAt(0);
        } catch (Exception e) {
            // No elements in the vector
        }

        return request;
    }

}
