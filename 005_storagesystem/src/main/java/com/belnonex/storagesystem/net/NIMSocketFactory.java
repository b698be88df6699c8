/*
 * Creates unconnected sockets for NIM connections, plain or TLS, and leaves connecting and
 * timeouts to the caller. TLS sockets come from an SSLSocketFactory that is built once from a TLS
 * SSLContext and then kept in a static field shared by every factory instance.
 */
package com.belnonex.storagesystem.net;

import com.belnonex.storagesystem.nim.net.ClientTrustManager;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

/**
 *
 * NOTE : None.
 *
 * GRANT : None.
 *
 */
public class NIMSocketFactory
{
    /** SSLSocketの設定値 */
    private static final String TLS= "TLS";
    /** SSLSocketFactory */
    private static SSLSocketFactory sslSocketFactory= null;

    /**
     * NIM接続用のソケットを生成する。
     *
     *
     * @param tls SSLソケットを使用するか否か
     * @return クライアントソケット
     * @exception IOException IO例外が発生した場合
     * @exception NoSuchAlgorithmException SSL用アルゴリズムが設定されていない場合
     * @exception KeyManagementException SSLコンテキストの初期化が異常終了した場合
     */
    public Socket createNimSocket(boolean tls)
    throws IOException, NoSuchAlgorithmException, KeyManagementException
    {
        Socket socket= null;
        if (tls)
        {
            if (sslSocketFactory == null)
            {
                sslSocketFactory= createFactory();
            }
            // createSocket() with no arguments returns an unconnected socket, matching the plain
            // branch.
            socket= sslSocketFactory.createSocket();
        }
        else
        {
            socket= new Socket();
        }
        return socket;
    }


    /**
     * SSL用のアルゴリズムを設定し、SSLソケットファクトリーを返す。
     *
     *
     * @return SSLソケットファクトリー
     * @exception NoSuchAlgorithmException 当該アルゴリズムが存在しない場合
     * @exception KeyManagementException キーマネジメントに失敗した場合
     */
    private SSLSocketFactory createFactory() throws NoSuchAlgorithmException, KeyManagementException
    {
        SSLContext ctx= SSLContext.getInstance(TLS);
        TrustManager[] tm= new TrustManager[] {new ClientTrustManager()};

        // Null key managers mean no client certificate is offered, and a null SecureRandom selects
        // the default source; certificate trust is decided by ClientTrustManager.
        ctx.init(null, tm, null);
        return ctx.getSocketFactory();
    }
}
