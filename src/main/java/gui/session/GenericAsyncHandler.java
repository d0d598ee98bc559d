/*
 * Prints SendMessage notices to the terminal once the names they need are known. A message to
 * number 0 prints at once as an alarm; otherwise a SendMessageHandler gathers person status
 * records through the session's ConferenceCache, for the sender and, unless the recipient is the
 * logged-in person, for the recipient. Once the records it needs have arrived, the handler prints
 * through sendMessageString. If a lookup fails the cache never calls back, so that message is not
 * printed.
 */
package gui.session;

import kom.AsyncHandler;
import kom.async.AsynchronousMessage;
import kom.async.SendMessage;
import kom.response.Conference;
import kom.response.Uconference;

import lang.BaseLanguage;
import lang.Language;

import terminal.VT320;

public class GenericAsyncHandler
    implements AsyncHandler
//---------------------------------------------------------------------------
{
    private Session session;
    private VT320 emulation;

    //
    //  GenericAsyncHandler Constructor
    //

    public GenericAsyncHandler(Session pSession, VT320 pEmulation)
    //--------------------------------------
    {
        session = pSession;
        emulation = pEmulation;
    }

    //
    //  handleMessage -- print incoming messages, after looking up the
    //  names of sender and recipient
    //

    public void handleMessage(AsynchronousMessage a)
    //------------------------------------------------
    {
        // Only SendMessage is handled; other messages are ignored.
        if (a.getType() == AsynchronousMessage.TYPE_SEND_MESSAGE) {
            SendMessage s = (SendMessage) a;

            if (s.recipient == 0)
                sendMessageString(s, null, null);

            else {
                int pn = session.getUserInfo().personNumber;

                // A personal message needs only the sender's name, so only that record is
                // requested.
                if (s.recipient == pn) {
                    SendMessageHandler cb =
                        new SendMessageHandler(s, true);
                    session.getConfCache().getUconfStat(s.sender, cb);
                } else {
                    SendMessageHandler cb =
                        new SendMessageHandler(s, false);
                    // Both lookups share one handler, which prints after the second record
                    // arrives, whichever order they come in; a cache hit runs that callback
                    // synchronously inside this call.
                    session.getConfCache().getUconfStat(s.recipient, cb);
                    session.getConfCache().getUconfStat(s.sender, cb);
                }
            }
        }
    }

    //
    //  sendMessageString
    //
    //

    public void sendMessageString(SendMessage s,
                                  Uconference recipient,
                                  Uconference sender)
    //----------------------------------
    {
        int pn = session.getUserInfo().personNumber;
        String text = "+++++++++++++++++++\r\n";

        // Each branch reads only the records it uses: a personal message needs sender, a group
        // message needs both recipient and sender, an alarm neither.
        if (s.recipient == 0)
            text += Language.__(BaseLanguage.ASYNC_ALARM_MESSAGE) + "\r\n";
        else if (s.recipient == pn)
            text += Language.__(BaseLanguage.ASYNC_PERSONAL_MESSAGE) + " " + sender.name + "\r\n";
        else
            text += Language.__(BaseLanguage.ASYNC_GROUP_MESSAGE) + " " + recipient.name + "\r\n" +
                    Language.__(BaseLanguage.ASYNC_GROUP_FROM) + " " + sender.name + "\r\n";

        text += "\r\n" +
                s.message + "\r\n" +
                "-------------------\r\n";

        emulation.putString(text);
    }

    private class SendMessageHandler
        implements ConferenceCallback
    //-----------------------------------------------
    {
        SendMessage message;
        Uconference recipient, sender;
        /**
         * True for a personal message, where only sender must arrive before printing.
         */
        boolean ignoreRecipient = false;

        public SendMessageHandler(SendMessage s, boolean pIgnoreRecipient) {
            message = s;
            ignoreRecipient = pIgnoreRecipient;
        }

        public void conferenceResult(int confNo, Conference conf) {
        }

        public void uconferenceResult(int confNo, Uconference conf)
        //---------------------------------------------------------
        {
            if (confNo == message.recipient)
                recipient = conf;
            if (confNo == message.sender)
                sender = conf;

            // Example: a group message from 5 to 12; the result for 12 fills recipient only and
            // nothing prints, then the result for 5 fills sender and the message prints.
            if ((ignoreRecipient && sender != null) ||
                (!ignoreRecipient && recipient != null && sender != null))
                sendMessageString(message, recipient, sender);

        }
    }
}
