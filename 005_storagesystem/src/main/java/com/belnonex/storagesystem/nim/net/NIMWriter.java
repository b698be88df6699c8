package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.ByteArrayBuilder;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMHeader;

import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * NIMのプロセス間通信時にヘッダおよびボディを書き込むクラスです。
 */
public class NIMWriter implements Callable<Void> {

    /** The _header. */
    private NIMHeader _header;
    
    /** The _out. */
    private OutputStream _out;

    /** The _bytes. */
    private byte[] _bytes;

    /** The _len. */
    private int _len;

    /**
     * コンストラクタ.
     * 
     * @param header NIMBridgeヘッダ情報
     * @param bytes NIMBridgeボディ情報
     * @param len ボディのバイト数
     * @param out 出力ストリーム
     */
    public NIMWriter(NIMHeader header, byte[] bytes, int len, OutputStream out) {
        _header = header;
        _bytes = bytes;
        _len = len;
        _out = out;
    }

    /**
     * パケットをNIMConnectionから送信します。
     * 
     * @return Void
     * @throws NIMException Exception 発生時
     */
    @Override
    public Void call() throws NIMException {
        ByteArrayBuilder builder = new ByteArrayBuilder();
        builder.appendHeader(_header);
        builder.appendByteArray(_bytes, 0, _len);
        builder.writeTo(_out);
        return null;
    }
}
