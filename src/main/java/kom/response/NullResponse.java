package kom.response;

import java.io.IOException;

import kom.Connection;

/**
 * The response object for nil objects.
 * It will consume no bytes from the connection when parsed.
 */
public class NullResponse extends Response {

  public NullResponse() {
    super(Response.TYPE_NULL);
  }

  /**
   * Reads nothing, so parsing an unknown type never advances the connection.
   */
  public Response parse(Connection connection, boolean shortForm) throws IOException {
    return this;
  }

  public String toString() {
    return "<NullResponse>";
  }
}
