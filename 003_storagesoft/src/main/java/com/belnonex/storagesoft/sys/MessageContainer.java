/*
 * Holds a resource-bundle name, a key and optional format parameters, and turns them into message
 * text, a code and a severity by looking up the key and its ".CODE" and ".LEVEL" variants in that
 * bundle. Every lookup goes through getString, which turns any failure into null, so each caller
 * falls back: the message becomes "resources#key", the code becomes the key, and the level becomes
 * a default. A level given to setLevel overrides the bundle's level. The log method maps the level
 * to a java.util.logging Level and records the first caller outside this class as the source.
 */
package com.belnonex.storagesoft.sys;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * MessageContainer is a holder or instance of a message.
 * MessageContainers are carried by the <code>MessageException</code>.
 */
public class MessageContainer
  implements Serializable
{
  public static final int LEVEL_EMERG   = 0;
  public static final int LEVEL_ALERT   = 1;
  public static final int LEVEL_CRIT    = 2;
  public static final int LEVEL_ERROR   = 3;
  public static final int LEVEL_WARNING = 4;
  public static final int LEVEL_NOTICE  = 5;
  public static final int LEVEL_INFO    = 6;
  public static final int LEVEL_DEBUG   = 7;
  public static final int LEVEL_ALL     = 9;
  /**
   * Used when no locale is passed, because ResourceBundle.getBundle rejects a null locale.
   */
  private static final Locale NULL_LOCALE = new Locale("", "", "");

  private final String resources;
  private final String key;
  private final Object[] params;
  /**
   * Computed once in the constructor from the same three fields that equals compares, so hashCode
   * does no work per call.
   */
  private final int hash;

  public static MessageContainer createContainer(final String resources,
                                                 final String key)
  {
    return createContainer(resources, key, null);
  }

  public static MessageContainer createContainer(final String resources,
                                                 final String key,
                                                 final Object[] params)
  {
    return new MessageContainer(resources, key, params);
  }

  /**
   * -1 means no level was set, and getLevel then reads the level from the bundle on every call.
   */
  volatile int level = -1;
  
  protected MessageContainer(final String resources,
                             final String key,
                             final Object[] params)
  {
    this.resources = resources;
    this.key = key;
    this.params = params;
    this.hash = createHash(resources, key, params);
  }

  /**
   * A null resources adds 13 and a null key adds 23 in place of a string hash. Each non-null
   * parameter adds its index plus its own hash, and null parameters are skipped, so {"a", null}
   * adds 0 + 97.
   */
  private static int createHash(final String resources, final String key, final Object[] params) {
    int hash = (resources != null) ? resources.hashCode() : 13;
    hash += (key != null) ? key.hashCode() : 23;
    if (params != null) {
      for (int i=0; i<params.length; i++) {
        if (params[i] != null) hash += i + params[i].hashCode();
      }
    }
    return hash;
  }
  
  public String getResources() {
    return resources;
  }

  public String getKey() {
    return key;
  }

  public Object[] getParams() {
    return params;
  }

  public String getCode() {
    String codeKey = getKey() + ".CODE";
    String result = getString(getResources(), codeKey, null);
    // A missing or empty "<key>.CODE" entry makes the key itself the code.
    if (result == null || result.length() <= 0) result = getKey();
    return result;
  }

  public void setLevel(final int l) {
    // Values outside 0..7 are ignored and the current level is kept, so LEVEL_ALL (9) cannot be
    // set here.
    if (l < LEVEL_EMERG || l > LEVEL_DEBUG) return;
    level = l;
  }
  
  public int getLevel() {
    // With no level set, a missing "<key>.LEVEL" entry gives LEVEL_INFO here, while the overload
    // below lets the caller choose the default.
    if (level < 0) {
      String levelToCheck = key + ".LEVEL";
      String l = getString(resources, levelToCheck, null);
      return getLevel(l, LEVEL_INFO);
    } else {
      return level;
    }
  }

  public int getLevel(final int defaultLevel) {
    if (level < 0) {
      String levelToCheck = key + ".LEVEL";
      String l = getString(resources, levelToCheck, null);
      return getLevel(l, defaultLevel);
    } else {
      return level;
    }
  }

  public String getLocalizedMessage() {
    return getMessage(Locale.getDefault());
  }
  
  public String getMessage() {
    return getMessage(null);
  }
  
  public String getMessage(final Locale locale) {
    try {
      String msg = getString(getResources(), getKey(), locale);
      // A null params array is passed on to MessageFormat unchanged. Any formatting exception is
      // swallowed, so a bad pattern also ends in the fallback below.
      if (msg != null && msg.length() > 0) return MessageFormat.format(msg, getParams());
    } catch (Exception e) {
      // ignore
    }
    // For example, resources "app.Msgs" and key "E1" give "app.Msgs#E1".
    return getResources() + "#" + getKey();
  }

  public String getErrorMessage() {
    return getErrorMessage(null);
  }

  public String getErrorMessage(final Locale locale) {
    return getCode() + " " + getMessage(locale);
  }

  /**
   * Matches by prefix after upper-casing, so "warning" becomes "WARNING", matches "WARN" and gives
   * 4. Null gives the default, but any other unmatched text gives LEVEL_CRIT.
   */
  private static int getLevel(String lv, final int defaultLevel) {
    if (lv == null) return defaultLevel;
    lv    = lv.toUpperCase();
    if (lv.startsWith("EMERG"))   return LEVEL_EMERG;
    if (lv.startsWith("ALERT"))   return LEVEL_ALERT;
    if (lv.startsWith("CRIT"))    return LEVEL_CRIT;
    if (lv.startsWith("ERR"))     return LEVEL_ERROR;
    if (lv.startsWith("WARN"))    return LEVEL_WARNING;
    if (lv.startsWith("NOTICE"))  return LEVEL_NOTICE;
    if (lv.startsWith("INFO"))    return LEVEL_INFO;
    if (lv.startsWith("DEBUG"))   return LEVEL_DEBUG;
    return LEVEL_CRIT;
  }

  /**
   * A missing bundle, a missing key or a null resources all end in null here, not in an exception.
   */
  private static String getString(final String resources, final String key,
                                  final Locale locale) {
    try {
      return ResourceBundle.getBundle(resources,
                                     (locale == null) ? NULL_LOCALE : locale).getString(key);
    } catch (Exception e) {
      // ignore
      return null;
    }
  }

  /**
   * Points the sourceClassName to the place where it is logged.
   */
  public void log(final Logger logger) {
    // The message is looked up with no locale, that is with NULL_LOCALE.
    Level level = getLogLevel(getLevel());
    if (logger.isLoggable(level)) {
      LogRecord rec = new LogRecord(level, getMessage());
      setSource(rec);
      logger.log(rec);
    }
  }

  private void setSource(final LogRecord rec) {
    // The stack of a fresh Throwable starts with this method. Frames whose class name is exactly
    // MessageContainer are skipped, so the first other frame, the caller of log, is recorded.
    StackTraceElement[] stacks = (new Throwable()).getStackTrace();
    for (int i=0, len=stacks.length; i<len; i++) {
      StackTraceElement stack = stacks[i];
      if (MessageContainer.class.getName().equals(stack.getClassName())) {
        continue;
      } else {
        rec.setSourceClassName(stack.getClassName());
        rec.setSourceMethodName(stack.getMethodName());
        return;
      }
    }
  }

  /**
   * Levels 0 to 3 map to SEVERE, 4 to WARNING, 5 and 6 to INFO, 7 to FINEST and 9 to ALL. Any
   * other value maps to INFO.
   */
  public static Level getLogLevel(final int level) {
    Level lv;
    switch (level) {
    case LEVEL_EMERG:
      lv = Level.SEVERE;
      break;
    case LEVEL_ALERT:
      lv = Level.SEVERE;
      break;
    case LEVEL_CRIT:
      lv = Level.SEVERE;
      break;
    case LEVEL_ERROR:
      lv = Level.SEVERE;
      break;
    case LEVEL_WARNING:
      lv = Level.WARNING;
      break;
    case LEVEL_NOTICE:
      lv = Level.INFO;
      break;
    case LEVEL_INFO:
      lv = Level.INFO;
      break;
    case LEVEL_DEBUG:
      lv = Level.FINEST;
      break;
    case LEVEL_ALL:
      lv = Level.ALL;
      break;
    default:
      lv = Level.INFO;
      break;
    }
    return lv;
  }
  
  public String getLevelName(final int defaultLevel) {
    return getLogLevel(getLevel(defaultLevel)).getName();
  }

  public int hashCode() {
    return hash;
  }

  public boolean equals(final Object obj) {
    if (obj == null) return false;
    // Hashes are compared first as a quick reject. Containers that equal each other have equal
    // hashes because both values come from the same fields.
    if (hashCode() != obj.hashCode()) return false;
    if (!getClass().equals(obj.getClass())) return false;
    MessageContainer container = (MessageContainer)obj;
    if (!equals(resources, container.getResources())) return false;
    if (!equals(key, container.getKey())) return false;
    // Parameters are compared element by element with a null-safe equals, so two distinct arrays
    // with equal contents match.
    if (params == null && container.getParams() == null) return true;
    if (params == null || container.getParams() == null || params.length != container.getParams().length) return false;
    for (int i=0; i<params.length; i++) {
      if (!equals(params[i], container.getParams()[i])) return false;
    }
    return true;
  }

  private boolean equals(final Object object0, final Object object1) {
    if (object0 == null && object1 == null) return true;
    if (object0 != null && object0.equals(object1)) return true;
    return false;
  }
}
