/*
 * Holds a list of AffinityGroupInfo entries, capped at a size given to the constructor, along with
 * an operation mode (all or select) and an affinity group number. addAffinityGroupInfo checks the
 * cap before each append. The deprecated getAffnityGroupInfoList and addAffnityGroupInfo forward
 * to the other methods, so both spellings share one list.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.List;

public class LunMap {

    public static final int AFFINITY_GROUP_SIZE_ORCA = 640;
    public static final int AFFINITY_GROUP_SIZE_ORCAE = 640;
    //ORCAJ
    public static final int AFFINITY_GROUP_SIZE_ORCAJ = 132;
    public static final int AFFINITY_GROUP_SIZE_ORCAJ3 = 264;

    /** 640 */
    private int _size = AFFINITY_GROUP_SIZE_ORCA;
    
    /**
     * Returns the cap given to the constructor, which replaces the 640 default.
     */
    public int getAffintyMaxSize(){
        return _size;
    }

    public static final int OP_MODE_ALL = 0;
    public static final int OP_MODE_SELECT = 1;

    private int _operationMode = 0;
    private int _affinityGroupNo = 0;

    private List<AffinityGroupInfo> _list = new ArrayList<AffinityGroupInfo>();

    /**
     * The only constructor, so every instance takes its cap from the caller; size is passed to
     * Assertion.positive before it is stored.
     */
    public LunMap( int size ) {
        Assertion.positive( size );
        this._size = size;
    }

    /**
     * @return the _operationMode
     */
    public int getOperationMode() {
        return _operationMode;
    }

    /**
     * @param operationMode
     *            the _operationMode to set
     */
    public void setOperationMode( int operationMode ) {
        _operationMode = operationMode;
    }

    /**
     * @return the _affinityGroupNo
     */
    public int getAffinityGroupNo() {
        return _affinityGroupNo;
    }

    /**
     * @param affinityGroupNo
     *            the _affinityGroupNo to set
     */
    public void setAffinityGroupNo( int affinityGroupNo ) {
        _affinityGroupNo = affinityGroupNo;
    }

    /**
     * _list に対する get メソッドです。<br/>
     * @deprecated {@link #getAffinityGroupInfoList()} を使用してください。
     *
     * @return _list
     */
    @Deprecated
    public List<AffinityGroupInfo> getAffnityGroupInfoList() {
        return getAffinityGroupInfoList();
    }

    /**
     * _list に対する get メソッドです。
     *
     * @return _list
     */
    public List<AffinityGroupInfo> getAffinityGroupInfoList() {
        // Returns the live list, so entries added through it bypass the size check in
        // addAffinityGroupInfo.
        return _list;
    }

    /**
     * 配下の AffinityGroupInfo を追加します。
     * @deprecated {@link #addAffinityGroupInfo(AffinityGroupInfo)} を使用してください。
     * @param affnityGroupInfo _list に追加する AffinityGroupInfo
     */
    @Deprecated
    public void addAffnityGroupInfo( AffinityGroupInfo affnityGroupInfo ){
        addAffinityGroupInfo( affnityGroupInfo );
    }

    /**
     * 配下の AffinityGroupInfo を追加します。
     * サイズを超える場合は OverMaxSizeException を投げます。
     * @param affinityGroupInfo _list に追加する AffinityGroupInfo
     */
    public void addAffinityGroupInfo( AffinityGroupInfo affinityGroupInfo ){
        checkSize();
        _list.add( affinityGroupInfo );
    }

    private void checkSize(){
        // Checked before adding, so with a cap of 132 the 133rd add throws OverMaxSizeException
        // and the list stays at 132.
        if( _list.size() >= _size ){
            throw new OverMaxSizeException();
        }
    }

    public boolean isAllMode(){
        // Compares the raw mode; a mode other than 0 or 1 makes both isAllMode and isSelectMode
        // false.
        return _operationMode == OP_MODE_ALL;
    }

    public boolean isSelectMode(){
        return _operationMode == OP_MODE_SELECT;
    }

    @Override
    public String toString(){
        ToStringBuilder b = new ToStringBuilder();
        b.appendStart( "LunMap" );
        b.append( "OperationMode", _operationMode );
        b.append( "AffinityGroupNo", _affinityGroupNo );
        for( AffinityGroupInfo info : _list ){
            // Entries are appended without a label, unlike the fields above.
            b.append( info );
        }
        b.appendEnd();
        return b.toString();
    }
}
