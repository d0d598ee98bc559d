package kom.async;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* AsynchronousMessage which stores a message from the server.
*/

public class SendMessage extends AsynchronousMessage {
  /** The number of the conference/person to send the message to. */
  public int recipient;
  /** Who sent the message. */
  public int sender;
  /** The text of the message. */
  public String message;

  /**
  * Creates an uninitialized SendMessage object.
  * Use parse() to initialize.
  */
  public SendMessage() {
    // Fixes the type so that create() and getType() agree.
    super(TYPE_SEND_MESSAGE);
  }

  public AsynchronousMessage parse(Connection connection)
                                          throws IOException, ProtocolException {
    // Read order must match the wire: recipient, sender, then the message string. Returning this
    // lets create(type).parse(c) chain.
    recipient = connection.parseInt();
    sender    = connection.parseInt();
    message   = connection.parseString();
    return this;
  }
}
