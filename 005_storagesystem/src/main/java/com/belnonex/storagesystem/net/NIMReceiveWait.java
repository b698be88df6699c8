/*
 * Waits on its own thread until the connection's input holds a requested number of bytes, so
 * NIMConnection.waitPacket can bound the wait with join. The constructor copies the byte count
 * from getLength() and starts the thread itself. run polls inputStreamAvailable until the count is
 * reached or cancelWait is called, then sets receiveFlag; on failure it instead stores the error
 * in exceptionInThread for the caller to rethrow.
 */
package com.belnonex.storagesystem.net;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.TraceTool;

import java.io.IOException;

/**
 * NIMクライアント系と製品のプロセス系との
 * パケット送受信を制御する。
 * 
 *
 * NOTE : None.
 *
 * GRANT : None.
 * 
 * ASPECTS
 * <UL>
 *   <LI>製品のプロセス系からのレスポンスがタイムアウト時間内に得られるか待ち続ける。
 * </UL>
 * 
 */
class NIMReceiveWait extends Thread
{
    NIMConnection nim;
    int length;
    /**
     * Volatile because cancelWait and getReceiveFlag run on the caller's thread while run reads
     * and writes these flags.
     */
    volatile boolean stopFlag;
    volatile boolean receiveFlag;
    ETLException exceptionInThread;

    /**
     * コンストラクタ
     *
     * @param nim NIMConnectionインスタンス
     */
    NIMReceiveWait(NIMConnection nim)
    {
        String methodName= "NIMReceiveWait";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{nim}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        this.nim= nim;
        length= nim.getLength();
        stopFlag= false;
        receiveFlag= false;
        start();
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * このクラスのインスタンスに割り当て
     * られたスレッドを停止させる。
     */
    protected void cancelWait()
    {
        stopFlag= true;
    }

    /**
     * 製品のプロセス系からのレスポンスが得られるか、
     * タイムアウト時間以上待ち続ける。
     * 
     *
     */
    public void run()
    {
        String methodName= "run";
        try
        {
            while (nim.inputStreamAvailable(length) < length && !stopFlag)
            {
                yield();
            }
            // If the caller cancelled before the loop ended, receiveFlag stays false even when the
            // bytes have since arrived.
            receiveFlag= !stopFlag;
        }
        catch (IOException e)
        { // Failed to receive packet.
            // 7002(受信エラー)
            exceptionInThread= new ETLException(7002, new Object[]{e.getMessage()});
        }
        catch (Exception e)
        {
            exceptionInThread= new ETLException(9002, new Object[]{e, methodName});
        }
    }

    /**
     * レスポンスを受信したか否かを返す。
     * 
     *
     * @return 受信した場合は true, 受信していない場合は false
     */
    protected boolean getReceiveFlag()
    {
        return receiveFlag;
    }
}
