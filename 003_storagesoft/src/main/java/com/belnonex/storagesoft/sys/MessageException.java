/*
 * Carries a MessageContainer and hands message text, code and level to it, adding a creation date.
 * When the cause is itself a MessageException, the date is taken from that cause, so a chain of
 * them reports the time of the innermost one. Level lookups here default to LEVEL_ERROR instead of
 * the container's LEVEL_INFO. Equality and hashing depend only on the class and the container, not
 * on the date or the cause.
 */
package com.belnonex.storagesoft.sys;

import java.util.Date;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * MessageException is an Exception that has a MessageContainer.
 */
public class MessageException extends Exception {
  private final Date date;
  private final MessageContainer container;
  
  public MessageException(final MessageContainer container) {
    this.container = container;
    this.date = new Date();
  }

  public MessageException(final MessageContainer container, final Throwable cause) {
    super(cause);
    this.container = container;
    if (cause instanceof MessageException) {
      MessageException me = (MessageException) cause;
      // The cause's date is reused, so rewrapping does not reset the time of the first failure.
      this.date = me.getDate();
    } else {
      this.date = new Date();
    }
  }

  public MessageException(final String resource, final String key) {
    this(MessageContainer.createContainer(resource, key));
  }
  
  public MessageException(final String resource, final String key, final Throwable cause) {
    this(MessageContainer.createContainer(resource, key), cause);
  }
  
  public MessageException(final String resource, final String key, final Object[] params) {
    this(MessageContainer.createContainer(resource, key, params));
  }
  
  public MessageException(final String resource, final String key, final Object[] params, final Throwable cause) {
    this(MessageContainer.createContainer(resource, key, params), cause);
  }

  public Date getDate() {
    return date;
  }

  public MessageContainer getMessageContainer() {
    return container;
  }
  
  public String getLocalizedMessage() {
    return getMessageContainer().getLocalizedMessage();
  }

  public String getMessage() {
    return getMessageContainer().getMessage();
  }

  public String getErrorMessage() {
    return getMessageContainer().getErrorMessage();
  }

  public String getCode() {
    return getMessageContainer().getCode();
  }

  public int getLevel() {
    // LEVEL_ERROR applies only when no level was set and the bundle has no "<key>.LEVEL" entry.
    return getMessageContainer().getLevel(MessageContainer.LEVEL_ERROR);
  }
  
  public void setLevel(final int level) {
    getMessageContainer().setLevel(level);
  }

  public void log(final Logger logger) {
    Level level = MessageContainer.getLogLevel(getLevel());
    if (logger.isLoggable(level)) {
      // The container is used directly and the message is looked up with no locale.
      LogRecord rec = new LogRecord(level, container.getMessage());
      setSource(rec);
      // Attaching this exception lets handlers print its stack trace and its cause chain.
      rec.setThrown(this);
      logger.log(rec);
    }
  }

  private void setSource(final LogRecord rec) {
    // Frames of MessageException are skipped so the record names the code that called log.
    StackTraceElement[] stacks = (new Throwable()).getStackTrace();
    for (int i=0, len=stacks.length; i<len; i++) {
      StackTraceElement stack = stacks[i];
      if (MessageException.class.getName().equals(stack.getClassName())) {
        continue;
      } else {
        rec.setSourceClassName(stack.getClassName());
        rec.setSourceMethodName(stack.getMethodName());
        return;
      }
    }
  }
  
  public String getLevelName() {
    return getMessageContainer().getLevelName(MessageContainer.LEVEL_ERROR);
  }

  public int hashCode() {
    // Uses the same inputs as equals, so equal exceptions always hash alike.
    return getClass().hashCode() + container.hashCode();
  }

  public boolean equals(final Object obj) {
    if (obj == null) return false;
    if (!getClass().equals(obj.getClass())) return false;
    MessageException me = (MessageException)obj;
    return container.equals(me.getMessageContainer());
  }
}
