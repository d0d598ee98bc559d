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
    // 9 is the type that AuxItem and Conference cast to KOMTime.
    return connection.parseObject(9);
  }
}
