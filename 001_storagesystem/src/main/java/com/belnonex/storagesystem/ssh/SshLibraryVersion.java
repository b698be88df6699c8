/*
 * Prints the SSH library's version, read by reflection from the public field "identification" of
 * its Connection class. It prints "Unknown" when the class, the field or its value can't be
 * obtained; main runs this once.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;

import java.lang.reflect.Field;

public class SshLibraryVersion {

  public static void main(String[] args) {
    new SshLibraryVersion().showVersion();
  }

  public void showVersion() {
    String version = getVersion();
    if (version == null)
      version = "Unknown";
    show(version);
  }

  private String getVersion() {
    Object value = null;
    Class<?> clazz = findSshLibClass();
    if (clazz == null)
      return null;

    Field field = findField(clazz, "identification");
    if (field == null)
      return null;

    // The Class object is passed as the target, which Field.get ignores for a static field.
    value = getValue(field, clazz);
    if (value == null)
      return null;

    return value.toString();
  }

  /**
   * A library missing from the class path shows up as NoClassDefFoundError, which yields null and
   * so "Unknown".
   */
  private Class<?> findSshLibClass() {
    try {
      return Connection.class;
    } catch (NoClassDefFoundError e) {
      return null;
    }
  }

  private Field findField(Class<?> clazz, String fieldName) {
    try {
      Field field = clazz.getField(fieldName);
      field.setAccessible(true);
      return field;
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  private Object getValue(Field field, Object obj) {
    try {
      return field.get(obj);
    } catch (IllegalAccessException e) {
      return null;
    }
  }

  private void show(String str) {
    System.out.println(str);
  }
}
