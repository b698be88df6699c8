/*
 * Holds one message record as two texts, message and message_jp, plus an integer error code. The
 * texts start as empty strings rather than null, and the code starts at -1 until set.
 */
package com.belnonex.storagesystem.evcp.data;

public class DbMessage {
  private String message;
  private String message_jp;
  private int errorCode;

  public DbMessage() {
    this.message = "";
    this.message_jp ="";
    this.errorCode = -1;
  }

  public String getMessage() {
      return message;
  }

  public void setMessage(String message) {
      this.message = message;
  }

  public String getMessage_jp() {
      return message_jp;
  }

  public void setMessage_jp(String message_jp) {
      this.message_jp = message_jp;
  }

  public int getErrorCode() {
      return errorCode;
  }

  public void setErrorCode(int errorCode) {
      this.errorCode = errorCode;
  }
}
