/*
 * Sends request 91 to ask the server for a conference's status, then reads the reply from the same
 * connection as a Conference response.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets information about a conference.
*/

public class GetConfStat extends Request {
  public int confNo;

  public GetConfStat(int confNo) {
    this.confNo = confNo;
  }

  public void sendRequest(Connection connection) throws IOException {
    // register must come first: it sets this.connection and id, which the next line uses.
    register(connection);
    this.connection.sendString(id + " 91 " + confNo + "\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return this.connection.parseObject(Response.TYPE_CONFERENCE);
  }
}
