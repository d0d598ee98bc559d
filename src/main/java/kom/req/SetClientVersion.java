/*
 * Reports the client's name and version to the server with request 69, each sent as a
 * length-prefixed "nH" string.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;

/**
* Request which sets the client version.
*/

public class SetClientVersion extends Request {
  String clientName;
  String clientVersion;

  public SetClientVersion(String clientName, String clientVersion) {
    this.clientName    = clientName;
    this.clientVersion = clientVersion;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // A null name or version throws NullPointerException at length().
    connection.sendString(
      id + " 69 " + clientName.length() + "H" + clientName + " " +
      clientVersion.length() + "H" + clientVersion + "\n");
  }

}
