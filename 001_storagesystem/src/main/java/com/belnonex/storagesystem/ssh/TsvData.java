/*
 * Reads a row of string fields in order. Each read consumes the next field and, for numbers,
 * converts it with NumberParser; isEOL reports when every field has been read.
 */
package com.belnonex.storagesystem.ssh;

import java.math.BigInteger;

public class TsvData {

  private String[] _data;
  private int _counter = 0;

  public TsvData(String[] data) {
    _data = data;
  }

  public int size() {
    return _data.length;
  }

  /**
   * Reading past the last field throws ArrayIndexOutOfBoundsException.
   */
  private String readNext() {
    return _data[_counter++];
  }

  public String readString() {
    return readNext();
  }

  public int readDecimalInt() {
    return NumberParser.readDecimalInt(readNext());
  }

  public int readInt() {
    return NumberParser.readInt(readNext());
  }

  public int readHexInt() {
    return NumberParser.parseHexInt(readNext());
  }

  public long readLong() {
    return NumberParser.readUnsignedLong(readNext());
  }

  /** 2桁の16進を符号付き1バイトとして読む */
  public int readHexByte() {
    // The cast keeps the low 8 bits and sign-extends them, so a parsed 255 comes back as -1.
    return (byte) NumberParser.parseHexInt(readNext());
  }

  public long readHexLong() {
    return NumberParser.readHexLong(readNext());
  }

  public BigInteger readBigInteger() {
    return NumberParser.readBigInteger(readNext());
  }

  public int[] readByteValueArray(int size) {
    return readArray(1, size);
  }

  public int[] readIntValueArray(int size) {
    return readArray(4, size);
  }

  /**
   * The field must hold at least dataSize * 2 * size hex characters, two per byte, or
   * IllegalFormatException is thrown; any extra characters are ignored. For example,
   * readIntValueArray(2) splits "0000000a000000ff" into "0000000a" and "000000ff".
   */
  private int[] readArray(int dataSize, int size) {
    int[] array = new int[size];

    String str = readString();
    if (str.length() < dataSize * 2 * size)
      throw new IllegalFormatException();

    int pos = 0;
    for (int i = 0; i < size; i++) {
      array[i] = NumberParser.parseHexInt(str.substring(pos, pos + dataSize * 2));
      pos += dataSize * 2;
    }

    return array;
  }

  public boolean isEOL() {
    return (_data.length <= _counter);
  }
}
