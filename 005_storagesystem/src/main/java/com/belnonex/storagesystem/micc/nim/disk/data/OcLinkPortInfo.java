/*
 * Extends PortInfo with data for a port that reports itself as an OC-link port: an XSP value, a
 * host port mode, an OS kind and a 16-entry table of linked LCU numbers. Each table read or write
 * first passes the index and table length to the inherited checkIndexRange.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class OcLinkPortInfo extends PortInfo {
    private int _xsp = 0;
    private int _portMode = 0;
    /**
     * Fixed at 16 entries, all 0 until set; valid indexes run from 0 to 15.
     */
    private int[] _lcuTbl = new int[16];
    private int _osKind = 0;

    @Override
    public boolean isOcLinkPort(){
        return true;
    }

    public int getXsp() {
        return _xsp;
    }

    /**
     * 引数のXSPを設定します。
     *
     * @param xsp XSP
     */
    public void setXsp( int xsp ) {
        _xsp = xsp;
    }

    /**
     * 接続ホストのモードを返します。
     *
     * @return 接続ホストのモード
     */
    public int getPortMode() {
        return _portMode;
    }

    /**
     * 接続した際のホストのモードを設定します。
     *
     * @param portMode 接続ホストのモード
     */
    public void setPortMode( int portMode ) {
      this._portMode = portMode;
    }

    /**
     * 接続リスト単位のリンク先LCUのテーブルを返します。
     *
     * @param index テーブルのインデックス
     * @return リンク先LCU
     */
    public int getLcuTbl( int index ) {
        // The index is checked against 16 first; what a failing index does depends on
        // PortInfo.checkIndexRange.
        checkIndexRange( index, _lcuTbl.length );
        return _lcuTbl[index];
    }

    public void setLcuTbl( int index, int lcuTbl ) {
        checkIndexRange( index, _lcuTbl.length );
        _lcuTbl[index]  = lcuTbl;
    }

    /**
     * OSの種類を返します。
     *
     * @return OSの種類
     */
    public int getOsKind() {
        return _osKind ;
    }

    /**
     * OSの種類を設定します。
     *
     * @param osKind OSの種類
     */
    public void setOsKind( int osKind ) {
      this._osKind = osKind;
    }

    @Override
    public String toString(){
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart("OcLinkPortInfo");
        // Embeds the PortInfo string and then a bare comma before this class's fields, so the
        // output wraps the parent's fields inside OcLinkPortInfo.
        b.append(super.toString());
        b.append(",");
        b.append( "Xsp", _xsp );
        b.append( "PortMode", _portMode );
        for( int i = 0; i < _lcuTbl.length; i++){
            // Each table slot gets its own label, from LcuTblNo.#0 through LcuTblNo.#15.
            b.append( "LcuTblNo.#" + i, _lcuTbl[i]);
        }
        b.append( "OsKind", _osKind );
        b.appendEnd();
        return b.toString();
    }

}
