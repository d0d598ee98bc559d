package kom.req;

import java.io.IOException;

import kom.Connection;

/**
* Request which tells the server what kind of asynchronous messages
* you want to receive.
*/

public class AcceptAsync extends Request {
  /**
   * Held by reference, so changes to the caller's array before sending are sent.
   */
  int[] asyncMessages;

  public AcceptAsync(int[] asyncMessages) {
    this.asyncMessages = asyncMessages;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    // Example: id 5 with {12} sends "5 80 1 { 12 }".
    connection.sendString(
      id + " 80 " + getIntArray(asyncMessages) + "\n");
  }
}
