package kom.async;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* AsynchronousMessage stores an asynchronous (unsolicitated) message sent from
* the server.
*/

public abstract class AsynchronousMessage {
  /** Denotes new text (old form). */
  public final static int TYPE_NEW_TEXT_OLD = 0;
  /** Denotes that someone went off. */
  public final static int TYPE_I_AM_OFF = 1;
  /** Denotes that someone came alive (obsolete form). */
  public final static int TYPE_I_AM_ON_OBSOLETE = 2;
  /** Denotes that someone changed name. */
  public final static int TYPE_NEW_NAME = 5;
  /** Denotes that someone came alive. */
  public final static int TYPE_I_AM_ON = 6;
  /** Denotes a database sync. */
  public final static int TYPE_SYNC_DB = 7;
  /** Denotes that someone left a conf.  */
  public final static int TYPE_LEAVE_CONF = 8;
  /** Denotes that someone logged in. */
  public final static int TYPE_LOGIN = 9;
  /** Denotes a broadcast message. */
  public final static int TYPE_BROADCAST = 10;
  /** Denotes that a connection was rejected. */
  public final static int TYPE_REJECTED_CONNECTION = 11;
  /** Received when someone sends a message to you. */
  public final static int TYPE_SEND_MESSAGE = 12;
  /** Received when someone logs out.  */
  public final static int TYPE_LOGOUT = 13;
  /** Denotes that a text has been deleted. */
  public final static int TYPE_DELETED_TEXT = 14;
  /** Denotes that new text has been created. */
  public final static int TYPE_NEW_TEXT = 15;
  /** Denotes that a recipient was added to a text. */
  public final static int TYPE_NEW_RECIPIENT = 16;
  /** Denotes that a recipient was removed from a text. */
  public final static int TYPE_SUB_RECIPIENT = 17;
  /** Denotes that membership has been added. */
  public final static int TYPE_NEW_MEMBERSHIP = 18;
  /** Denotes that user-area has changed. */
  public final static int TYPE_NEW_USER_AREA = 19;
  /** Denotes that presentation for conference has been changed. */
  public final static int TYPE_NEW_PRESENTATION = 20;
  /** Denotes that message of the day for conference has been changed. */
  public final static int TYPE_NEW_MOTD = 21;
  /** Denotes that aux-item for text has been changed. */
  public final static int TYPE_NEW_TEXT_AUX_CHANGED = 22;

  /**
   * Starts at -1, but the only constructor always overwrites it with the value the subclass
   * passes.
   */
  private int type = -1;

  /**
   * Subclasses pass their own TYPE_ constant, so getType() identifies the message without
   * instanceof.
   */
  protected AsynchronousMessage(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }

  /**
  * Parses the rest of the message from the Connection.
  * @param connection the Connection to parse from.
  * @return the parsed asynchonous message.
  */
  abstract public AsynchronousMessage parse(Connection connection)
                                         throws IOException, ProtocolException;

  /**
  * Create a new AsynchronousMessage for the given type.
  * @param type the type of AsynchronousMessage to create.
  * @return the newly created AsynchronousMessage, or null for unsupported types.
  */
  public static AsynchronousMessage create(int type) {
    // Only TYPE_SEND_MESSAGE is built here. Every other type, including the other listed
    // constants, yields null, so callers must check the result before calling parse(). Each call
    // returns a fresh instance.
    switch (type) {
      case TYPE_SEND_MESSAGE: return new SendMessage();
      default: return null;
    }
  }
}
