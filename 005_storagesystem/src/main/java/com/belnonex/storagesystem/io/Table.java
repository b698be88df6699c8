/*
 * Prints rows of data to standard output, either as a boxed text grid or as CSV, depending on the
 * ParameterParser output flags. Everything is held in static fields shared by all callers, so
 * showTableHeader must run before showTable for a given table. It stores the column formats or CSV
 * header labels and computes the left margin. showTable then reads a list whose element 0 holds
 * per-column formats and whose data rows start at index 2. Grid rows go through showOneLine, which
 * wraps long strings with split, and each row is followed by a separator from showTableLine.
 */
package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.util.MyString;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Table implements InnerCodeDefines {
	/**
	 * Total line width used to centre titles and the grid; nothing in this class changes it.
	 */
	private static int width = 80;
	/**
	 * Set by getLeftMargin and printed before every border and row line so the whole grid shifts
	 * together.
	 */
	private static int leftMargin = 0;
	/**
	 * Column formats kept by showTableHeader in grid mode; showOneLine and showData read them
	 * later, so they must be set first.
	 */
	private static ArrayList format;
	/**
	 * Header labels kept by showTableHeader outside grid mode; showDataAsCSV reads one per column,
	 * so it needs at least as many entries as the format row.
	 */
	private static ArrayList header;
	private static boolean labelCol = false;

	/**
	 * CSV rows already end with line.separator, so this newline is suppressed in CSV mode.
	 */
	public static void showRet() {
		if (!ParameterParser.isFormatCSV()) {
			System.out.println("");
		}
	}

	public static void showStr(String str) {
		if (str != null) {
			System.out.print(str);
		}
	}

	/**
	 * Prints nothing when n is zero or negative, which the border code relies on when a stop
	 * string is one character long.
	 */
	protected static void showStr(String str, int n) {
		for (int i = 0; i < n; ++i) {
			System.out.print(str);
		}
	}

	protected static void showSpace(int n) {
		showStr(" ", n);
	}

	/**
	 * Sums the printed width of one grid line: 1 for the leading bar, then per column its width
	 * plus 3 (space, content, space, bar) or plus the stop string's length. Example: two columns
	 * of width 10 and 20 without stops give 1+13+23=37, so the margin is (80-37)/2=21; a total of
	 * 80 or more gives margin 0.
	 */
	private static void getLeftMargin(ArrayList label) throws ETLException {
		String METHOD_NAME = "getLeftMargin";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { label }, TraceTool.TRACE_LEVEL_COMMON);
		int sz = 1;
		String fmt;
		int n;
		String stop;
		try {
			for (int i = 0; i < label.size(); ++i) {
				fmt = (String) label.get(i);
				n = MyString.getWidth(fmt);
				stop = MyString.getStop(fmt);
				if (stop == null) {
					sz += n + 3;
				} else {
					sz += n + stop.length();
				}
			}
			if (sz >= width) {
				leftMargin = 0;
			} else {
				leftMargin = (width - sz) / 2;
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Draws the top border with a plus only at each end, and dashes where inner column joints
	 * would be. Each column uses the same character count that getLeftMargin assumed, so the
	 * border lines up with the rows.
	 */
	private static void showTableTopLine(ArrayList label) throws ETLException {
		String METHOD_NAME = "showTableTopLine";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { label }, TraceTool.TRACE_LEVEL_COMMON);
		String fmt;
		int n;
		String stop;
		try {
			showSpace(leftMargin);
			showStr("+");
			for (int i = 0; i < label.size(); ++i) {
				fmt = (String) label.get(i);
				n = MyString.getWidth(fmt);
				stop = MyString.getStop(fmt);
				if (stop == null) {
					showStr("-");
				}
				showStr("-", n);
				if (stop == null) {
					showStr("-");
					if (i == label.size() - 1) {
						showStr("+");
					} else {
						showStr("-");
					}
				} else {
					if (i == label.size() - 1) {
						showStr("-", stop.length() - 1);
						showStr("+");
					} else {
						showStr("-", stop.length());
					}
				}
			}
			showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Separator line with a plus at each column end; for a stop column the plus takes the position
	 * of the stop string's last character. Example: width 5 without a stop prints "-", five
	 * dashes, then "-+", 8 characters, matching 5+3.
	 */
	private static void showTableLine(ArrayList label) throws ETLException {
		String METHOD_NAME = "showTableLine";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { label }, TraceTool.TRACE_LEVEL_COMMON);
		String fmt;
		int n;
		String stop;
		try {
			showSpace(leftMargin);
			showStr("+");
			for (int i = 0; i < label.size(); ++i) {
				fmt = (String) label.get(i);
				n = MyString.getWidth(fmt);
				stop = MyString.getStop(fmt);
				if (stop == null) {
					showStr("-");
				}
				showStr("-", n);
				if (stop == null) {
					showStr("-+");
				} else {
					showStr("-", stop.length() - 1);
					showStr("+");
				}
			}
			showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Centres the title in grid mode only, and skips it while a macro runs without the verb
	 * option. A title of 80 or more characters is printed in 80-character chunks, one per line,
	 * with no left padding. Example: length 170 prints 0-80, 80-160, then 160-170. A null title
	 * surfaces as ETLException 9002.
	 */
	public static void showTitle(String title) throws ETLException {
		String METHOD_NAME = "showTitle";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { title }, TraceTool.TRACE_LEVEL_COMMON);
		int tot = 0, n = 0, left = 0;
		try {
			if (!ParameterParser.isFormat()) {
				return;
			} else if (ParameterParser.isMacroRunning() && !ParameterParser.existOptionVerb()) {
				return;
			}
			tot = title.length();
			if (tot >= width) {
				left = 0;
				n = width;
			} else {
				// Example: a 30-character title gets (80-30)/2=25 spaces and is printed as one
				// chunk.
				left = (width - tot) / 2;
				n = tot;
			}
			showSpace(left);
			int begin = 0;
			int end = n;
			while (begin < tot) {
				showStr(title.substring(begin, end));
				showRet();
				begin += n;
				end += n;
				if (end > tot) {
					end = tot;
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Prints one logical row, which may span several physical lines. The first pass prints every
	 * cell; a string longer than its column is split, its remainder kept in oneMoreLine and line
	 * incremented. Later passes print remainders and decrement line as each one runs out, so the
	 * loop ends once no cell has text left. A null row prints nothing.
	 */
	private static void showOneLine(ArrayList label, ArrayList oneColData)
			throws ETLException {
		String METHOD_NAME = "showOneLine";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { label, oneColData }, TraceTool.TRACE_LEVEL_COMMON);
		ArrayList oneMoreLine;
		oneMoreLine = new ArrayList();
		String fmt, fmt2, txt, stop;
		int n, m, cnt;
		Object obj;
		String type;
		String str;
		String[] substr;
		int line = 0, i;
		try {
			if (oneColData == null) {
				return;
			}
			// A do-while guarantees the first pass even when no cell overflows.
			do {
				showSpace(leftMargin);
				showStr("|");
				if (line > 0) {
					for (i = 0; i < oneColData.size(); ++i) {
						// Cell width and stop come from the stored format, while the printf
						// pattern comes from the label row passed in; the two can differ when
						// called from showData.
						fmt = (String) format.get(i);
						fmt2 = (String) label.get(i);
						stop = MyString.getStop(fmt);
						n = MyString.getWidth(fmt);
						txt = (String) oneMoreLine.get(i);
						if (stop == null) {
							showSpace(1);
						}
						// An exhausted cell still prints blanks of full width so later columns'
						// bars stay aligned.
						if (txt.length() == 0) {
							showSpace(n);
							if (stop == null) {
								showStr(" |");
							} else {
								showStr(stop);
							}
						} else {
							if (txt.length() > n) {
								substr = split(txt, n);
								// The remainder is stored back without decrementing line, because
								// that cell still has text for the next physical line.
								oneMoreLine.set(i, substr[1]);
								showStr(MyString.Format(getFormat(fmt, fmt2),
										substr[0]));
							} else {
								showStr(MyString.Format(getFormat(fmt, fmt2),
										txt));
								oneMoreLine.set(i, "");
								--line;
							}
							if (stop == null) {
								showStr(" |");
							} else {
								showStr(stop);
							}
						}
					}
					// Rows with fewer values than columns get blank cells so every line has the
					// same bars.
					cnt = label.size() - oneColData.size();
					for (int j = 0; j < cnt; j++) {
						m = j + oneColData.size();
						fmt = (String) format.get(m);
						stop = MyString.getStop(fmt);
						n = MyString.getWidth(fmt);
						if (stop == null) {
							showSpace(1);
						}
						showSpace(n);
						if (stop == null) {
							showStr(" |");
						} else {
							showStr(stop);
						}
					}
					showRet();
				} else {
					for (i = 0; i < oneColData.size(); ++i) {
						obj = oneColData.get(i);
						type = obj.getClass().getName();
						fmt = (String) format.get(i);
						fmt2 = (String) label.get(i);
						stop = MyString.getStop(fmt);
						n = MyString.getWidth(fmt);
						// Format validity is checked only on the first pass; an invalid format
						// aborts with 9032 after part of the line has already been printed.
						if (!MyString.isFmtValid(fmt2)) {
							throw new ETLException(
									9032,
									new Object[] { "Invalid Format.(" + fmt2
											+ ")", METHOD_NAME });
						}
						if (stop == null) {
							showSpace(1);
						}
						// Strings are wrapped and formatted with getFormat's width substitution.
						// Integer and Long values are never wrapped; they are padded by
						// showLeftSpace and showRightSpace from the gap between column width and
						// value width.
						if (type.compareTo("java.lang.String") == 0) {
							str = (String) obj;
							if (str.length() > n) {
								substr = split(str, n);
								oneMoreLine.add(substr[1]);
								showStr(MyString.Format(getFormat(fmt, fmt2),
										substr[0]));
								++line;
							} else {
								oneMoreLine.add("");
								showStr(MyString.Format(getFormat(fmt, fmt2),
										str));
							}
						} else if (type.compareTo("java.lang.Integer") == 0) {
							showLeftSpace(fmt, fmt2);
							showStr(MyString.Format(fmt2, ((Integer) obj).intValue()));
							showRightSpace(fmt, fmt2);
							oneMoreLine.add("");
						} else if (type.compareTo("java.lang.Long") == 0) {
							showLeftSpace(fmt, fmt2);
							showStr(MyString.Format(fmt2, ((Long) obj).longValue()));
							showRightSpace(fmt, fmt2);
							oneMoreLine.add("");
						} else {
							// Any other class prints the literal placeholder text using the column
							// format.
							showStr(MyString.Format(fmt, "unknown type"));
							oneMoreLine.add("");
						}
						if (stop == null) {
							showStr(" |");
						} else {
							showStr(stop);
						}
					}
					cnt = label.size() - oneColData.size();
					for (int j = 0; j < cnt; j++) {
						m = j + oneColData.size();
						fmt = (String) format.get(m);
						stop = MyString.getStop(fmt);
						n = MyString.getWidth(fmt);
						if (stop == null) {
							showSpace(1);
						}
						showSpace(n);
						if (stop == null) {
							showStr(" |");
						} else {
							showStr(stop);
						}
					}
					showRet();
				}
			} while (line > 0);
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Element 0 supplies the row formats and data rows start at index 2. With fewer than 3
	 * elements only a closing separator is printed below the header already drawn; an empty list
	 * prints nothing. The margin is recomputed from the stored format before the rows.
	 */
	private static void showData(ArrayList al) throws ETLException {
		String METHOD_NAME = "showData(ArrayList)";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { al }, TraceTool.TRACE_LEVEL_COMMON);
		int i;
		ArrayList oneColData, label;
		try {
			if (al.size() <= 0) {
				return;
			} else if (al.size() < 3) {
				oneColData = (ArrayList) al.get(0);
				showTableLine(format);
				return;
			}
			label = (ArrayList) al.get(0);
			getLeftMargin(format);
			showTableLine(format);
			for (i = 2; i < al.size(); ++i) {
				oneColData = (ArrayList) al.get(i);
				showOneLine(label, oneColData);
				showTableLine(format);
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Writes one header line of quoted labels, then one line per data row from index 2. Each
	 * numeric column's action character comes from its format in element 0. Short rows still get
	 * every comma, so all lines have the same field count. Example: 3 columns and a row holding
	 * a"b and 5, with action 'd', give "a""b","5", and an empty last field.
	 */
	private static void showDataAsCSV(ArrayList al) throws ETLException {
		String METHOD_NAME = "showDataAsCSV";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { al }, TraceTool.TRACE_LEVEL_COMMON);
		int i, j;
		ArrayList oneColData, label;
		Object obj;
		String type;
		char action[];
		String str;
		StringBuffer header;
		StringBuffer oneLine;
		try {
			label = (ArrayList) al.get(0);
			header = new StringBuffer();
			action = new char[label.size()];
			for (i = 0; i < label.size(); ++i) {
				str = (String) Table.header.get(i);
				header.append("\"" + str + "\"");
				action[i] = MyString.getAction((String) label.get(i));
				if (i != label.size() - 1) {
					header.append(",");
				}
			}
			header.append(System.getProperty("line.separator"));
			showStr(header.toString());
			for (i = 2; i < al.size(); ++i) {
				oneLine = new StringBuffer();
				oneColData = (ArrayList) al.get(i);
				for (j = 0; j < label.size(); ++j) {
					if (j < oneColData.size()) {
						obj = oneColData.get(j);
						type = obj.getClass().getName();
						if (type.compareTo("java.lang.String") == 0) {
							str = (String) obj;
							// Embedded quotes are doubled, as CSV requires inside a quoted field.
							str = str.replaceAll("\"", "\"\"");
							str = "\"" + str + "\"";
						} else if (type.compareTo("java.lang.Integer") == 0) {
							str = "\"" + getValue(action[j], (Integer) obj)
									+ "\"";
						} else if (type.compareTo("java.lang.Long") == 0) {
							str = "\"" + getValue(action[j], (Long) obj) + "\"";
						} else {
							// Rows printed before an unsupported value stay on the output; the
							// rest of the output is abandoned with 9032.
							throw new ETLException(
									9032,
									new Object[] {
											"Not Supported Class.(" + type
													+ ")", METHOD_NAME });
						}
						oneLine.append(str);
					}
					if (j != label.size() - 1) {
						oneLine.append(",");
					}
				}
				oneLine.append(System.getProperty("line.separator"));
				showStr(oneLine.toString());
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * When neither grid nor CSV format is selected, nothing is printed.
	 */
	public static void showTable(ArrayList al) throws ETLException {
		String METHOD_NAME = "showTable";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { al }, TraceTool.TRACE_LEVEL_COMMON);
		try {
			if (ParameterParser.isFormat()) {
				showData(al);
				return;
			}// CSV output
			if (ParameterParser.isFormatCSV()) {
				showDataAsCSV(al);
				return;
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * In grid mode the label list becomes the stored column format and the margin is computed. The
	 * top border and a header row built from emgnt as cell values are printed only when emgnt is
	 * non-null, since showOneLine also returns on null. Otherwise emgnt is kept as the CSV header.
	 */
	public static void showTableHeader(ArrayList label, ArrayList emgnt)
			throws ETLException {
		String METHOD_NAME = "showTableHeader";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				label, emgnt }, TraceTool.TRACE_LEVEL_COMMON);
		try {
			if (ParameterParser.isFormat()) {
				format = label;
				getLeftMargin(label);
				if (emgnt != null) {
					showTableTopLine(label);
				}
				showOneLine(label, emgnt);
			} else {
				header = emgnt;
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Returns the index of the first space, or -1 when there is none, including for an empty
	 * string.
	 */
	private static int findSp(String str) throws ETLException {
		String METHOD_NAME = "findSp";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { str }, TraceTool.TRACE_LEVEL_COMMON);
		int i = 0;
		try {
			for (; i < str.length(); ++i) {
				if (str.charAt(i) == ' ') {
					break;
				}
			}
			if (i == str.length()) {
				i = -1;
			}
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME,
				new Object[] { new Integer(i) }, TraceTool.TRACE_LEVEL_COMMON);
		return i;
	}

	/**
	 * Cuts txt into a head of at most n characters and the remainder, preferring word boundaries.
	 * Whole words, each with its trailing space, are taken while they fit. A first word longer
	 * than n forces a hard cut at n. Example: "abcdefgh" with n=5 gives "abcde" and "fgh".
	 */
	private static String[] split(String txt, int n) throws ETLException {
		String METHOD_NAME = "split";
		String result[] = new String[2];
		int i, k, len, next;
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME,
				new Object[] { txt, new Integer(n) }, TraceTool.TRACE_LEVEL_COMMON);
		try {
			// Text that already fits is returned whole with an empty remainder, which callers
			// treat as the cell being finished.
			if (txt.length() <= n) {
				result[0] = txt;
				result[1] = "";
				return result;
			}
			i = 0;
			k = 0;
			String txt2 = txt;
			while (i < n) {
				k = findSp(txt2);
				if (k == -1) {
					len = txt2.length();
				} else if (k == 0) {
					// A leading space counts as a one-character word, so runs of spaces are
					// consumed one at a time.
					len = 1;
				} else {
					len = k + 1;
				}
				if ((i + len) <= n) {
					i += len;
					txt2 = txt.substring(i);
				} else if (i == 0) {
					result[0] = txt.substring(0, n);
					result[1] = txt.substring(n);
					return result;
				} else {
					// A word whose trailing space would be the only overflow still fits. Example:
					// "ab cd efg", n=5: "ab " brings i to 3, then "cd " gives 3+3-1=5, so i
					// becomes 5 and the split is "ab cd" and " efg".
					if (((i + len - 1) == n) && (k != -1)) {
						i += len - 1;
					}
					break;
				}
			}
			result[0] = txt.substring(0, i);
			result[1] = txt.substring(i);
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME,
				new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * The column's action picks the pattern: "%x" or "%X" for hex, "%d" for 'd' and any other
	 * character.
	 */
	private static String getValue(char action, Integer v) throws ETLException {
		String METHOD_NAME = "getValue";
		String str = null;
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				new Character(action), v }, TraceTool.TRACE_LEVEL_COMMON);
		try {
			int value = v.intValue();
			switch (action) {
			case 'x':
				str = MyString.Format("%x", value);
				break;
			case 'X':
				str = MyString.Format("%X", value);
				break;
			case 'd':
			default:
				str = MyString.Format("%d", value);
				break;
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME,
				new Object[] { str }, TraceTool.TRACE_LEVEL_COMMON);
		return str;
	}

	/**
	 * Same choice of pattern as the Integer overload, applied to a long value.
	 */
	private static String getValue(char action, Long v) throws ETLException {
		String METHOD_NAME = "getValue";
		String result = null;
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				new Character(action), v }, TraceTool.TRACE_LEVEL_COMMON);
		try {
			long value = v.longValue();
			switch (action) {
			case 'x':
				result = MyString.Format("%x", value);
				break;
			case 'X':
				result = MyString.Format("%X", value);
				break;
			case 'd':
			default:
				result = MyString.Format("%d", value);
				break;
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME,
				new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

	/**
	 * Left padding is the column width minus the value format's width: all of it with the '+'
	 * flag, none with '-', otherwise the floor of half. Example: a 10-wide column and a 5-wide
	 * format give 2 spaces here and 3 from showRightSpace.
	 */
	private static void showLeftSpace(String fmt, String fmt2)
			throws ETLException {
		String METHOD_NAME = "showLeftSpace";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				fmt, fmt2 }, TraceTool.TRACE_LEVEL_COMMON);
		int n;
		char action;
		try {
			action = MyString.getFlg(fmt2);
			n = MyString.getWidth(fmt) - MyString.getWidth(fmt2);
			switch (action) {
			case '+':
				break;
			case '-':
				n = 0;
				break;
			default:
				n /= 2;
				break;
			}
			showSpace(n);
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Mirrors showLeftSpace: no padding with '+', the full gap with '-', otherwise the ceiling of
	 * half, so both sides together always fill the gap.
	 */
	private static void showRightSpace(String fmt, String fmt2)
			throws ETLException {
		String METHOD_NAME = "showRightSpace";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				fmt, fmt2 }, TraceTool.TRACE_LEVEL_COMMON);
		int n;
		char action;
		try {
			action = MyString.getFlg(fmt2);
			n = MyString.getWidth(fmt) - MyString.getWidth(fmt2);
			switch (action) {
			case '+':
				n = 0;
				break;
			case '-':
				break;
			default:
				if ((n % 2) == 0) {
					n /= 2;
				} else {
					n = n / 2 + 1;
				}
				break;
			}
			showSpace(n);
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME, null,
				TraceTool.TRACE_LEVEL_COMMON);
	}

	public static void setLabelCol() {
		labelCol = true;
	}

	public static void setLabelRow() {
		labelCol = false;
	}
	
	/**
	 * Replaces the first digit run in fmt2 with the first digit run in fmt, so a string is printed
	 * with fmt2's pattern at the column's width. Example: fmt "%20s" and fmt2 "%-8s" give "%-20s".
	 * Either string lacking digits aborts with 9032.
	 */
	private static String getFormat(String fmt, String fmt2)
			throws ETLException {
		String METHOD_NAME = "getFormat";
		TraceTool.addMethodEntranceLog(Table.class, METHOD_NAME, new Object[] {
				fmt, fmt2 }, TraceTool.TRACE_LEVEL_COMMON);
		String result = null;
		try {
			String patternStr = "\\p{Digit}+";
			Pattern pattern;
			Matcher matcher;
			pattern = Pattern.compile(patternStr);
			matcher = pattern.matcher(fmt);
			if (!matcher.find()) {
				throw new ETLException(
						9032,
						new Object[] { "Invalid Format.(" + fmt + ")",
								METHOD_NAME });
			}
			StringBuffer sb = new StringBuffer(0);
			String src = matcher.group();
			matcher.reset(fmt2);
			if (!matcher.find()) {
				throw new ETLException(
						9032,
						new Object[] { "Invalid Format.(" + fmt2 + ")",
								METHOD_NAME });
			}
			// The replacement text is digits only, so appendReplacement's special handling of '$'
			// and '\' never applies.
			matcher.appendReplacement(sb, src);
			matcher.appendTail(sb);
			result = sb.toString();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, METHOD_NAME });
		}
		TraceTool.addMethodExitLog(Table.class, METHOD_NAME,
				new Object[] { result }, TraceTool.TRACE_LEVEL_COMMON);
		return result;
	}

}
