/*
 * Collects data sets and prints them either as boxed text tables or as one CSV table. In table
 * mode each data set prints itself: the head centers the title and the box within 80 columns,
 * cells wrap to their column width, and Number cells are right-aligned. In CSV mode the labels of
 * all sets form the header row. showRows then recursively prints every combination made of one
 * record from each set, in the order the sets were added. When the recursion reaches a
 * ResultDataSet, it prints that set's values one per line instead.
 */
package com.belnonex.storagesystem.io;

import java.util.ArrayList;
import java.util.List;

/**
 * 表形式または CSV 形式で結果を出力します。<br>
 * 表形式では {@link Table} と同じ罫線の表を 80 桁の中央に出します。RowDataSet はラベル行の下にレコードを1行ずつ、
 * ColDataSet はラベルと値を1項目1行で出します。ラベルは列幅で折り返します（"Relia-bility" はハイフンの後で折り返す）。<br>
 * CSV 形式では全データセットを1つの表にします: 1行目は全ラベル、各行は ColDataSet の値に続けて RowDataSet の1レコード。
 * 値はすべて "" で囲みます。ResultDataSet（-o result）はラベルと値を1つずつ1行に CSV で出します。
 */
public class ExtendedTable {

    private static final int WIDTH = 80;

    private final boolean _csv;

    private final List<DataSet> _dataSets = new ArrayList<DataSet>();

    /** @param csv CSV 形式で出力する場合 true */
    public ExtendedTable(boolean csv) {
        _csv = csv;
    }

    public void addDataSet(Object dataSet) {
        // Anything that is not a DataSet fails the cast with ClassCastException. The order of
        // adding is the order of output and of the CSV columns.
        _dataSets.add((DataSet) dataSet);
    }

    public void showTable() {
        if (!_csv) {
            for (DataSet set : _dataSets) {
                set.show();
            }
            return;
        }
        List<String> labels = new ArrayList<String>();
        for (DataSet set : _dataSets) {
            // The header holds the CSV labels of every set, including those of a ResultDataSet.
            labels.addAll(set._labels._csv);
        }
        System.out.println(csvLine(labels));
        showRows(0, new ArrayList<String>());
    }

    /** データセット index 以降の組み合わせを1行ずつ出力する */
    private void showRows(int index, List<String> head) {
        // Past the last set, the prefix is one full combination. Example: set A with records a1
        // and a2 and set B with b1 print "a1,b1" and then "a2,b1". A set with no records produces
        // no data lines at all.
        if (index == _dataSets.size()) {
            System.out.println(csvLine(head));
            return;
        }
        DataSet set = _dataSets.get(index);
        // At a ResultDataSet the recursion stops: its values are printed one per line, and the
        // prefix built so far is not printed.
        if (set instanceof ResultDataSet) {
            for (RecordData r : set._records) {
                for (Object v : r._values) {
                    System.out.println(csvLine(java.util.Collections.singletonList(String.valueOf(v))));
                }
            }
            return;
        }
        for (RecordData r : set._records) {
            List<String> line = new ArrayList<String>(head);
            for (Object v : r._values) {
                line.add(String.valueOf(v));
            }
            showRows(index + 1, line);
        }
    }

    private static String csvLine(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            // Every value is quoted and embedded quotes are doubled, so the value x"y becomes
            // "x""y". Commas go only between fields.
            sb.append(i > 0 ? ",\"" : "\"").append(values.get(i).replaceAll("\"", "\"\"")).append('"');
        }
        return sb.toString();
    }

    /** 列の幅 */
    public static class TableFormat {
        private final List<Integer> _sizes = new ArrayList<Integer>();

        public void addColumnSize(int size) {
            _sizes.add(size);
        }

        int size(int column) {
            // A column without a set size gets width 0. Wrapping is then disabled and no padding
            // is added, so the text is printed at its full length.
            return column < _sizes.size() ? _sizes.get(column) : 0;
        }
    }

    /** 列のラベル（表形式用と CSV 用） */
    public static class LabelData {
        private final List<String> _table = new ArrayList<String>();
        private final List<String> _csv = new ArrayList<String>();

        /**
         * Uses the same text for the table label and the CSV header.
         */
        public void add(String label) {
            add(label, label);
        }

        public void add(String tableLabel, String csvLabel) {
            _table.add(tableLabel);
            _csv.add(csvLabel);
        }
    }

    /** 1レコード分の値 */
    public static class RecordData {
        private final List<Object> _values = new ArrayList<Object>();

        public void add(Object value) {
            // A null value is stored as "", so String.valueOf never prints "null".
            _values.add(value == null ? "" : value);
        }
    }

    abstract static class DataSet {
        final TableFormat _format;
        final LabelData _labels;
        final List<RecordData> _records = new ArrayList<RecordData>();
        String _title;
        int _margin;

        DataSet(TableFormat format, LabelData labels) {
            // A null format, which ResultDataSet passes, becomes an empty one, making every column
            // size 0.
            _format = format == null ? new TableFormat() : format;
            _labels = labels;
        }

        public void setTitle(String title) {
            _title = title;
        }

        public void addRecord(RecordData record) {
            _records.add(record);
        }

        /** 表形式で出力する */
        abstract void show();

        /** 空行、中央寄せの題名、上罫線 */
        void showHead(int[] widths) {
            // Box width is one left border plus each column and its right border. Example: widths
            // 10 and 20 give 1+11+21 = 33, so the margin is (80-33)/2 = 23. A box 80 or wider gets
            // margin 0.
            int total = 1;
            for (int w : widths) {
                total += w + 1;
            }
            _margin = total >= WIDTH ? 0 : (WIDTH - total) / 2;
            System.out.println();
            if (_title != null) {
                // The title is centered on its own length, independently of the box margin.
                System.out.println(spaces(_title.length() >= WIDTH ? 0 : (WIDTH - _title.length()) / 2) + _title);
            }
            // The top border is one run of dashes between two corners, with no inner '+' joints.
            System.out.println(spaces(_margin) + "+" + repeat('-', total - 2) + "+");
        }

        void showLine(int[] widths) {
            StringBuilder sb = new StringBuilder(spaces(_margin)).append('+');
            for (int w : widths) {
                sb.append(repeat('-', w)).append('+');
            }
            System.out.println(sb);
        }

        /** 1行分のセルを列幅で折り返して出力する。数値は右寄せ */
        void showCells(int[] widths, List<?> cells) {
            List<List<String>> parts = new ArrayList<List<String>>();
            // Row height is the largest number of wrapped lines among the cells, at least 1.
            // Shorter cells are filled with blank lines.
            int lines = 1;
            for (int i = 0; i < widths.length; i++) {
                // Cells past the end of the list print as blanks.
                Object cell = i < cells.size() ? cells.get(i) : "";
                parts.add(wrap(String.valueOf(cell), widths[i]));
                lines = Math.max(lines, parts.get(i).size());
            }
            for (int l = 0; l < lines; l++) {
                StringBuilder sb = new StringBuilder(spaces(_margin)).append('|');
                for (int i = 0; i < widths.length; i++) {
                    String text = l < parts.get(i).size() ? parts.get(i).get(l) : "";
                    // spaces with a negative count returns an empty string, so text longer than a
                    // width-0 column is printed unpadded.
                    String pad = spaces(widths[i] - text.length());
                    // Alignment depends on the original cell object: Integer 42 is right-aligned,
                    // while the String "42" stays left-aligned.
                    boolean number = i < cells.size() && cells.get(i) instanceof Number;
                    sb.append(number ? pad + text : text + pad).append('|');
                }
                System.out.println(sb);
            }
        }
    }

    /** 列幅で折り返す。空白では空白を除いて、ハイフンではハイフンの後で切る */
    static List<String> wrap(String text, int width) {
        List<String> lines = new ArrayList<String>();
        String rest = text;
        // Searches back from index width for a break point. Example: "Relia-bility" at width 8
        // finds the hyphen before index 6 and gives "Relia-" and "bility". "Disk Name" at width 6
        // cuts at the space at index 4 and gives "Disk" and "Name".
        while (width > 0 && rest.length() > width) {
            int cut = -1;
            for (int i = Math.min(width, rest.length() - 1); i > 0 && cut < 0; i--) {
                if (rest.charAt(i) == ' ') {
                    cut = i;
                } else if (rest.charAt(i - 1) == '-') {
                    cut = i;
                }
            }
            // With no space or hyphen in range, the text is cut hard at exactly width characters.
            if (cut < 0) {
                cut = width;
            }
            lines.add(rest.substring(0, cut));
            // trim removes the space at the cut and any leading or trailing spaces of the rest.
            rest = rest.substring(cut).trim();
        }
        lines.add(rest);
        return lines;
    }

    static String spaces(int n) {
        return repeat(' ', n);
    }

    static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /** ラベル行の下にレコードを1行ずつ出力するデータセット */
    public static class RowDataSet extends DataSet {
        public RowDataSet(TableFormat format, LabelData labels) {
            super(format, labels);
        }

        void show() {
            // The column count comes from the table labels; record values beyond that count are
            // not printed.
            int[] widths = new int[_labels._table.size()];
            for (int i = 0; i < widths.length; i++) {
                widths[i] = _format.size(i);
            }
            showHead(widths);
            showCells(widths, _labels._table);
            showLine(widths);
            for (RecordData r : _records) {
                showCells(widths, r._values);
                showLine(widths);
            }
            System.out.println();
        }
    }

    /** ラベルと値を1項目1行で出力するデータセット */
    public static class ColDataSet extends DataSet {
        public ColDataSet(TableFormat format, LabelData labels) {
            super(format, labels);
        }

        void show() {
            // Uses two columns, with size 0 for labels and size 1 for values.
            int[] widths = { _format.size(0), _format.size(1) };
            showHead(widths);
            for (RecordData r : _records) {
                for (int i = 0; i < r._values.size(); i++) {
                    List<Object> line = new ArrayList<Object>();
                    // Label i pairs with value i, and a value with no label gets a blank label.
                    // Each record repeats the whole label column.
                    line.add(i < _labels._table.size() ? _labels._table.get(i) : "");
                    line.add(r._values.get(i));
                    showCells(widths, line);
                    showLine(widths);
                }
            }
            System.out.println();
        }
    }

    /** 結果出力（-o result）用のデータセット: ラベルの下に値を1つずつ */
    public static class ResultDataSet extends DataSet {
        public ResultDataSet(LabelData labels) {
            super(null, labels);
        }

        void show() {
            // A ResultDataSet prints CSV lines even when the table is in table mode.
            System.out.println(csvLine(_labels._csv));
            for (RecordData r : _records) {
                for (Object v : r._values) {
                    System.out.println(csvLine(java.util.Collections.singletonList(String.valueOf(v))));
                }
            }
        }
    }
}
