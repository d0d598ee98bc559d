package kom.response;

import java.io.IOException;
import java.util.Vector;

import kom.Connection;
import kom.ProtocolException;

/**
* CookedMiscInfo represents a "cooked" comment tree (parsed from the MiscInfo
* Response).
*/

public class CookedMiscInfo extends Response {
  /**
   * The elements are MIRecipient, MICommentTo and MICommentIn respectively. All three vectors are
   * replaced on each parse().
   */
  public Vector recipientList;
  public Vector commentToList;
  public Vector commentInList;

  /**
  * Recipient for a text.
  */
  public class MIRecipient {
    /** the MiscInfo type of this recipient */
    public int type = 0;
    /** person or conference that is recipient */
    public int recipient = 0;
    /** text number local to the recipient */
    public int localNo = -1;
    /** date and time that text was received by recipient */
    public KOMTime receivedAt;
    /** who sent the text */
    public int sender = -1;
    /** time when text was sent */
    public KOMTime sentAt;

    public MIRecipient() {
    }

    /**
     * localNo and sender stay -1, and both times stay null, unless decodeAdditional finds them.
     */
    public MIRecipient(int type, int recipient) {
      this.type = type;
      this.recipient = recipient;
    }

    /**
    * Reads the MiscInfo items following the recipient, starting at i.
    * Returns the index of the first item that does not belong to it.
    */
    public int decodeAdditional(MiscInfo[] miscInfo, int i) {
      // Types 6 to 9 belong to the preceding recipient, and a repeated type overwrites the earlier
      // value. It stops at the first other type, or at the end, where it returns miscInfo.length.
      for(;i<miscInfo.length;i++) {
        switch(miscInfo[i].type) {
          case MiscInfo.LOCAL_NO:
            this.localNo = miscInfo[i].intData;
            break;
          case MiscInfo.RECEIVED_AT:
            this.receivedAt = miscInfo[i].timeData;
            break;
          case MiscInfo.SENDER:
            this.sender = miscInfo[i].intData;
            break;
          case MiscInfo.SENT_AT:
            this.sentAt = miscInfo[i].timeData;
            break;
          default:
            return i;
        }
      }
      return i;
    }
  }

  /**
  * Texts that this text is a comment to.
  */
  public class MICommentTo {
    /** The MiscInfo type of this item */
    public int type = MiscInfo.COMMENT_TO;
    /** Text number */
    public int textNo = 0;
    /** who sent the text */
    public int sender = -1;
    /** time when text was sent */
    public KOMTime sentAt;

    public MICommentTo() {
    }

    public MICommentTo(int type, int textNo) {
      this.type = type;
      this.textNo = textNo;
    }

    /**
    * Reads the MiscInfo items following the comment link, starting at i.
    * Returns the index of the first item that does not belong to it.
    */
    public int decodeAdditional(MiscInfo[] miscInfo, int i) {
      // Only types 8 and 9 attach to a comment link. Any other type ends it.
      for(;i<miscInfo.length;i++) {
        switch(miscInfo[i].type) {
          case MiscInfo.SENDER:
            this.sender = miscInfo[i].intData;
            break;
          case MiscInfo.SENT_AT:
            this.sentAt = miscInfo[i].timeData;
            break;
          default:
            return i;
        }
      }
      return i;
    }
  }

  /**
  * Texts that are comments to this text.
  */
  public class MICommentIn {
    /** The MiscInfo type of this item */
    public int type = MiscInfo.COMMENT_TO;
    /** Text number */
    public int textNo = 0;

    public MICommentIn() {
    }

    public MICommentIn(int type, int textNo) {
      this.type = type;
      this.textNo = textNo;
    }
  }

  /**
  * Creates an uninitialized CookedMiscInfo object.
  * Use parse() to initialize.
  */
  public CookedMiscInfo() {
    super(Response.TYPE_COOKED_MISC_INFO);
  }

  /**
  * Parses this CookedMiscInfo from the Connection.
  * @param connection the connection to parse the CookedMiscInfo from.
  * @param shortForm whether to parse a short form or normal form.
  * @return the parsed CookedMiscInfo.
  */
  public Response parse(Connection connection, boolean shortForm)
    throws IOException, ProtocolException {
    recipientList = new Vector();
    commentToList = new Vector();
    commentInList = new Vector();
    Response[] tempResponse =  connection.parseArray(Response.TYPE_MISC_INFO);
    MiscInfo[] miscInfo = new MiscInfo[tempResponse.length];
    for (int i=0; i < tempResponse.length; i++) {
      miscInfo[i] = (MiscInfo)tempResponse[i];
    }
    // each case advances i past the items it consumed
    for(int i=0,n=miscInfo.length;i<n;) {
      // Every branch moves i forward by at least one, since decodeAdditional starts at i+1, so the
      // loop ends. Example: types 0, 6, 2, 9, 3 give one recipient with localNo, one comment-to
      // with sentAt, and one comment-in.
      switch(miscInfo[i].type) {
        case MiscInfo.RECIPIENT:
        case MiscInfo.CC_RECIPIENT:
        case MiscInfo.BCC_RECIPIENT: {
          MIRecipient recipient =
            new MIRecipient(miscInfo[i].type, miscInfo[i].intData);
          i = recipient.decodeAdditional(miscInfo, i+1);
          recipientList.addElement(recipient);
          break;
        }
        case MiscInfo.COMMENT_TO:
        case MiscInfo.FOOTNOTE_TO: {
          MICommentTo comment =
            new MICommentTo(miscInfo[i].type, miscInfo[i].intData);
          i = comment.decodeAdditional(miscInfo, i+1);
          commentToList.addElement(comment);
          break;
        }
        case MiscInfo.COMMENTED_IN:
        case MiscInfo.FOOTNOTED_IN: {
          MICommentIn comment =
            new MICommentIn(miscInfo[i].type, miscInfo[i].intData);
          i++;
          commentInList.addElement(comment);
          break;
        }
        // Reached by any type that cannot start a group, such as 6 after a comment-in, or an
        // unknown type.
        default: {
          throw new ProtocolException("Wrong order of MiscInfo types.");
        }
      }
    }
    return this;
  }

}
