/*
 * Caches conference and person (uconf) status records by number and merges lookups for the same
 * number into one server request. A cache hit calls its callback at once, inside the lookup call.
 * A miss queues the callback and, if it is the first for that number, queues a request on the
 * session with this object as both response and error handler. handleResponse stores the record
 * and drains the waiting callbacks; handleError discards them. Each queue's own monitor guards
 * that queue.
 */
package gui.session;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import kom.AsyncHandler;
import kom.Connection;
import kom.ErrorHandler;
import kom.ResponseHandler;
import kom.ServerException;
import kom.async.AsynchronousMessage;
import kom.req.GetConfStat;
import kom.req.GetUconfStat;
import kom.req.Request;
import kom.response.Conference;
import kom.response.Response;
import kom.response.Uconference;

public class ConferenceCache
    implements AsyncHandler, ErrorHandler, ResponseHandler
//---------------------------------------------------------------------------
{
    private Session session;
    /**
     * Records keyed by Integer number; nothing here removes an entry, so a cached record is reused
     * for the life of this object.
     */
    private Hashtable confCache, uconfCache;
    /**
     * Callbacks waiting on a sent request, as one Vector per number; a key is present while that
     * number's request has been sent and not yet answered.
     */
    private Hashtable confCallbackQueue, uconfCallbackQueue;

    //
    //  ConferenceCache Constructor
    //

    public ConferenceCache(Session pSession)
    //--------------------------------------
    {
        session = pSession;
        confCache = new Hashtable();
        uconfCache = new Hashtable();
        confCallbackQueue = new Hashtable();
        uconfCallbackQueue = new Hashtable();
    }


    /** Register as handler for asynchronous messages */
    public void addAsAsyncHandler(Connection connection) {
        connection.addAsyncHandler(AsynchronousMessage.TYPE_NEW_PRESENTATION, this);
        connection.addAsyncHandler(AsynchronousMessage.TYPE_NEW_NAME, this);
    }

    //
    //  getConfStat, getUconfStat -- check cache and send request
    //

    public void getConfStat(int confNo, ConferenceCallback cb)
    //-----------------------------------------------------------
    //
    //  Get conference status, either from cache (if it's there) or
    //  from the server.  Send a callback function, which will be
    //  called with the results
    //
    {
        // Holding the queue lock across the cache check and the enqueue means a callback either
        // joins the Vector before handleResponse removes it, and so is drained, or finds the
        // record already cached; a hit runs its callback while this lock is held.
        synchronized (confCallbackQueue) {

            Integer n =  new Integer(confNo);
            // Example: two calls for conference 7 before any reply; the first creates the Vector
            // and sends one GetConfStat, the second only joins it, and both callbacks run when the
            // single reply arrives.
            if (confCache.containsKey(n))
                dispatchConfCallback(n, cb);
            else if (confCallbackQueue.containsKey(n)) {
                ((Vector) confCallbackQueue.get(n)).addElement(cb);
            } else {
                Vector v = new Vector();
                v.addElement(cb);
                confCallbackQueue.put(n, v);
                // Passing this object as both handlers routes the reply to handleResponse and a
                // failure to handleError.
                session.addToRequestQueue(new GetConfStat(confNo), this, this);
            }
        }
    }

    /**
     * Same protocol as getConfStat, with its own cache, queue, lock and a GetUconfStat request.
     */
    public void getUconfStat(int confNo, ConferenceCallback cb)
    //-----------------------------------------------------------
    {
        synchronized (uconfCallbackQueue) {

            Integer n =  new Integer(confNo);
            if (uconfCache.containsKey(n))
                dispatchUconfCallback(n, cb);
            else if (uconfCallbackQueue.containsKey(n)){
                ((Vector) uconfCallbackQueue.get(n)).addElement(cb);
            } else {
                Vector v = new Vector();
                v.addElement(cb);
                uconfCallbackQueue.put(n, v);
                session.addToRequestQueue(new GetUconfStat(confNo), this, this);
            }
        }
    }

    //
    //  handleMessage -- asynchronous messages are currently ignored
    //

    public void handleMessage(AsynchronousMessage a)
    //----------------------------------------------
    {
    }

    //
    //  Handle responses to get-conf-stat and get-uconf-stat requests
    //

    public void handleResponse(Response r, Request req)
    //--------------------------------------------------
    {
        //
        //  Get-Conf-Stat
        //

        if (r.getType() == Response.TYPE_CONFERENCE) {

            Conference c = (Conference) r;
            // The key comes from the request, not the response, and the cast requires that every
            // conference response here answers a GetConfStat.
            Integer n = new Integer(((GetConfStat) req).confNo);
            confCache.put(n, c);

            //
            //  Take the waiting callbacks out of the queue, then dispatch them
            //

            Vector v = null;
            // The Vector is removed under the lock but its callbacks run after release, so a
            // callback may start another lookup; a later lookup for this number finds the cache.
            synchronized(confCallbackQueue) {

                if (confCallbackQueue.containsKey(n)) {
                    v = (Vector) confCallbackQueue.get(n);
                    confCallbackQueue.remove(n);
                }
            }
            if (v != null) {

                Enumeration e = v.elements();
                while (e.hasMoreElements())
                    dispatchConfCallback(n, (ConferenceCallback) e.nextElement());
            }
        }

        //
        //  Get-Uconf-Stat
        //

        else if (r.getType() == Response.TYPE_UCONFERENCE) {

            Uconference u = (Uconference) r;
            Integer n = new Integer(((GetUconfStat) req).confNo);
            uconfCache.put(n, u);

            //
            //  Take the waiting callbacks out of the queue, then dispatch them
            //

            Vector v = null;
            synchronized (uconfCallbackQueue) {

                if (uconfCallbackQueue.containsKey(n)) {
                    v = (Vector) uconfCallbackQueue.get(n);
                    uconfCallbackQueue.remove(n);
                }
            }
            if (v != null) {

                Enumeration e = v.elements();
                while (e.hasMoreElements())
                    dispatchUconfCallback(n, (ConferenceCallback) e.nextElement());
            }
        }
    }

    //
    //  handleError -- drop the number's queue entry, so a later lookup asks
    //  the server again.  The waiting callbacks get no result.
    //

    public void handleError(ServerException e, Request r)
    //---------------------------------------------------
    {
        if (r instanceof GetConfStat)
            synchronized (confCallbackQueue) {
                confCallbackQueue.remove(new Integer(((GetConfStat) r).confNo));
            }
        else if (r instanceof GetUconfStat)
            synchronized (uconfCallbackQueue) {
                uconfCallbackQueue.remove(new Integer(((GetUconfStat) r).confNo));
            }
    }

    //
    //  dispatchConfCallback / dispatchUconfCallback
    //
    //  call handler
    //

    private void dispatchConfCallback(Integer n, ConferenceCallback cb) {
        // Passes the cached record for n; both callers reach this only after that record has been
        // stored.
        cb.conferenceResult(n.intValue(), (Conference) confCache.get(n));
    }

    private void dispatchUconfCallback(Integer n, ConferenceCallback cb) {
        cb.uconferenceResult(n.intValue(), (Uconference) uconfCache.get(n));
    }
}
