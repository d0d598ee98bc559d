/*
 * Fetches a text by number with request 25, sending a start and end character position.
 * parseResponse reads the reply as a string response.
 */
package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;
import kom.response.Response;

/**
* Request which gets a text.
*/

public class GetText extends Request {
  /**
  * The maximum size of the text that will be fetched from the server.
  */
  public static final int MAX_TEXT_SIZE = Integer.MAX_VALUE;
  
  int textNumber;
  int startChar = 0;
  /**
   * With this default, new GetText(5) sends "ID 25 5 0 2147483647", so the end sets no real
   * cutoff.
   */
  int endChar   = GetText.MAX_TEXT_SIZE;

  public GetText (int textNumber) {
    this.textNumber = textNumber;
  }

  public GetText (int textNumber, int startChar, int endChar) {
    this.textNumber = textNumber;
    this.startChar  = startChar;
    this.endChar    = endChar;
  }

  public void sendRequest(Connection connection) throws IOException {
    register(connection);
    this.connection.sendString( id + " 25 " +
                            textNumber + " " + this.startChar + " " + this.endChar + "\n");
  }

  public Response parseResponse() throws IOException, ProtocolException {
    return connection.parseObject(Response.TYPE_STRING);
  }
}
