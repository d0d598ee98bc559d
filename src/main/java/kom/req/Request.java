package kom.req;

import java.io.IOException;

import kom.Connection;
import kom.ErrorHandler;
import kom.ProtocolException;
import kom.ResponseHandler;
import kom.ServerException;
import kom.response.NullResponse;
import kom.response.Response;

/**
* Request represents a request to the server.
*/

public abstract class Request {
  /**
   * One shared instance, returned by every request that does not override parseResponse().
   */
  public static final NullResponse nullResponse = new NullResponse();
  private ResponseHandler responseHandler;
  private ErrorHandler errorHandler;
  /**
  * The Connection this Request is registered on.
  * null when not registerd.
  */
  protected Connection connection;
  /**
   * Stays -1 until register() stores the id the Connection assigns.
   */
  protected int id = -1;

  /**
  * Sets response and error handler.
  */
  public void setHandlers(ResponseHandler responseHandler,
                          ErrorHandler errorHandler) {
    this.responseHandler = responseHandler;
    this.errorHandler    = errorHandler;
  }

  /**
  * Registers this Request with a Connection.
  */
  protected void register(Connection connection) {
    this.connection = connection;
    // connection must be set before registerRequest is called. Subclasses must call this before
    // using this.connection or id.
    this.id = this.connection.registerRequest(this);
  }

  /**
  * Checks if this Request has been registered.
  */
  public boolean checkIfRegistered() {
    // Only the sign of id is checked.
    return (id >= 0);
  }

  /**
  * Sends this request to the specified Connection.
  * @param connection the connection
  */
  public abstract void sendRequest(Connection connection) throws IOException;

  /**
  * Returns the response to this request.
  */
  public Response response() throws IOException, ServerException,
                                                         ProtocolException {
    // Uses the registered connection. Before register() it is null, and this throws
    // NullPointerException.
    return this.connection.waitAndDequeue(id);
  }

  /**
  * This method should be called when waitAndDequeue returns with a response
  * to this request.
  */
  public Response parseResponse() throws IOException, ProtocolException {
    return nullResponse;
  }

 /**
  * This method is called when a request has been completed successfully
  * and a response has been parsed.
  * @param parsedResponse the parsed response.
  */
  public void handleResponse(Response parsedResponse) {
    // With no handler set, the response is dropped silently.
    if(this.responseHandler != null) {
      responseHandler.handleResponse(parsedResponse, this);
    }
  }

  /**
  * This method is called when an error has occured while waiting for a Request.
  * @param error the error reported by the server.
  */
  public void handleError(ServerException error) {
    if(this.errorHandler != null) {
      errorHandler.handleError(error, this);
    }
  }

  /**
  * Returns Hollerith representation of the String.
  */
  static public String getHollerith(String string) {
    // Example: "abc" gives "3Habc". The count is String.length(), in UTF-16 chars, and a null
    // string throws NullPointerException.
    return string.length() + "H" + string;
  }

  /**
  * Returns a boolean represented as a string value (0 or 1)
  */
  static public String getBoolean(boolean bool) {
    // true gives "1" and false gives "0".
    return "" + (bool ? 1 : 0);
  }

  /**
  * Returns a int[] represented as a string value ( 3 { 1 2 3 } )
  */
  static public String getIntArray(int[] integerArray) {
    // Example: {1, 2, 3} gives "3 { 1 2 3 }", and an empty array gives "0 { }".
    String stringArray = integerArray.length + " { ";
    for(int i = 0; i < integerArray.length; i++) {
      stringArray += integerArray[i] + " ";
    }
    stringArray += "}";
    return stringArray;
  }
}
