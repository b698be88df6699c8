/*
 * Reports the outcome of creating a vVol datastore: the numeric result starts at -1 and the error
 * code at "-". getResultVvolVol and setResultVvolVol read and write the resultVvolDs field, which
 * toString logs under that field name. setErrorCode fills the message from Message, replacing any
 * earlier setMessage text.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;
import com.belnonex.storagesystem.evcp.message.Message;

public class CreateVvolDatastoreResult {
      private int resultVvolDs;
      private String errorCode;
      private String message;

      public CreateVvolDatastoreResult() {
          resultVvolDs = -1;
          errorCode = "-";
          message = null;
      }

      public int getResultVvolVol() {
          return resultVvolDs;
      }

      public void setResultVvolVol(int resultVvolVol) {
          this.resultVvolDs = resultVvolVol;
      }

      public String getErrorCode() {
          return errorCode;
      }

      /**
       * Call setMessage after this if a custom text must be kept.
       */
      public void setErrorCode(String errorCode) {
          this.errorCode = errorCode;
          this.message = Message.getMessageText(errorCode);
      }

      public String getMessage() {
          return message;
      }

      public void setMessage(String message) {
          this.message = message;
      }

      @Override
      public String toString() {
          ToStringBuilder sb = new ToStringBuilder();
          sb.appendStart(this.getClass().getSimpleName());
          sb.append("resultVvolDs", resultVvolDs);
          sb.append("errorCode", errorCode);
          sb.append("message", message);
          sb.appendEnd();

          return sb.toString();
      }
}
