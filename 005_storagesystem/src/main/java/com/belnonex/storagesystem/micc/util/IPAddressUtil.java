package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.micc.data.InternetAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * IPアドレスに関するutilityクラスです。
 */
public class IPAddressUtil {

    /** 自身のインスタンス */
    private static IPAddressUtil util = new IPAddressUtil();

    /** インスタンス生成不可 */
    private IPAddressUtil(){}

    /** IPアドレスの値(0.0.0.0)の配列 */
    private static final byte EMPTY[] = { 0, 0, 0, 0 };

    /** IPv6アドレスの値(0 [x16]) */
    private static final byte EMPTY_IPV6[] = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0 };
    
    /** Aクラスの範囲( 1.0.0.0 <= x <= 126.255.255.255 ) */
    private static final int CLASS_A[] = {  0x01000000 ,  0x7EFFFFFF  };

    /** Bクラスの範囲( 128.1.0.0 <= x <= 191.254.255.255 ) */
    private static final int CLASS_B[] = { 0x80010000 , 0xBFFEFFFF };

    /** Cクラスの範囲( 192.0.1.0 <= x <= 223.255.254.255 ) */
    private static final int CLASS_C[] = { 0xC0000100 , 0xDFFFFEFF };

    /**
     * IPAddressUtilのインスタンスを返します。
     * @return IPAddressUtilのインスタンス
     */
    public static IPAddressUtil getInstance(){
        // One shared instance serves all callers. The class has no instance fields, so callers
        // share no state.
        return util;
    }

    /**
     * IPアドレスが未設定か判断します。
     * @param address 確認するIPアドレス
     * @return IPアドレスの値が 0.0.0.0の場合、true。
     */
    public boolean isEmpty( InetAddress address ){
        return java.util.Arrays.equals( address.getAddress(), EMPTY );
    }

    /**
     * IPv6アドレスが未設定か判断します。
     * @param address 確認するIPアドレス
     * @return IPv6アドレスの値が 0 [x16] の場合、true。
     */
    public boolean isEmptyIPv6( InetAddress address ) {
        return java.util.Arrays.equals( address.getAddress(), EMPTY_IPV6 );
    }

    /**
     * IPアドレスが未設定の場合の値( 0.0.0.0 )を持つIPアドレスを生成します。
     * @return IPアドレスが未設定の場合の値を持つIPアドレス
     */
    public InetAddress getEmptyAddress(){
	return getByAddress( EMPTY );
    }

    /**
     * IPv6アドレスが未設定の場合の値( 0 [x16] )を持つIPv6アドレスを生成します。
     * @return IPv6アドレスが未設定の場合の値を持つIPｖ6アドレス
     */
    public InetAddress getEmptyAddressIPv6() {
        return getByAddress( EMPTY_IPV6 );
    }

    /** 
     * アドレスを取得します。
     * <br>UnknownHostExceptionはIllegalStateExceptionに変換して再スローします。
     * @param bytes アドレス
     * @return{@link InetAddress}
     * @exception IllegalStateException アドレスの取得に失敗した場合
     */
    private InetAddress getByAddress(byte[] bytes) {
        try {
            return InetAddress.getByAddress( bytes );
        }
        catch ( UnknownHostException e) {
            // InetAddress.getByAddress fails only when the array length is neither 4 nor 16. The
            // checked exception is wrapped so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /**
     * ホストアドレスを取得します。
     * @param address IPアドレス
     * @return 実データ（アドレス）
     */
    public String getHostAddress(InetAddress address){
	String ret ="-";
	if( address != null && !isEmpty( address ) ){
	    ret = address.getHostAddress();
	}
	return ret;
    }

    /**
     * ホストアドレスを取得します。
     * @param address IPアドレス
     * @return 実データ（アドレス）
     */
    public String getHostAddressIPv6(InternetAddress address) {
        String ret = "-";
        if (address == null) {
            return ret;
        }
        // A null inner address goes to the InetAddress overload below and also yields "-".
        ret = getHostAddressIPv6(address.getAddress());
        return ret;
    }

    /**
     * ホストアドレスを取得します。
     * @param address IPアドレス
     * @return 実データ（アドレス）
     */
    public String getHostAddressIPv6(InetAddress address) {
        String ret = "-";
        if (address != null && !isEmptyIPv6(address)) {
            ret = address.getHostAddress();
        }
        return ret;
    }

    /**
     * ネットワークアドレスがA,B,C クラスのいずれかであることを判断します。
     * @param address チェック対象のアドレス
     * @return A,B,C クラスのいずれかであればtrue, そうでなければfalse。
     */
    public boolean isClassABC( InetAddress address ){

	int ip = convInt( address );
	if( ( CLASS_A[0] <= ip && ip <= CLASS_A[1] )
	    || ( CLASS_B[0] <= ip && ip <= CLASS_B[1] )
	    || ( CLASS_C[0] <= ip && ip <= CLASS_C[1] ) ){
	    return true;
        }
	else{
	    return false;
        }
    }
    
    
    /**
     * サブネットマスクを表すことのできるアドレスであることを判断します。
     * @param address チェック対象のアドレス
     * @return 表すことが可能な場合: true、可能でない場合:false
     */
    public boolean isSubnetMask( InetAddress address ){

	int ip = convInt( address );
	boolean isValid = true;

	if( ( ip & 0xFF000000 ) != 0xFF000000 ){
	    isValid = false;
	}
	else{
	    int testbit = 0x00800000;
	    int nullDetected = 0;

	    do{
		if( ( ip & testbit ) == 0 ){
		    nullDetected = 1;
		}
		else if( nullDetected == 1 ){
		    isValid = false;
		    break;
		}
		testbit = testbit >>> 1;
	    }
	    while( testbit != 0 );

	    // 全ビットが1のマスクは無効。
	    if( ip == 0xFFFFFFFF ){
		isValid = false;
	    }
	}

	return isValid;
    }    

    /**
     * ブロードキャストアドレスであることを判断します。
     * @param address　ブロードキャストアドレスか判断するアドレス
     * @param subnetmask　サブネットマスク
     * @return　ブロードキャストアドレスの場合 -> true、そうでない場合-> false
     */
    public boolean isBroadcastAddress( InetAddress address, InetAddress subnetmask ){

	int addr     = convInt( address );
	int bcAddr   = convInt( subnetmask );

	return (( addr | bcAddr ) == 0xFFFFFFFF );
    }


    /**
     * ネットワークアドレスであることを判断します。
     * @param address ネットワークアドレスであるか判断するアドレス
     * @param subnetmask　サブネットマスク
     * @return　ネットワークアドレスの場合 -> true、そうでない場合-> false
     */
    public boolean isNetworkAddress( InetAddress address, InetAddress subnetmask ){

	int addr     = convInt( address );
	int snMask   = convInt( subnetmask );

	return (( addr & snMask ) == addr );
    }

    /**
     * 指定された二つのIPアドレスが一致することを判断します。
     * 
     * @param ip1 IPアドレス1
     * @param ip2 IPアドレス2
     * @return 一致:true 一致しない:false
     */
    public boolean isSameAddress(InetAddress ip1, InetAddress ip2) {

        return java.util.Arrays.equals(ip1.getAddress(), ip2.getAddress());

    }

    /**
     * @param address1 IPアドレス1
     * @param mask1 サブネットマスク1
     * @param address2 IPアドレス2
     * @param mask2 サブネットマスク2
     *              IPアドレスが一致するかを判定します。
     * @return true:一致 false:不一致 
     */
    public boolean isSameAddress(
            InetAddress address1,
            InetAddress mask1,
            InetAddress address2,
            InetAddress mask2) {

        // Each address is masked by its own mask first, so two hosts in the same network compare
        // equal.
        int i1 = convInt(address1) & convInt(mask1);
        int i2 = convInt(address2) & convInt(mask2);

        return i1 == i2;
    }

    /**
     * ホストアドレスを指定されたサブネットマスクに従ってネットワークアドレスに変換します。
     * @param address
     * @param subnetmask
     * @return ネットワークアドレス
     */
    public InetAddress convNetworkAddress(InetAddress address, InetAddress subnetmask){

	byte[] a    = address.getAddress();
	byte[] mask = subnetmask.getAddress();

	byte[] ret  = new byte[ a.length ];

	// This works for 4- or 16-byte addresses. The mask must be at least as long as the address, or
	// the loop reads past the mask array.
	for(int i=0; i<ret.length; i++ ){
	    ret[i] = (byte) ( a[i] & mask[i] );
	}

	return getByAddress( ret );
    }

    /**
     * IPアドレスを整数として取得します。
     * @param address 整数変換するIPアドレス
     * @return IPアドレスを表す整数
     */
    private int convInt( InetAddress address ){

	byte[] b = address.getAddress();
	int ret  = 0;

	// Only the first four bytes are read, most significant first. For an IPv6 address these are
	// its leading 32 bits.
	for( int i=0; i<4; i++ ){
	    ret |= ( b[i] & 0xff ) << ( 8*( 3-i ) );
	}

	return ret;
    }

    /**
     * &lt に 指定された<B>aip</B>、&gtに指定された<B>amask</B>で表されるNetworkアドレス、&lt に 指定された<B>bip</B>、&gtに指定された<B>bmask</B>で表されるNetworkアドレス の大小を比較します。
     * 
     * @param aip Aネットワークアドレスを作成するためのIP
     * @param amask Aネットワークアドレスを作成するためのSubnetMask
     * @param bip Bネットワークアドレスを作成するためのIP
     * @param bmask Bネットワークアドレスを作成するためのSubnetMask
     * @return A>B : 1 , A<B : -1, A==B : 0
     */
    public int compare( InetAddress aip, InetAddress amask, InetAddress bip, InetAddress bmask ){

	long ret = 0;

	long a = convLong( aip );
	long b = convLong( bip );

	long k = convLong( amask );
	long l = convLong( bmask );

	// Addresses are compared first. The masks matter only when the addresses are equal, and then
	// the larger mask value ranks higher.
	if( a > b ) ret = 1;
	else if( a < b ) ret = -1;
	else if( k > l ) ret = 1;
	else if( k < l ) ret = -1;

	return (int)ret;
    }

    /**
     * &lt に 指定された<B>aip</B>、&gtに指定された<B>bip</B>の大小を比較します。
     * 
     * @param aip IP
     * @param bip IP
     * @return A>B : 1 , A<B : -1, A==B : 0
     */
    public int  compare( InetAddress aip, InetAddress bip ){
	long ret = 0;

	long a = convLong( aip );
	long b = convLong( bip );


	if( a > b ) ret = 1;
	else if( a < b ) ret = -1;

	return (int)ret;
    }

    /**
     * IPアドレスをLong値に変換します。
     * @param address 変換するIPアドレス
     * @return Long値
     */
    private long convLong( InetAddress address ){

	byte[] b = address.getAddress();
	long ret  = 0;

	for( int i=0; i<4; i++ ){
	    // The & 0xff removes the sign extension of the byte. For example, byte 0xC0 is -64 and
	    // becomes 192.
	    ret |= ( (long)b[i] & 0xff ) << ( 8*( 3-i ) );
	}

	return ret;
    }

}
