/*
 * Requests one text's status with request 90 and parses the answer as a text-stat response from
 * the connection it registered on.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets the status of a text.
*/

public class GetTextStat extends Request {
  public int textNumber;

  public GetTextStat(int textNumber) {
    this.textNumber = textNumber;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    this.connection.sendString(id + " 90 " + textNumber + "\n");
  }

  /**
   * Valid only after sendRequest, because connection stays null until register runs.
   */
  public Response parseResponse() throws IOException, ProtocolException {
    return this.connection.parseObject(Response.TYPE_TEXT_STAT);
  }
}
