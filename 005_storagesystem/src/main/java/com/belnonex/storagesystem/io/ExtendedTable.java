package com.belnonex.storagesystem.io;

import java.util.ArrayList;
import java.util.List;

/**
 * 表形式または CSV 形式で結果を出力します。<br>
 * RowDataSet はラベル行の下にレコードを1行ずつ、ColDataSet はラベルと値を1項目1行で、
 * ResultDataSet は値だけを出力します。CSV 形式では列をカンマで区切ります。
 */
public class ExtendedTable {

    private final boolean _csv;

    private final List<DataSet> _dataSets = new ArrayList<DataSet>();

    /** @param csv CSV 形式で出力する場合 true */
    public ExtendedTable(boolean csv) {
        _csv = csv;
    }

    public void addDataSet(Object dataSet) {
        _dataSets.add((DataSet) dataSet);
    }

    public void showTable() {
        for (DataSet set : _dataSets) {
            set.show(_csv);
        }
    }

    /** 列の幅 */
    public static class TableFormat {
        private final List<Integer> _sizes = new ArrayList<Integer>();

        public void addColumnSize(int size) {
            _sizes.add(size);
        }

        int size(int column) {
            return column < _sizes.size() ? _sizes.get(column) : 0;
        }
    }

    /** 列のラベル（表形式用と CSV 用） */
    public static class LabelData {
        private final List<String> _table = new ArrayList<String>();
        private final List<String> _csv = new ArrayList<String>();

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
        private final List<String> _values = new ArrayList<String>();

        public void add(Object value) {
            _values.add(value == null ? "" : String.valueOf(value));
        }
    }

    abstract static class DataSet {
        final TableFormat _format;
        final LabelData _labels;
        final List<RecordData> _records = new ArrayList<RecordData>();
        String _title;

        DataSet(TableFormat format, LabelData labels) {
            _format = format == null ? new TableFormat() : format;
            _labels = labels;
        }

        public void setTitle(String title) {
            _title = title;
        }

        public void addRecord(RecordData record) {
            _records.add(record);
        }

        abstract void show(boolean csv);

        String cell(String value, int column) {
            StringBuilder sb = new StringBuilder(value);
            while (sb.length() < _format.size(column)) {
                sb.append(' ');
            }
            return sb.toString();
        }

        void print(List<String> values, boolean csv) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < values.size(); i++) {
                if (i > 0) {
                    sb.append(csv ? "," : " ");
                }
                sb.append(csv ? values.get(i) : cell(values.get(i), i));
            }
            System.out.println(csv ? sb.toString() : sb.toString().replaceAll("\\s+$", ""));
        }

        void printTitle(boolean csv) {
            if (!csv && _title != null) {
                System.out.println(_title);
            }
        }
    }

    /** ラベル行の下にレコードを1行ずつ出力するデータセット */
    public static class RowDataSet extends DataSet {
        public RowDataSet(TableFormat format, LabelData labels) {
            super(format, labels);
        }

        void show(boolean csv) {
            printTitle(csv);
            print(csv ? _labels._csv : _labels._table, csv);
            for (RecordData r : _records) {
                print(r._values, csv);
            }
        }
    }

    /** ラベルと値を1項目1行で出力するデータセット（CSV 形式ではラベル行と値の行） */
    public static class ColDataSet extends DataSet {
        public ColDataSet(TableFormat format, LabelData labels) {
            super(format, labels);
        }

        void show(boolean csv) {
            printTitle(csv);
            if (csv) {
                print(_labels._csv, true);
                for (RecordData r : _records) {
                    print(r._values, true);
                }
                return;
            }
            for (RecordData r : _records) {
                for (int i = 0; i < r._values.size(); i++) {
                    String label = i < _labels._table.size() ? _labels._table.get(i) : "";
                    List<String> line = new ArrayList<String>();
                    line.add(label);
                    line.add(r._values.get(i));
                    print(line, false);
                }
            }
        }
    }

    /** 値だけを出力するデータセット（結果出力 -o result 用） */
    public static class ResultDataSet extends DataSet {
        public ResultDataSet(LabelData labels) {
            super(null, labels);
        }

        void show(boolean csv) {
            for (RecordData r : _records) {
                for (String v : r._values) {
                    System.out.println(v);
                }
            }
        }
    }
}
