/*
 * Contract for objects that parse a response and return a ResponseParser.
 */
package kom.response;

import java.io.IOException;

public interface ResponseParser {
  public ResponseParser parseResponse() throws IOException;
}
