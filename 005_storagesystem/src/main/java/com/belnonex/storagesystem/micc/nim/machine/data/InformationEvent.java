package com.belnonex.storagesystem.micc.nim.machine.data;

import java.util.BitSet;

/**
 * このクラスは、InformationEvent RESPONSEのデータを保持するデータクラスです。
 * <p>getRespDirectStatus()、getRespDirectData()メソッドからINFORMATION DATAを取得した後、<br>
 * このクラスのinit()メソッドを使用して初期化します。<br>
 * <p><strong>重要</strong><br>
 * INFORMATION DATAは128バイト受信しますが、IfcMachineResponseクラスでMAX128バイトカットされます。<br>
 * SDP製品の場合は256ビットなので128バイト+128バイトの受信データを結合した後、<br>
 * 単一インスタンスにすべてのデータを格納しなければなりません。<br>
 * その際、ビットサイズを指定する必要があります。<br>
 * 
 */
public class InformationEvent
{
    /** 格納されているビット数 */
    private int _bitSize;
    
    /** ビットデータを格納するテーブル */
    private BitSet _bitSet;
    
    /** SDPのInformation情報ビット位置 */
    public static final int BIT_SDP_POLICY_INFORMATION = 17;
    
    /** SDPのWarning情報ビット位置 */
    public static final int BIT_SDP_POLICY_WARNING = 18;
    
    /** SDPのError情報ビット位置 */
    public static final int BIT_SDP_POLICY_ERROR = 19;
    
    /**
     * コンストララクタ
     */
    public InformationEvent()
    {
        /**
		 * 通常の機種のINFORMATION DATAは128ビットなので<br>
		 * 標準設定値で128ビットをセットする。
		 */
        _bitSize = 128;
        // The BitSet size is only an initial capacity. _bitSize is what limits init, getBytes and
        // isAllBitOn.
        _bitSet = new BitSet(_bitSize);
    }
    
    /**
     * コンストラクタ
     * <p>SDP製品の場合、INFORMATION DATAビットサイズ256ビットなので<br>
     * 初期化時にこのコンストラクタを使用します。
     * @param bitSize ビットサイズ
     */
    public InformationEvent(int bitSize)
    {
        // bitSize is not checked. init and getBytes work in whole bytes of _bitSize/8, so with 130
        // bits only 16 bytes (128 bits) are read or written.
        _bitSize = bitSize;
        _bitSet = new BitSet(_bitSize);
    }
    
    
    /**
     * 初期化メソッド
     * @param src 初期化データ
     */
    public void init(byte[] src)
    {
        // init does not clear the BitSet. Bits beyond the bytes read here keep their previous
        // values.
        int size = 0;
        
        /** INFORMATION DATAのバイトサイズを算出する */
        size = (_bitSize/8);
        
        /** INFORMATION DATAよりマシン毎のsetサイズが大きい場合はINFORMATION DATAの配列サイズに合わせる */
        if( size > src.length )
        {
            // A shorter src fills only its own length. A 16-byte array given to a 256-bit instance
            // sets bits 0 to 127 only.
            size = src.length;
        }
        
        /** １バイトずつ loop */
        for(int i =0; i < size; i++)
        {
            // src[i] is sign-extended, but only the low 8 bits are read through the shifts, so
            // negative bytes decode correctly. The inner loop starts at j = 7 with the least
            // significant bit, so bit i*8 holds the byte's most significant bit. 0x80 in byte 0
            // sets bit 0, and 0x01 sets bit 7. Bits 17, 18 and 19 are byte 2 masks 0x40, 0x20 and
            // 0x10.
            int num = src[i];
            
            /** 1ビットずつ loop */
            for(int j = 7 ; j > -1 ; j-- )
            {
                /** INFORMATION DATAの aBit(0-7) & 1 が 1の場合はON、それ以外はOFFとみなし、そのビット値をBitSetに格納する*/
                this._bitSet.set((i * 8) + j,(num & 1) == 1);
                
                /** 次のビットを計算する */
                num >>= 1;
            }
        }
    }
    
    /**
     * 格納されているビット数を取得します。
     * @return int ビット数
     */
    public int getBitSize()
    {
        return this._bitSize;
    }
    
    /**
     * 指定したビット位置のbooleanをチェックします。
     * @param bitIndex ビット位置
     * @return boolean trueの場合はOn<br>
     *                 falseの場合はOff
     */
    public boolean get(int bitIndex)
    {
        // Indexes at or beyond _bitSize are not rejected. A negative index makes BitSet throw
        // IndexOutOfBoundsException. This applies to set, xor, and and or as well.
        return this._bitSet.get(bitIndex);
    }
    
    /**
     * 指定したビット位置のbooleanをonにします。
     * @param bitIndex ビット位置
     */
    public void set(int bitIndex)
    {
        this._bitSet.set(bitIndex);
    }
    
    /**
     * 指定したビット位置のbooleanを<code>value</code>の値にセットします。
     * @param bitIndex ビット位置
     * @param value    trueの場合はOn<br>
     *                 falseの場合はOff
     */
    public void set(int bitIndex, boolean value)
    {
        this._bitSet.set(bitIndex , value);
    }
    
    /**
     * 指定したビットの値をフリップします。
     * @param bitIndex ビット位置
     * @return boolean trueの場合はOn<br>
     *                 falseの場合はOff
     */
    public boolean xor(int bitIndex)
    {
        /** XOR処理 */
        this._bitSet.flip(bitIndex);
        
        /** 値を返す */
        return this._bitSet.get(bitIndex);
    }
    
    /**
     * 指定したビットの値と指定した値とANDを取ります。
     * @param bitIndex ビット位置
     * @param value    値
     * @return boolean trueの場合はOn<br>
     *                 falseの場合はOff
     */
    public boolean and(int bitIndex,boolean value)
    {
        /** AND処理 */
        boolean newValue = this._bitSet.get(bitIndex) && value;
        
        /** ビット値をセットする */
        this._bitSet.set(bitIndex,newValue);
        
        /** 値を返す */
        return newValue;
    }
    
    /**
     * 指定したビットの値と指定した値とORを取ります。
     * @param bitIndex ビット位置
     * @param value    値
     * @return boolean trueの場合はOn<br>
     *                 falseの場合はOff
     */
    public boolean or(int bitIndex,boolean value)
    {
        /** OR処理 */
        boolean newValue = this._bitSet.get(bitIndex) || value;
        
        /** ビット値をセットする */
        this._bitSet.set(bitIndex,newValue);
        
        /** 値を返す */
        return newValue;
    }
    
    /**
     * 全てのビットがOnになっているかを確認します。
     * @return boolean trueの場合はすべてOn<br>
     *                 falseの場合はOffのものが一つでも存在
     */
    public boolean isAllBitOn()
    {
        /**
         * BitSetの cardinality()は
         * setされているビットの数を返す。
         */
        return this._bitSet.cardinality() == this._bitSize;
    }
    
    /**
     * 全てのビットがOffになっているかを確認します。
     * @return boolean trueの場合はすべてOff<br>
     *                 falseの場合はOnのものが一つでも存在
     */
    public boolean isAllBitOff()
    {
        /**
         * BitSetの cardinality()は
         * setされているビットの数を返す。
         */
        return this._bitSet.cardinality() == 0;
    }
    
    /**
     * byte配列形式INFORMATION DATAを取得します。
     * @return byte配列形式INFORMATION DATA
     */
    public byte[] getBytes()
    {
        /** バイトサイズ算出 */
        int size = this._bitSize / 8;
        
        /** 格納先 */
        byte[] result= new byte[size];
        
        /** 格納数値 */
        int num = 0;
        
        /** 1バイトずつ loop */
        for(int i = 0;i < size;i++)
        {
            // getBytes mirrors init: bit i*8+j adds 128 >> j. Bit 17 alone gives byte 2 = 0x40.
            // num is reset for every byte, and a value of 255 casts to byte -1 with the same bit
            // pattern.
            num = 0;
            
            /** 1ビットずつ loop */
            for(int j = 7 ; j > -1 ; j-- )
            {
                /** ビットのOn/Offをチェックする */
                if( this._bitSet.get((i * 8) + j))
                {
                    /** ビットがOnの場合は下記のようなビット位置付けを行う */
                    /** +------+------+------+------+------+------+------+------+ */
                    /** | (7)1 | (6)0 | (5)0 | (4)0 | (3)0 | (2)0 | (1)0 | (0)0 | */
                    /** +------+------+------+------+------+------+------+------+ */
                    num += ( 128 >> j );
                }
            }
            /** 格納先に格納 */
            result[i] = (byte)num;
        }
        // The length is _bitSize/8, which is 16 bytes by default and 32 for 256 bits. Bits set at
        // or above _bitSize are not written.
        return result;
    }
    
    /**
     * 格納されているビットの文字列表現を取得します。
     * @return String ビットの文字列表現
     */
    public String toString()
    {
        // BitSet.toString lists only the set indexes, for example {17, 19}.
        return this._bitSet.toString();
    }
}
