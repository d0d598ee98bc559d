/*
 * Parses a conference summary of name, conference type, highest local number and nice value, read
 * in that order, with the type handed to the ConfType parser.
 */
package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

public class Uconference extends Response {
  public String name;
  public ConfType type;
  public int highestLocalNo;
  public int nice;

  public Uconference() {
    super(Response.TYPE_UCONFERENCE);
  }

  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    name = conn.parseString();
    type = (ConfType)conn.parseObject(Response.TYPE_CONF_TYPE);
    highestLocalNo = conn.parseInt();
    nice = conn.parseInt();

    return this;
  }
}
