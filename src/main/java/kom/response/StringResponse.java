/*
 * Wraps one string read from the connection: parse fills the response field through
 * conn.parseString, and toString returns that field as it is.
 */
package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
 * The response object for strings.
 */
public class StringResponse extends Response {
  public String response;

  public StringResponse() {
    super(Response.TYPE_STRING);
  }

  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    response = conn.parseString();
    return this;
  }

  public String toString() {
    return response;
  }
}
