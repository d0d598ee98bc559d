package kom.req;

import java.io.IOException;

import kom.Connection;

/**
* Request which sets the time format of the connection.
*/

public class SetConnectionTimeFormat extends Request {
  boolean useUTC;

  public SetConnectionTimeFormat(boolean useUTC) {
    this.useUTC = useUTC;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // Example: useUTC true with id 8 sends "8 120 1".
    connection.sendString(
      id + " 120 " + getBoolean(useUTC) + "\n");
  }

}
