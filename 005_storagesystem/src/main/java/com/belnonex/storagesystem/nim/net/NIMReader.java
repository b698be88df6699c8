/*
 * Reads exact byte counts from an input stream, looping over reads of at most 1024 bytes until the
 * requested length is collected. Headers are fixed-length reads through the same routine, then
 * parsed by NIMHeader. A read that yields no bytes counts one retry and sleeps 100 ms. Reaching
 * the retry limit, end of stream, an IOException or a set stop flag ends the wait with
 * NIMConnectionException.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMHeader;
import com.belnonex.storagesystem.nim.NIMLogManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * NIMのプロセス間通信時のレスポンスを読み込むクラスです。
 * 受信をリトライ回数・リトライ間隔形式にて実装する
 */
public class NIMReader {
    
    /** The Constant HEADER_LENGTH. */
    private static final int HEADER_LENGTH = 28;
        
    /** The _logger. */
    private Logger _logger = NIMLogManager.getInstance().getLogger();
  
    /** The _input. */
    private InputStream _input;
  
    /** The リトライ 回数. */
    private int _retry = 900;
  
    /** The _flag. */
    private WaitStopFlag _flag;

    /**
     * コンストラクタ.
     * 
     * @param input 入力ストリーム
     * @param flag NIMBridge Stop Flagの有効・無効確認
     */
    public NIMReader(InputStream input, WaitStopFlag flag) {
        // The retry limit stays at its default of 900 until setRetryTime is called.
        _input = input;
        _flag = flag;
    }

    /**
     * リトライ タイムをセットします。
     * 
     * @param retry リトライ タイムアウト値
     */
    public void setRetryTime(int retry) {
        /* リトライ タイム(ミリ秒)から、リトライ 回数に変換(100ミリ秒単位) */
        _retry = retry / 100;
    }

    /**
     * NIM Bridgeレスポンスのヘッダを読み込みます。
     * 
     * @return NIMBridgeヘッダ
     * @throws NIMConnectionException NIMBridge通信エラー時に例外が発生した場合
     */
    public NIMHeader readHeader() throws NIMConnectionException {
        // A header is always read as exactly 28 bytes before parsing.
        byte[] bytes = readData(HEADER_LENGTH);
        return NIMHeader.parse(bytes);
    }

    /**
     * データを読み込みます。
     * 
     * @param dataLen データの長さ
     * @return 読み込んだデータ
     * @throws NIMConnectionException NIMBridge通信エラー時に例外が発生した場合
     */
    public byte[] readData(int dataLen) throws NIMConnectionException {
        
        // The initial capacity is the requested length capped at 1024. A dataLen of zero skips the
        // loop and returns an empty array.
        ByteArrayOutputStream bout = new ByteArrayOutputStream(getBufferSize(dataLen));
        
        /* ソケットから情報を読み込む */
        int readLen = dataLen;
        // Counts consecutive empty reads and is reset whenever bytes arrive.
        int retryCount = 0;
        while (true) {
            if (readLen <= 0) {
                break;
            }
            
            /* レシーバが割り込みフラグを検知し、例外処理をする。*/
            if (_flag.isStopFlagOn()) {
                _logger.log(Level.WARNING, "transferData receive packet Force Timeout.");
                throw new NIMConnectionException(null, "transferData receive packet Timeout.");
            }
            
            // Each read asks for no more than is still needed, so bytes after this message stay in
            // the stream. For example, 3000 bytes are requested as 1024, 1024, then 952 when every
            // read fills its buffer.
            int bufferSize = getBufferSize(readLen);
            int len = readBuffer(bout, bufferSize);
            if (len > 0) {
                readLen -= len;
                retryCount = 0;
                continue;
            }
            
            /* 受信間隔の最大リトライ回数になるまで待つ */
            if ((_retry != 0) && (retryCount >= _retry)) {
                _logger.log(Level.SEVERE, "transferData receive packet Timeout.");
                throw new NIMConnectionException(null, "transferData receive packet Timeout.");
            }
            retryCount++;
            sleep(100);
        }
        return bout.toByteArray();
        
    }

    /**
     * ソケットよりデータを読み込み、出力ににデータを移します。
     * 
     * @param bout 出力ストリーム
     * @param bufferSize バッファーのサイズ
     * @return 読み込んだバイト数
     * @throws NIMConnectionException NIMBridge通信エラー時に例外が発生した場合
     */
    private int readBuffer(ByteArrayOutputStream bout, int bufferSize) throws NIMConnectionException {
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        try {
            len = _input.read(buffer);
            // End of stream is an error rather than a short result, since readData must return
            // exactly dataLen bytes.
            if (len == -1) {
                _logger.log(Level.SEVERE, "data read is EOF.");
                throw new NIMConnectionException(null, "receive packet is EOF");
            }
            bout.write(buffer, 0, len);
        } catch (IOException ioe) {
            // SocketTimeoutExceptionがIOExceptionで投げられている対応
            _logger.log(Level.SEVERE, "data read error.", ioe);
            // A socket read timeout arrives here as an IOException and ends the read at once,
            // without passing through the retry loop.
            throw new NIMConnectionException(null, "receive packet read error", ioe);
        }
        return len;
    }

    /**
     * NIMBridge バッファー サイズを取得します。
     * 
     * @param len 読み込むバイト数
     * @return 切り分けたバッファーのサイズ
     */
    private int getBufferSize(int len) {
        int s = len;
        if (s > 1024) {
            s = 1024;
        }
        return s;
    }

    /**
     * 指定されたミリ秒(msec)間、スレッド実行を停止。
     * 
     * @param time 停止時間(ミリ秒)
     */
    private void sleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException ie) {
            /* 割り込みを検知しても何もしない、この場合でもソケットを読み込む*/
        }
    }

}
