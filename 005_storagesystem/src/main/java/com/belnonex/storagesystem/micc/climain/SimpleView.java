/*
 * Prints Viewable data to standard output, either as a framed text table or as CSV with every cell
 * quoted. The public methods turn their input into a list of rows whose first row is the header,
 * then call showTable or showCsv. The _title and _columnMaxSize fields are per-instance state:
 * each table path sets _columnMaxSize before showTable reads it, and sets _title whenever a title
 * line will be printed. showTable fixes column widths, lets checkTurning pad cells and wrap
 * overlong ones into continuation rows, and then prints the title and the framed rows. Both
 * printers clear the row list once they are done.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.data.Viewable;

import java.util.ArrayList;
import java.util.List;

public class SimpleView {
    private static final String PLUS = "+";
    private static final String HYPHEN = "-";
    private static final String VERTICAL = "|";
    private static final String SPACE = " ";
    private static final String DOUBLE = "\"";
    private static final String COMMA = ",";
    /**
     * Used as a repeat count of one for the frame characters and quotes, and as the separator
     * count once the first CSV cell is out.
     */
    private static final int FRAME_SIZE = 1;

    /**
     * List tables cap each column at 20 characters; detail tables, which have only a name column
     * and a value column, allow 40.
     */
    private static final int LIST_COLUMN_MAX_SIZE = 20;
    private static final int DETAIL_COLUMN_MAX_SIZE = 40;

    private String _title;
    private int _columnMaxSize;

    public enum Mode{
        CSV,
        TABLE,
    }

    /**
     * viewList must hold at least one element, because element 0 supplies both the header and the
     * table title. In CSV mode runs of spaces are collapsed in the header names only, not in the
     * data.
     */
    public void showList(List<? extends Viewable> viewList, Mode viewMode){
        List<List<String>> dataList = new ArrayList<List<String>>();
        List<String> header;

        switch(viewMode){
        case TABLE:
            header = viewList.get(0).getColumnNameList();
            dataList.add(header);
            break;
        case CSV:
            header = new ArrayList<String>();
            for(String col : viewList.get(0).getColumnNameList()){
                header.add(this.compressSpace(col));
            }
            dataList.add(header);
            break;
        default:
            throw new AssertionError();
        }

        for(Viewable data : viewList){
            // These row lists are the ones the views return, and checkTurning later pads and
            // truncates them in place with set.
            dataList.add(data.getColumnDataList());
        }

        if(viewMode.equals(Mode.TABLE)){
            this._title = viewList.get(0).getTitle();
            this._columnMaxSize = LIST_COLUMN_MAX_SIZE;
            this.showTable(dataList, true);
        }else{
            this.showCsv(dataList);
        }
    }

    /**
     * Same row building as showList, but showTable gets false, so an empty line is printed instead
     * of a centred title and _title is not touched.
     */
    public void showListNoTitle(List<? extends Viewable> viewList, Mode viewMode){
        List<List<String>> dataList = new ArrayList<List<String>>();
        List<String> header;

        switch(viewMode){
        case TABLE:
            header = viewList.get(0).getColumnNameList();
            dataList.add(header);
            break;
        case CSV:
            header = new ArrayList<String>();
            for(String col : viewList.get(0).getColumnNameList()){
                header.add(this.compressSpace(col));
            }
            dataList.add(header);
            break;
        default:
            throw new AssertionError();
        }

        for(Viewable data : viewList){
            dataList.add(data.getColumnDataList());
        }

        if(viewMode.equals(Mode.TABLE)){
            this._columnMaxSize = LIST_COLUMN_MAX_SIZE;
            this.showTable(dataList, false);
        }else{
            this.showCsv(dataList);
        }
    }

    /**
     * Both string overloads always print CSV whatever the view mode: a one-column header row
     * followed by one row per value.
     */
    public void showList(String col, String dat){
        List<List<String>> dataList = new ArrayList<List<String>>();

        List<String> colList = new ArrayList<String>();
        colList.add(col);
        dataList.add(colList);

        List<String> datList = new ArrayList<String>();
        datList.add(dat);
        dataList.add(datList);

        this.showCsv(dataList);
    }

    public void showList(String col, List<String> dat){
        List<List<String>> dataList = new ArrayList<List<String>>();

        List<String> colList = new ArrayList<String>();
        colList.add(col);
        dataList.add(colList);

        for(String d : dat){
            List<String> datList = new ArrayList<String>();
            datList.add(d);
            dataList.add(datList);
        }

        this.showCsv(dataList);
    }

    /**
     * In table mode the view is turned sideways into name/value rows, for example names [A,B] with
     * data [1,2] become rows [A,1] and [B,2]. In CSV mode the names row is printed followed by the
     * data row.
     */
    public void showDetail(Viewable view, Mode viewMode){
        List<List<String>> dataList = new ArrayList<List<String>>();
        List<String> header;

        if(viewMode.equals(Mode.TABLE)){

            List<String> colList = view.getColumnNameList();

            for(int i = 0; i < colList.size(); i++){
                header = new ArrayList<String>();
                header.add(colList.get(i));
                header.add(view.getColumnDataList().get(i));
                dataList.add(header);
            }

            this._title = view.getTitle();
            this._columnMaxSize = DETAIL_COLUMN_MAX_SIZE;
            this.showTable(dataList, true);

        }else{

            dataList.add(view.getColumnNameList());
            dataList.add(view.getColumnDataList());
            this.showCsv(dataList);
        }
    }

    /**
     * Used when there are no rows to list, so the table or CSV still shows the column names.
     */
    public void showHeader(Viewable view, Mode viewMode){
        this.showHeader(view.getTitle(), view.getColumnNameList(), viewMode);
    }

    private void showHeader(String title, List<String> columnList, Mode viewMode){

        List<List<String>> dataList = new ArrayList<List<String>>();

        if(viewMode.equals(Mode.TABLE)){

            // The caller's column list is added as-is, so checkTurning pads its entries in place.
            dataList.add(columnList);

            this._title = title;
            this._columnMaxSize = LIST_COLUMN_MAX_SIZE;
            this.showTable(dataList, true);

        }else{

            List<String> header = new ArrayList<String>();
            for(String col : columnList){
                header.add(this.compressSpace(col));
            }
            dataList.add(header);

            this.showCsv(dataList);
        }
    }

    public void showHeaderNoTitle(List<String> columnList, Mode viewMode){

        List<List<String>> dataList = new ArrayList<List<String>>();

        // Unlike showHeader, CSV output here keeps the column names exactly as given, with no
        // space compression.
        dataList.add(columnList);

        if(viewMode.equals(Mode.TABLE)){

            this._columnMaxSize = LIST_COLUMN_MAX_SIZE;
            this.showTable(dataList, false);

        }else{

            this.showCsv(dataList);
        }
    }

    /**
     * flag chooses between a centred title line and a plain empty line above the frame.
     */
    private void showTable(List<List<String>> dataList, boolean flag){
        List<Integer> columnSizeList = new ArrayList<Integer>();

        // Widths are indexed by the first row, so every row must have no more cells than the
        // header.
        for(int i = 0; i < dataList.get(0).size(); i++){
            columnSizeList.add(0);
        }

        for(int dn = 0; dn < dataList.size(); dn++){
            List<String> data = dataList.get(dn);
            for(int cn = 0; cn < data.size(); cn++){
                if(columnSizeList.get(cn) < data.get(cn).length()){
                    columnSizeList.set(cn, data.get(cn).length());
                }
            }
        }

        // overflow handling.
        for(int i = 0; i < columnSizeList.size(); i++){
            if(columnSizeList.get(i) > _columnMaxSize){
                columnSizeList.set(i, _columnMaxSize);
            }
        }

        // Turning handling.
        List<Boolean> newFrameFlag = this.checkTurning(dataList, columnSizeList);

        if (flag){
            // Title
            this.showTitle(columnSizeList);
        }else{
            System.out.println();
        }

        // Data
        this.showData(dataList, newFrameFlag, columnSizeList);
    }

    /**
     * Cells longer than _columnMaxSize keep their first _columnMaxSize characters, and the
     * remainder goes into a new row inserted right after. Other cells are padded with spaces to
     * the column width. Because dataList.size() is read again on each pass, inserted rows are
     * handled in turn. For example, with a maximum of 20 a 45-character cell leaves 20 characters,
     * then 20 on the next row, then 5 padded to 20. A row that was split gets false, so no frame
     * line separates it from its continuation.
     */
    private List<Boolean> checkTurning(List<List<String>> dataList, List<Integer> columnSizeList){
        List<Boolean> newFrameFlag = new ArrayList<Boolean>();

        for(int dn = 0; dn < dataList.size(); dn++){
            List<String> data = dataList.get(dn);

            List<String> overFlowData = new ArrayList<String>();
            for(int i = 0; i < dataList.get(0).size(); i++){
                overFlowData.add("");
            }
            boolean overFlowFlag = false;

            for(int cn = 0; cn < data.size(); cn++){
                if(data.get(cn).length() > this._columnMaxSize){
                    String dat = data.get(cn);
                    data.set(cn, dat.substring(0,_columnMaxSize));
                    overFlowData.set(cn, dat.substring(_columnMaxSize, dat.length()));
                    overFlowFlag = true;
                }
                else{
                    StringBuilder dat = new StringBuilder();
                    StringBuilder nul = new StringBuilder();
                    dat.append(data.get(cn));
                    for(int i = 0; i < columnSizeList.get(cn) - data.get(cn).length(); i++){
                        dat.append(' ');
                    }
                    data.set(cn, dat.toString());
                    for(int i = 0; i < columnSizeList.get(cn); i++){
                        nul.append(' ');
                    }
                    overFlowData.set(cn, nul.toString());
                }
            }
            dataList.set(dn, data);

            if(overFlowFlag){
                dataList.add(dn + 1, overFlowData);
                newFrameFlag.add(dn, false);
            }else{
                newFrameFlag.add(dn, true);
            }
        }

        return newFrameFlag;
    }

    /**
     * Centres the title over the full table width, which is the sum of the column widths plus one
     * border character per column plus one. For example, widths 10 and 20 give 32, and a
     * 12-character title gets (32-12)/2 = 10 leading spaces. A title that is not shorter than the
     * table is printed flush left.
     */
    private void showTitle(List<Integer> columnSizeList){
        System.out.println();
        int space = 0;
        for(Integer col : columnSizeList){
            space += col;
        }
        space = space + (columnSizeList.size() + 1);
        int title = _title.length();
        if(space > title){
            space = (space - title) / 2;
            this.showString(space, SPACE);
        }
        System.out.println(_title);
    }

    /**
     * Prints a top frame, then each row between vertical bars, with a frame line after each row
     * flagged true. Clearing at the end empties the list the caller built.
     */
    private void showData(List<List<String>> dataList, List<Boolean> newFrameFlag, List<Integer> columnSizeList){
        this.showFrame(columnSizeList);

        for(int dn = 0; dn < dataList.size(); dn++){
            List<String> dat = dataList.get(dn);

            this.showString(FRAME_SIZE, VERTICAL);
            for(String col : dat){
                this.showString(FRAME_SIZE, col);
                this.showString(FRAME_SIZE, VERTICAL);
            }
            System.out.println();
            if(newFrameFlag.get(dn)){
                this.showFrame(columnSizeList);
            }
        }

        dataList.clear();
    }

    /**
     * Each row goes on one line with cells joined by commas. The first cell prints the empty
     * separator zero times, and each later cell is preceded by a single comma.
     */
    private void showCsv(List<List<String>> dataList){
        for(int dn = 0; dn < dataList.size(); dn++){
            List<String> dat = dataList.get(dn);
            int separator = 0;

            String s = "";
            for(int cn = 0; cn < dat.size(); cn++){
                this.showString(separator, s);
                s = COMMA;
                this.showString(FRAME_SIZE, DOUBLE);
                // Double quotation marks can be included in a value,
                // so if it contains a double quotation mark,
                // attach a double quotation mark to the double quotation mark.
                this.showString(FRAME_SIZE, dat.get(cn).replaceAll(DOUBLE, "\"\""));
                this.showString(FRAME_SIZE, DOUBLE);
                separator = FRAME_SIZE;
            }
            System.out.println();
        }

        dataList.clear();
    }

    /**
     * Prints s size times with no newline; a size of 0 prints nothing.
     */
    private void showString(int size, String s){
        for(int i = 0; i < size; i++){
            System.out.print(s);
        }
    }

    private void showFrame(List<Integer> columnSizeList){
        for(int col : columnSizeList){
            this.showString(FRAME_SIZE, PLUS);
            this.showString(col, HYPHEN);
        }
        this.showString(FRAME_SIZE, PLUS);
        System.out.println();
    }

    // Compress multiple spaces to one space.
    private String compressSpace(String col) {
        String[] elements = col.split(" +");
        StringBuilder buf = new StringBuilder();
        for (String element : elements) {
            if (buf.length() != 0) {
                buf.append(" ");
            }
            buf.append(element);
        }
        return buf.toString();
    }
}
