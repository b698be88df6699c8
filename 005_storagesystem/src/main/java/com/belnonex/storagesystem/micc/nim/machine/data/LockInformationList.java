package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.nim.OverMaxSizeException;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;
import com.belnonex.storagesystem.nim.Assertion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>ロック一覧表の固定长部分を示すデータクラスです。
 *
 */
public class LockInformationList
{
    /** ロック情報の要素最大数 */
    private int _size = 128;

    /** ロック情報リスト */
    private List<LockInformation> _list = new ArrayList<LockInformation>();
	
    /** AdvanceCopy有効設定情報 */
    private byte[] _actBit = null;
	
    /** ロック状態 */
    private int _lockFuncCount = 0;

    /**
     * コンストラクラタ
     */
    public LockInformationList()
    {
    }
	
    /**
     * コンストラクラタ
     * @param size ロック情報要素最大数
     */
    public LockInformationList(int size)
    {
        // The size must be positive. The no-argument constructor keeps the default limit of 128.
        Assertion.positive(size);
		
        _size = size;
    }
	
    /**
     * ロック情報の要素最大数を取得します。
     * @return int ロック情報の要素最大数
     */
    public int getMaxSize()
    {
        return _size;
    }

    /**
     * ロック情報の要素数を取得します。
     * @return int ロック情報の要素数を
     */
    public int size()
    {
        return _list.size();
    }

    /**
     * AdvanceCopy有効設定情報を取得します。
     * @return byte[] AdvanceCopy有効設定情報
     */
    public byte[] getActBit()
    {
        // Call only after setActBit. Until then _actBit is null, and clone() on it throws
        // NullPointerException.
        return _actBit.clone();
    }

    /**
     * AdvanceCopy有効設定情報をセットします。
     * @param actBit AdvanceCopy有効設定情報
     */
    public void setActBit(byte[] actBit)
    {
        // A copy is kept, so later changes to the caller's array do not alter this object. A null
        // argument throws NullPointerException.
        _actBit = actBit.clone();
    }

    /**
     * ロック状態を取得します。
     * @return int ロック状態
     */
    public int getLockFuncCount()
    {
        return _lockFuncCount;
    }

    /**
     * ロック状態をセットします。
     * @param lockFuncCount ロック状態
     */
    public void setLockFuncCount(int lockFuncCount)
    {
        _lockFuncCount = lockFuncCount;
    }


    /**
     * ロック情報一覧を取得します。
     * @return List<LockInformation> ロック情報一覧
     */
    public List<LockInformation> getLockInfoList()
    {
        // This is the live list. Entries added directly to it skip checkSize and the _size limit.
        return _list;
    }
	
    /**
     * ロック情報一覧にロック情報を追加します。
     * @param lockInfo ロック情報
     */
    public void addLockInfo(LockInformation lockInfo)
    {
        // The check runs before the add. With the default 128, the 129th add throws and the list
        // is unchanged. addEmpty follows the same rule.
        this.checkSize();
        _list.add(lockInfo);
    }
	
    /**
     * ロック情報一覧にからのロック情報を追加します。
     */
    public void addEmpty()
    {
        this.checkSize();
        _list.add(new LockInformation());
    }
	
    /**
     * ロック情報の上限チェックを行います。<br>
     * 上限値に達している場合は、OverMaxSizeException例外を送出します。
     */
    private void checkSize()
    {
        if( _list.size() >= _size )
        {
            throw new OverMaxSizeException();
        }
    }
	
    /**
     * <p>Return the String object that shows a class of a type was inquired.
     */
    public String toString()
    {
        ToStringBuilder tb = new ToStringBuilder();
        tb.appendStart("LockInformation");
        // _actBit is passed as is, and it is null if setActBit was never called.
        tb.append("ActBit", this._actBit);
        tb.append("LockFuncCount", this._lockFuncCount);
        Iterator i = this._list.iterator();
        while( i.hasNext() )
        {
            tb.append((LockInformation)i.next());
        }
        tb.appendEnd();
        return tb.toString();
    }
}
