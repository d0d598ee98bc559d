/*
 * Requests a conference's UConference status with request 78 and parses the reply into that type.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets UConference information.
*/

public class GetUconfStat extends Request {
  public int confNo;

  public GetUconfStat(int confNo) {
    this.confNo = confNo;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // For example, confNo 7 with id 3 sends "3 78 7" and a newline.
    this.connection.sendString(id + " 78 " + confNo + "\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return this.connection.parseObject(Response.TYPE_UCONFERENCE);
  }
}
