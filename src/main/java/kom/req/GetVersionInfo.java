/*
 * Asks for server version information with request 75, which takes no arguments, and parses the
 * reply as a version-info response.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets the version information for the server.
*/

public class GetVersionInfo extends Request {
  public GetVersionInfo() {
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // Relies on the connection field that register set on the line above.
    this.connection.sendString(id + " 75\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return this.connection.parseObject(Response.TYPE_VERSION_INFO);
  }
}
