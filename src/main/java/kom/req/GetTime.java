/*
 * Asks the server for its current time with request 35, which takes no arguments, and reads the
 * reply as a time response.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets the server time.
*/

public class GetTime extends Request {
  public GetTime() {
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    this.connection.sendString(id + " 35\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return connection.parseObject(Response.TYPE_KOM_TIME);
  }
}
