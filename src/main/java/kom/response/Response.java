package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
 * Base of every parsed protocol value. Each subclass fixes its TYPE_ code in its constructor and
 * fills its fields in parse.
 */
public abstract class Response {
  /**
   * Type of the empty response, which consumes nothing when parsed.
   * Also the default for unknown types.
   */
  public static final int TYPE_NULL = 0;
  public static final int TYPE_ARRAY = 1;
  public static final int TYPE_AUX_ITEM = 2;
  public static final int TYPE_AUX_ITEM_FLAGS = 3;
  public static final int TYPE_CONFERENCE = 4;
  public static final int TYPE_CONF_TYPE = 5;
  public static final int TYPE_CONF_Z_INFO = 6;
  public static final int TYPE_COOKED_MISC_INFO = 7;
  public static final int TYPE_INTEGER = 8;
  public static final int TYPE_KOM_TIME = 9;
  public static final int TYPE_MISC_INFO = 10;
  public static final int TYPE_STRING = 11;
  public static final int TYPE_TEXT_STAT = 12;
  public static final int TYPE_UCONFERENCE = 13;
  public static final int TYPE_VERSION_INFO = 14;

  /**
   * Set once by the constructor and never changed afterwards.
   */
  private int type = TYPE_NULL;

  protected Response(int type) {
    this.type = type;
  }

  public int getType () {
    return type;
  }

  /**
   * Parse the data from the connection.<br>
   * <br>
   * If shortForm is true, a response may skip some of its fields that contain
   * arrays.
   *
   * @param conn The connection from which the data is taken.
   * @param shortForm If the response should be shorter than usual. (see above)
   * @return this response, filled in
   * @throws IOException
   * @throws ProtocolException
   */
  public abstract Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException;

  /**
   * Calls parse(conn, false), and returns the result;
   * @param conn The connection from which the data is taken.
   * @return this response, filled in
   * @throws IOException
   * @throws ProtocolException
   */
  public Response parse(Connection conn) throws IOException, ProtocolException {
    // The plain form always parses the full response, including the array fields.
    return parse(conn, false);
  }


  /**
   * Returns a new, unparsed instance for a TYPE_ code. Any unlisted code, including TYPE_NULL,
   * yields a NullResponse, which reads nothing from the connection. Adding a type needs both a new
   * constant and a case here.
   */
  public static Response create(int type) {
    switch (type) {
      case TYPE_ARRAY:
        return new ArrayResponse();
      case TYPE_AUX_ITEM:
        return new AuxItem();
      case TYPE_AUX_ITEM_FLAGS:
      	return new AuxItemFlags();
      case TYPE_CONFERENCE:
      	return new Conference();
      case TYPE_CONF_TYPE:
      	return new ConfType();
      case TYPE_CONF_Z_INFO:
      	return new ConfZInfo();
      case TYPE_COOKED_MISC_INFO:
      	return new CookedMiscInfo();
      case TYPE_INTEGER:
      	return new IntegerResponse();
      case TYPE_KOM_TIME:
      	return new KOMTime();
      case TYPE_MISC_INFO:
      	return new MiscInfo();
      case TYPE_STRING:
      	return new StringResponse();
      case TYPE_TEXT_STAT:
      	return new TextStat();
      case TYPE_UCONFERENCE:
      	return new Uconference();
      case TYPE_VERSION_INFO:
      	return new VersionInfo();
      default:
      	return new NullResponse();
    }
  }
}
