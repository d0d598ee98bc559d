package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* ConfZInfo contains information about confference.
*/

public class ConfZInfo extends Response {
  public String name;
  public ConfType type;
  public int confNo;

  /**
  * Creates an uninitialized ConfZInfo object.
  * Use parse() to initialize.
  */
  public ConfZInfo() {
    super(Response.TYPE_CONF_Z_INFO);
  }

  /**
  * Parses this ConfZInfo from the Connection.
  * @param connection the connection to parse the ConfZInfo from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed ConfZInfo.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    this.name   = connection.parseString();
    // Read with parseOldObject, not with parseObject as Conference does. The order name, type,
    // number follows the wire.
    this.type   = (ConfType)connection.parseOldObject(Response.TYPE_CONF_TYPE);
    this.confNo = connection.parseInt();
    return this;
  }

  /**
  * Returns a String representation on the form <ConfZInfo CONF_NO: name>
  */
  public String toString() {
    // Example: conference 6 named "Test" gives "<ConfZInfo 6: Test>".
    return "<ConfZInfo " + this.confNo + ": " + this.name + ">";
  }
}
