package com.belnonex.storagesystem.evro.entity;

import com.belnonex.storagesystem.evro.parser.NumberParser;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.math.BigInteger;

/**
 * Data frame for one line of command output, split into columns
 */
public class LineData {

  /**
   * Cursor for the sequential next* reads. It ranges from 0 to size, and size means exhausted.
   */
  private int counter = 0;

  private int size = 0;

  /**
   * Held by reference, not copied.
   */
  private String[] data;

  /**
   * Construct a dataframe from data array Dataframe is good to read value
   * according to their type and defined column
   * @param data string data array
   */
  public LineData(final String[] data) {
    // data must be non-null, because its length is read straight away.
    this.data = data;
    this.size = data.length;
  }

  private String readNext() {
    // Past the end this gives null rather than throwing, so every next* read returns null once
    // hasNext() is false.
    if (!this.hasNext()) {
      return null;
    }
    // Returns the column, then advances. For example, with counter at 2 this reads data[2] and
    // leaves counter at 3.
    return this.data[counter++];
  }

  /**
   * Length of this data frame
   * @return size
   */
  public int size() {
    return size;
  }

  /**
   * Check whether this frame has more data
   */
  public boolean hasNext() {
    return size > counter;
  }

  /*************************************************************************************
   ******* Sequential Read - move to next column *******
   ************************************************************************************/

  /**
   * Read the string in next position
   * @return string value or null if reaching to the end of dataframe or the value is blank
   */
  public String nextString() {
    String value = readNext();
    // A blank column still uses up its position. The cursor has moved even though null comes back.
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return value;
  }

  /**
   * Parse the value of the column to integer. Return null if it is null/empty
   * @return Integer value or null
   */
  public Integer nextInt() {
    String value = readNext();
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.readInt(value);
  }

  /**
   * Parse the hex value of the column to integer. Return null if it is null/empty
   * @return Integer value or null
   */
  public Integer nextHexInt() {
    String value = readNext();
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.parseHexInt(value);
  }

  /**
   * Parse the value of the column to long. Return null if it is null/empty
   * @return Long value or null
   */
  public Long nextLong() {
    String value = readNext();
    if (StringUtil.isBlank(value)) {
      return null;
    }
    // Sequential long reads go through readUnsignedIntAsLong, which is a different parser from
    // getLongValue's.
    return NumberParser.readUnsignedIntAsLong(value);
  }

  /**
   * Parse the value of the column to BigInteger. Return null if it is null/empty
   * @return BigInteger value or null
   */
  public BigInteger nextBigInteger() {
    String value = readNext();
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.readBigInteger(value);
  }


  /*************************************************************************************
   ******* Random Read - random access the column value *******
   ************************************************************************************/

  /**
   * Read the string value of a specific position
   * @param index column index
   * @return string value or null if colum does not exist
   */
  public String getValue(int index) {
    // Only the upper bound is checked. With size 4, index 4 or more gives null.
    if (index > size - 1) {
      return null;
    }
    return data[index];
  }

  /**
   * Read the int value of a specific position
   * @param index column index
   * @return Integer value or null if colum does not exist or is blank
   */
  public Integer getIntValue(int index) {
    // Random reads never move the cursor, so they can be mixed freely with next* calls.
    String value = this.getValue(index);
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.readInt(value);
  }

  /**
   * Read the hex value of a specific position
   * @param index column index
   * @return Integer value or null if colum does not exist or is blank
   */
  public Integer getHexIntValue(int index) {
    String value = this.getValue(index);
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.parseHexInt(value);
  }

  /**
   * Read the long value of a specific position
   * @param index column index
   * @return long value or null if colum does not exist or is blank
   */
  public Long getLongValue(int index) {
    String value = this.getValue(index);
    if (StringUtil.isBlank(value)) {
      return null;
    }
    // Uses readPositiveIntAsLong, unlike nextLong. The same column can parse differently depending
    // on the access style.
    return NumberParser.readPositiveIntAsLong(value);
  }

  /**
   * Read the BigInteger value of a specific position
   * @param index column index
   * @return BigInteger value or null if colum does not exist or is blank
   */
  public BigInteger getBigIntegerValue(int index) {
    String value = this.getValue(index);
    if (StringUtil.isBlank(value)) {
      return null;
    }
    return NumberParser.readBigInteger(value);
  }

  /*************************************************************************************
   ******* Cursor operations *******
   ************************************************************************************/

  /**
   * Skip some readings
   * @param size number of the items to skip
   */
  public void skip(int size) {
    // Zero or negative counts leave the cursor where it is, so skipping never moves backwards.
    if (size <= 0) {
      return;
    }
    counter = counter + size;
    // Clamps at the end. For example, with size 5, counter 3 and skip(4), counter becomes 5 and
    // hasNext() is false.
    if (counter > this.size) {
      counter = this.size;
    }
  }

  /**
   * Reset the counter (readable cursor) to start position
   */
  public void reset() {
    // Only the cursor is reset. The data array and size stay as they are.
    counter = 0;
  }

}
