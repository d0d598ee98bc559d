/*
 * Receives a conference or person status lookup result with its number.
 */
package gui.session;

import kom.response.Conference;
import kom.response.Uconference;

public interface ConferenceCallback {
    public void conferenceResult(int confNo, Conference c);
    public void uconferenceResult(int confNo, Uconference c);
}
