package kom.response;

import java.io.IOException;

import kom.Connection;
import kom.ProtocolException;

/**
 * One tagged item of text metadata. The type code decides whether the value is an integer or a
 * time.
 */
public class MiscInfo extends Response {
  /**
   * Recipient
   */
  public static final int RECIPIENT = 0;
  /**
   * CC Recipient
   */
  public static final int CC_RECIPIENT = 1;
  /**
   * Comment to
   */
  public static final int COMMENT_TO = 2;
  /**
   * Comment in
   */
  public static final int COMMENTED_IN = 3;
  /**
   * Footnote to
   */
  public static final int FOOTNOTE_TO = 4;
  /**
   * Footnote in
   */
  public static final int FOOTNOTED_IN = 5;
  /**
   * Text-no in the recipient
   */
  public static final int LOCAL_NO = 6;
  /**
   * Time and date the text was received
   */
  public static final int RECEIVED_AT = 7;
  /**
   * Sender
   */
  public static final int SENDER = 8;
  /**
   * Time and date the text was created
   */
  public static final int SENT_AT = 9;
  /**
   * BCC Recipient
   */
  public static final int BCC_RECIPIENT = 15;


  public int type;
  public int intData;
  public KOMTime timeData;

  public MiscInfo() {
    super(Response.TYPE_MISC_INFO);
  }

  public Response parse(Connection conn, boolean shortForm) throws IOException, ProtocolException {
    type = conn.parseInt();
    // Only the two time codes carry a KOMTime, and then intData is left untouched. For every other
    // code timeData is left untouched.
    if ((type == RECEIVED_AT) || (type == SENT_AT)) {
      timeData = (KOMTime) conn.parseObject(Response.TYPE_KOM_TIME);
    } else {
      intData = conn.parseInt();
    }

    return this;
  }
}
