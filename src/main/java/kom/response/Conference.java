package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
* Conference contains information about a conference.
*/

public class Conference extends Response {
  /** Full name of conference. */
  public String name;
  /** See ConfType for a list. */
  public ConfType type;
  /** Date and time that this conference was created. */
  public KOMTime creationTime;
  /** Date and time that a text was last added to this conference. */
  public KOMTime lastWritten;
  /** Person number that created this conference. */
  public int creator;
  /** Will be shown when displaying this conference. */
  public int presentation;
  /** Supervisor of this conference. */
  public int supervisor;
  /** Permitted submitters. */
  public int permittedSubmitters;
  /** Super conference. */
  public int superConf;
  /** Message of the day. */
  public int msgOfDay;
  /** Adjustment for priority. */
  public int nice;
  /** Keep-commented value. */
  public int keepCommented;
  /** Number of members in the conference. */
  public int noOfMembers;
  /** First local text number. */
  public int firstLocalNo;
  /** Number of texts in conference. */
  public int noOfTexts;
  /** Expire value. */
  public int expire;
  /** Auxillary information items. */
  public AuxItem[] auxItems;

  /**
  * Creates an uninitialized Conference object.
  * Use parse() to initialize.
  */
  public Conference() {
    super(Response.TYPE_CONFERENCE);
  }

  /**
  * Parses this Conference from the Connection.
  * @param connection the connection to parse the Conference from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed Conference.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    // Field order follows the wire format.
    this.name           = connection.parseString();
    this.type           = (ConfType)connection.parseObject(Response.TYPE_CONF_TYPE);
    this.creationTime   = (KOMTime)connection.parseObject(Response.TYPE_KOM_TIME);
    this.lastWritten    = (KOMTime)connection.parseObject(Response.TYPE_KOM_TIME);
    this.creator        = connection.parseInt();
    this.presentation   = connection.parseInt();
    this.supervisor     = connection.parseInt();
    this.permittedSubmitters = connection.parseInt();
    this.superConf      = connection.parseInt();
    this.msgOfDay       = connection.parseInt();
    this.nice           = connection.parseInt();
    this.keepCommented  = connection.parseInt();
    this.noOfMembers    = connection.parseInt();
    this.firstLocalNo   = connection.parseInt();
    this.noOfTexts      = connection.parseInt();
    this.expire         = connection.parseInt();
    // Each element is cast, so any other element throws ClassCastException. An empty array gives
    // a zero-length auxItems.
    Response[] tempResponse =  connection.parseArray(Response.TYPE_AUX_ITEM);
    auxItems = new AuxItem[tempResponse.length];
    for (int i=0; i < tempResponse.length; i++) {
      auxItems[i] = (AuxItem)tempResponse[i];
    }
    return this;
  }
}
