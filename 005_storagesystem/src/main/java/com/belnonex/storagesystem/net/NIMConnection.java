/*
 * Runs one request/response exchange with a NIM server over a plain or TLS socket. exchangePacket
 * opens the connection and sends a CE31 command packet, then receivePacket reads reply packets
 * until a C639 packet arrives, and the connection is closed whether the steps succeed or fail.
 * Every packet uses a 28-byte header: the packet ID in bytes 0-1, a big-endian length in bytes
 * 16-19, the command in bytes 20-21, a module ID in byte 22 and a second big-endian length in
 * bytes 24-27. The command stored by sendCE31Packet, the socket streams and the write-data flag
 * are instance state that later sends and receives rely on, so one instance serves one exchange at
 * a time. waitPacket uses a NIMReceiveWait thread to wait, within receptionTimeout, until enough
 * bytes are buffered, and it leaves those bytes unread for the caller.
 */
package com.belnonex.storagesystem.net;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Vector;

import javax.net.ssl.SSLSocket;

/**
 * NOTE : None.
 *
 * GRANT : None.
 *
 * ASPECTS
 * <UL>
 *   <LI>コネクション確立〜コマンド実行〜コネクション切断までのコネクションを管理する。
 * </UL>
 *
 */
public final class NIMConnection
{
    /**
     * Name of the system property that, when it parses as an integer, overrides both default ports
     * in openConnection.
     */
    private static final String DEBUG_PORT= "DEBUG_PORT";
    /**
     * Port used when the property is absent or not numeric and secured is false.
     */
    private static final int PCC_DEFAULT_PORT= 1999;
    /**
     * Port used when the property is absent or not numeric and secured is true.
     */
    private static final int PCCS_DEFAULT_PORT= 1372;
    private InetAddress ia;
    private Socket nim;
    /**
     * Connect timeout in milliseconds, passed to Socket.connect.
     */
    private int timeout;
    /**
     * Milliseconds used three ways: as the socket read timeout, as the join limit in waitPacket
     * and, divided by 100, as the empty-poll limit for DA00 bodies.
     */
    private int receptionTimeout;
    private boolean secured;
    /**
     * Streams of the current socket; each openConnection replaces them and closeConnection closes
     * them.
     */
    private OutputStream output;
    private BufferedInputStream input;
    /**
     * Byte count that the next NIMReceiveWait waits for; waitPacket sets it just before creating
     * the thread, which copies it in its constructor.
     */
    private int _length;
    /**
     * Command of the current exchange, set by sendCE31Packet; sendDA00Packet reads its command and
     * extended parameters, and once it is set, logging is routed through it.
     */
    private CMCommand _cmCmd;
    /**
     * True when the sent command has bit 0x8000 set; receivePacket then answers a CA35 reply with
     * a DA00 packet.
     */
    private boolean writeDataFlag;
    /**
     * Written into header byte 22 of CE31 and DA00 packets; setModuleId replaces the constructor's
     * default.
     */
    private int myModuleId;

    /**
     * Status codes for header byte 4; checkSts accepts only STATUS_NORMAL and reports every other
     * value as error 6002.
     */
    static final int STATUS_NORMAL = 0x00;
    static final int STATUS_PARAMETER_ERR =0x10;
    static final int STATUS_TIMEOUT = 0x11;
    static final int STATUS_SEQUENCE_ERR =0x12;
    static final int STATUS_BUFFER_BUSY = 0x20;
    static final int STATUS_COMMAND_BUSY = 0x21;
    static final int STATUS_CONNECT_ERR =0x30;
    static final int STATUS_SEND_ERR = 0x31;
    static final int STATUS_RECEIVE_ERR = 0x32;
    static final int STATUS_OPEN_ERR = 0x51;

    /**
     * NIMパケットバイト数の取得
     *
     *
     * @return NIMパケットバイト数
     */
    public int getLength() {
        return _length;
    }

    /**
     * コンストラクタ
     *
     *
     * @param ia 接続先IPアドレス
     * @param timeout コネクションタイムアウト値(ms)
     * @param recTimeout レスポンス待ちタイムアウト値(ms)
     * @param secured セキュアモードの有無
     */
    public NIMConnection(InetAddress ia, int timeout, int recTimeout, boolean secured)
    {
        String methodName= "NIMConnection";
        // The length test is on a literal three-element array, so it is always true and the
        // entrance log always receives all four arguments, including ia.
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(timeout),
            new Integer(recTimeout), new Boolean(secured)}.length == 3 ? new Object[]{ia, new Integer(timeout),
            new Integer(recTimeout), new Boolean(secured)} : null, TraceTool.TRACE_LEVEL_COMMON);
        this.ia= ia;
        this.timeout= timeout;
        this.receptionTimeout= recTimeout;
        this.secured= secured;
        _length= 0;
        writeDataFlag= false;
        myModuleId= 0xf6;
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
    }

    /**
     * NIMサーバーに対するコネクションを生成する。
     *
     *
     * @return 自インスタンス
     * @exception ETLException 7000(接続エラー)
     * @exception ETLException 9002(予期せぬエラー)
     */
    public NIMConnection openConnection() throws ETLException
    {
        String methodName= "openConnection";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
        int port;
        try
        {
            try
            {
                // System.getProperty returns null when the property is unset, and parseInt then
                // throws NumberFormatException, so the catch picks the default port; a non-numeric
                // value takes the same path.
                port= Integer.parseInt(System.getProperty(DEBUG_PORT));
            }
            catch (Exception e)
            {
                if (secured)
                {
                    port= PCCS_DEFAULT_PORT;
                }
                else
                {
                    port= PCC_DEFAULT_PORT;
                }
            }
            // The factory returns an unconnected socket, TLS when secured is true, so the connect
            // timeout below governs the connect itself.
            NIMSocketFactory factory= new NIMSocketFactory();
            nim= factory.createNimSocket(secured);
            InetSocketAddress socketAddr= new InetSocketAddress(ia, port);
            TraceTool.addTraceLog(this, methodName, "Connection Start timeout=" + timeout + "ms", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            // Blocks for at most timeout ms; expiry raises SocketTimeoutException, which is caught
            // first below so it is logged as a timeout rather than as a general I/O error, though
            // both become error 7000.
            nim.connect(socketAddr, timeout);
            TraceTool.addTraceLog(this, methodName, "Connection Successful.", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            // Set after connecting so that every later blocking read on input, including the probe
            // reads in inputStreamAvailable, gives up after receptionTimeout ms with
            // SocketTimeoutException.
            nim.setSoTimeout(receptionTimeout);
            output= nim.getOutputStream();
            // Wrapped in BufferedInputStream because receivePacket and waitPacket rely on mark and
            // reset to look ahead without consuming bytes.
            input= new BufferedInputStream(nim.getInputStream());
        }
        catch (SocketTimeoutException e)
        {
            TraceTool.addTraceLog(this, methodName, "Connection Error.(Timeout)", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            throw new ETLException(7000, new Object[]{ia.getHostAddress(), e});
        }
        catch (IOException e)
        {
            TraceTool.addTraceLog(this, methodName, "Connection Error.(IO Error)", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            throw new ETLException(7000, new Object[]{ia.getHostAddress(), e});
        }
        catch (NoSuchAlgorithmException e)
        {
            TraceTool.addTraceLog(this, methodName, "Connection Error.(No Such Algorithm Exception)", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            throw new ETLException(7000, new Object[]{ia.getHostAddress(), e});
        }
        catch (KeyManagementException e)
        {
            TraceTool.addTraceLog(this, methodName, "Connection Error.(Key Management Exception)", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            throw new ETLException(7000, new Object[]{ia.getHostAddress(), e});
        }
        catch (Exception e)
        {
            TraceTool.addTraceLog(this, methodName, "Connection Error.(Etc)", TraceTool.TRACE_LEVEL_FUNCTION_EX);
            // Anything else, such as a runtime exception, is reported as unexpected error 9002
            // with the method name.
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{this}, TraceTool.TRACE_LEVEL_COMMON);
        return this;
    }

    /**
     * CMコマンド送受・コネクションの開放を実施する。
     *
     *
     * @param cmCmd <CMConstants>に定義されるコマンド文字列
     * @return レスポンスデータを保持するスペック
     * @exception ETLException 7000(接続エラー)
     * @exception ETLException 7001(送信エラー)
     * @exception ETLException 7002(受信エラー)
     * @exception ETLException 7003(タイムアウトエラー)
     * @exception ETLException 9002(予期せぬエラー)
     */
    public Vector exchangePacket(CMCommand cmCmd) throws ETLException
    {
        String methodName= "exchangePacket";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{cmCmd}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        Vector cmSpecs= null;

        // Called before the try, so a failed connect throws 7000 straight out without reaching
        // closeConnection in the finally block.
        openConnection();
        try
        {
            // sendCE31Packet returns this, so the reply is read on the same connection right after
            // the command is written.
            cmSpecs= sendCE31Packet(cmCmd).receivePacket();
        }
        catch (ETLException e)
        {
            // ETLException codes from sending and receiving pass through unchanged; only other
            // exceptions are wrapped as 9002.
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        finally
        {
            // Runs on success and on failure, so the socket is released whichever packet step
            // threw.
            closeConnection();
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{cmSpecs}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return cmSpecs;
    }

    /**
     * Closes output, input and the socket in that order; an IOException from any of them is
     * reported as connection error 7000.
     */
    private void closeConnection() throws ETLException
    {
        String methodName= "closeConnection";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        try
        {
            output.close();
            input.close();
            nim.close();
        }
        catch (IOException e)
        {
            throw new ETLException(7000, new Object[]{ia.getHostAddress(), e});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * CM Specific Commands Transfer Requestパケットを送信する。
     *
     *
     * @param cmCmd <CMConstants>に定義されるコマンド文字列
     * @return 自クラスインスタンス
     * @exception ETLException 7001(送信エラー)
     */
    public NIMConnection sendCE31Packet(CMCommand cmCmd) throws ETLException
    {
        String methodName= "sendCE31Packet";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{cmCmd}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Stored first so that addSecurityNIMCommandLog below and a later sendDA00Packet both use
        // this command.
        _cmCmd= cmCmd;

        int mode= cmCmd.getCmdInt();
        byte[] data= cmCmd.getParamBytes();
        int len= data.length;
        // The extended parameters are not sent here; only their length goes into bytes 24-27, and
        // sendDA00Packet carries their bytes later.
        int exparamLen= cmCmd.getExParamBytes().length;

        // Bit 15 of the command marks a data-writing command; for example, 0x8012 sets
        // writeDataFlag and 0x0012 clears it.
        if ((mode & 0x8000) == 0x8000)
        {
            writeDataFlag= true;
        }
        else
        {
            writeDataFlag= false;
        }

        // Holds 28 header bytes plus the parameters; bytes 2-7 and 23 are never assigned and stay
        // zero from array creation. For 5 parameter bytes the packet is 33 bytes long and bytes
        // 16-19 are 00 00 00 05.
        byte[] pktData= new byte[28+len];
        pktData[0]= (byte) (0xCE31 >>> 8 & 0xff);       // PACKET_ID_H
        pktData[1]= (byte) (0xCE31 & 0xff);             // PACKET_ID_L
        // Bytes 8-15 are written explicitly as zero.
        pktData[8]= (byte) (0 >>> 24 & 0xff);
        pktData[9]= (byte) (0 >>> 16 & 0xff);
        pktData[10]= (byte) (0 >>> 8 & 0xff);
        pktData[11]= (byte) (0 & 0xff);
        pktData[12]= (byte) (0 >>> 24 & 0xff);          // untreated
        pktData[13]= (byte) (0 >>> 16 & 0xff);          // untreated
        pktData[14]= (byte) (0 >>> 8 & 0xff);           // untreated
        pktData[15]= (byte) (0 & 0xff);                 // untreated
        pktData[16]= (byte) (len >>> 24 & 0xff);        // PACKET_LENGTH_H
        pktData[17]= (byte) (len >>> 16 & 0xff);        // PACKET_LENGTH_h
        pktData[18]= (byte) (len >>> 8 & 0xff);         // PACKET_LENGTH_l
        pktData[19]= (byte) (len & 0xff);               // PACKET_LENGTH_L
        pktData[20]= (byte) (mode >>> 8 & 0xff);        // BODY_DATA(0)(H)
        pktData[21]= (byte) (mode & 0xff);              // BODY_DATA(0)(L)
        pktData[22]= (byte) myModuleId;                 // BODY_DATA(1)
        pktData[24]= (byte) (exparamLen >>> 24 & 0xff);  // BODY_DATA(3)(H)
        pktData[25]= (byte) (exparamLen >>> 16 & 0xff);  // BODY_DATA(3)(h)
        pktData[26]= (byte) (exparamLen >>> 8 & 0xff);   // BODY_DATA(3)(l)
        pktData[27]= (byte) (exparamLen & 0xff);         // BODY_DATA(3)(L)
        // Parameters follow the header, starting at byte 28.
        for (int i= 0; i < len; i++)
        {
            pktData[28+i]= data[i];
        }
        try
        {
            // Logged before writing, so the packet appears in the log even when the write fails.
            this.addSecurityNIMCommandLog(this, "sendCE31Packet", pktData, "Send Data", 1);
            output.write(pktData, 0, pktData.length);
            // Flushed so the packet leaves at once, since the caller next waits for a reply.
            output.flush();
        }
        catch (IOException e) // Failed to send packet.
        {
            TraceTool.addErrorLog(this, methodName, "Failed to send packets. [packetID=" + "CE31" + "]");
            // Only the I/O message is kept in send error 7001.
            throw new ETLException(7001, new Object[]{e.getMessage()});
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{this}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return this;
    }

    /**
     * DA00パケットを送信する。
     *
     *
     * @exception ETLException 7001(送信エラー)
     */
    public void sendDA00Packet() throws ETLException
    {
        String methodName= "sendDA00Packet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Uses the command saved by sendCE31Packet, so that method must have run first on this
        // instance; while _cmCmd is still null this line throws NullPointerException.
        int mode= _cmCmd.getCmdInt();
        // The payload is the extended parameters whose length CE31 announced in bytes 24-27; here
        // the same length fills both bytes 16-19 and bytes 24-27.
        byte[] data= _cmCmd.getExParamBytes();
        int len= data.length;
        byte[] pktData= new byte[28+len];
        pktData[0]= (byte) (0xDA00 >>> 8 & 0xff);       // PACKET_ID_H
        pktData[1]= (byte) (0xDA00 & 0xff);             // PACKET_ID_L
        pktData[8]= (byte) (0 >>> 24 & 0xff);
        pktData[9]= (byte) (0 >>> 16 & 0xff);
        pktData[10]= (byte) (0 >>> 8 & 0xff);
        pktData[11]= (byte) (0 & 0xff);
        pktData[12]= (byte) (0 >>> 24 & 0xff);          // untreated
        pktData[13]= (byte) (0 >>> 16 & 0xff);          // untreated
        pktData[14]= (byte) (0 >>> 8 & 0xff);           // untreated
        pktData[15]= (byte) (0 & 0xff);                 // untreated
        pktData[16]= (byte) (len >>> 24 & 0xff);        // PACKET_LENGTH_H
        pktData[17]= (byte) (len >>> 16 & 0xff);        // PACKET_LENGTH_h
        pktData[18]= (byte) (len >>> 8 & 0xff);         // PACKET_LENGTH_l
        pktData[19]= (byte) (len & 0xff);               // PACKET_LENGTH_L
        pktData[20]= (byte) (mode >>> 8 & 0xff);        // BODY_DATA(0)(H)
        pktData[21]= (byte) (mode & 0xff);              // BODY_DATA(0)(L)
        pktData[22]= (byte) myModuleId;                 // BODY_DATA(1)
        pktData[24]= (byte) (len >>> 24 & 0xff);        // BODY_DATA(3)(H)
        pktData[25]= (byte) (len >>> 16 & 0xff);        // BODY_DATA(3)(h)
        pktData[26]= (byte) (len >>> 8 & 0xff);         // BODY_DATA(3)(l)
        pktData[27]= (byte) (len & 0xff);               // BODY_DATA(3)(L)
        for (int i= 0; i < len; i++)
        {
            pktData[28+i]= data[i];
        }
        try
        {
            this.addSecurityNIMCommandLog(this, "sendDA00Packet", pktData, "Send Data", 1);
            output.write(pktData, 0, pktData.length);
            output.flush();
        }
        catch (IOException e) // Failed to send packet.
        {
            TraceTool.addErrorLog(this, methodName, "Failed to send packets. [packetID=" + "DA00" + "]");
            throw new ETLException(7001, new Object[]{e.getMessage()});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * DE00パケットを送信する。
     *
     *
     * @param cmdInt <CMConstants>に定義される1バイトコマンド文字列
     * @param moduleId ストレージのモジュールID
     * @param length データ長
     * @exception ETLException 7001(送信エラー)
     */
    public void sendDE00Packet(int cmdInt, int moduleId, int length) throws ETLException
    {
        String methodName= "sendDE00Packet";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(cmdInt), new Integer(moduleId),
            new Integer(length)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // A header-only packet: bytes 16-19 stay zero and the caller's length goes into bytes
        // 24-27.
        byte[] pktData= new byte[28];
        pktData[0]= (byte) (0xDE00 >>> 8 & 0xff);       // PACKET_ID_H
        pktData[1]= (byte) (0xDE00 & 0xff);             // PACKET_ID_L
        pktData[8]= (byte) (0 >>> 24 & 0xff);
        pktData[9]= (byte) (0 >>> 16 & 0xff);
        pktData[10]= (byte) (0 >>> 8 & 0xff);
        pktData[11]= (byte) (0 & 0xff);
        pktData[12]= (byte) (0 >>> 24 & 0xff);          // untreated
        pktData[13]= (byte) (0 >>> 16 & 0xff);          // untreated
        pktData[14]= (byte) (0 >>> 8 & 0xff);           // untreated
        pktData[15]= (byte) (0 & 0xff);                 // untreated
        pktData[16]= (byte) (0 >>> 24 & 0xff);          // PACKET_LENGTH_H
        pktData[17]= (byte) (0 >>> 16 & 0xff);          // PACKET_LENGTH_h
        pktData[18]= (byte) (0 >>> 8 & 0xff);           // PACKET_LENGTH_l
        pktData[19]= (byte) (0 & 0xff);                 // PACKET_LENGTH_L
        // Only the low 16 bits of cmdInt are sent.
        pktData[20]= (byte) (cmdInt >>> 8 & 0xff);      // BODY_DATA(0)(H)
        pktData[21]= (byte) (cmdInt & 0xff);            // BODY_DATA(0)(L)
        // Masked to one byte, so a module ID above 0xFF keeps only its low 8 bits; for example,
        // 0x123 is sent as 0x23.
        pktData[22]= (byte) (moduleId & 0xff);          // BODY_DATA(1)=モジュールId
        pktData[24]= (byte) (length >>> 24 & 0xff);     // BODY_DATA(3)(H)
        pktData[25]= (byte) (length >>> 16 & 0xff);     // BODY_DATA(3)(h)
        pktData[26]= (byte) (length >>> 8 & 0xff);      // BODY_DATA(3)(l)
        pktData[27]= (byte) (length & 0xff);            // BODY_DATA(3)(L)
        try
        {
            this.addSecurityNIMCommandLog(this, "sendDE00Packet", pktData, "Send Data", 1);
            output.write(pktData, 0, pktData.length);
            output.flush();
        }
        catch (IOException e) // Failed to send packet.
        {
            TraceTool.addErrorLog(this, methodName, "Failed to send packets. [packetID=" + "DE00" + "]");
            throw new ETLException(7001, new Object[]{e.getMessage()});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * パケットを受信する。
     *
     *
     * @return 受信したパケットバイト列を保持するへクタ
     * @exception ETLException 7000(接続エラー)
     * @exception ETLException 7002(受信エラー)
     * @exception ETLException 7003(タイムアウトエラー)
     * @exception ETLException 9002(予期せぬエラー)
     */
    public Vector receivePacket() throws ETLException
    {
        String methodName= "receivePacket";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        // Receive packets.
        Vector packet= new Vector();
        try
        {
            // The first reply to CE31 must arrive as a full 28-byte header before the loop starts;
            // if it does not, waitPacket ends the call with 7003.
            waitPacket(28, 0xCA35);
            // Check stream available and Speed concerns.
            while (this.inputStreamAvailable(1) != 0)
            {
                // Reads the two ID bytes big-endian; for example, bytes CA 35 give 0xCA35.
                int packetID= input.read()<<8|input.read();
                // add island bytes
                input.skip(2);

                // CA35h Response to CE31h
                if (packetID == 0xCA35)
                {
                    // Receive Header.
                    byte[] data= new byte[28];
                    // Reads header bytes 4-27 in place, so data[4] is the status byte checked
                    // below; waitPacket has already confirmed that these bytes are buffered.
                    input.read(data, 4, data.length-4);
                    // Create Packet.
                    data[0]= (byte) (packetID >>> 8 & 0xff);
                    data[1]= (byte) (packetID & 0xff);
                    packet.add(data);
                    checkSts(packetID, data[4] & 0xff);

                    // For a write command, the data follows in a DA00 packet once the CA35 status
                    // has been accepted.
                    if (writeDataFlag)
                    {
                        sendDA00Packet();
                    }
                    // The ID passed to waitPacket only labels its log and error messages; whatever
                    // packet actually arrives is dispatched by the loop.
                    waitPacket(28, 0xDE00);
                }
                // DA00h Data transfer
                else if (packetID == 0xDA00)
                {
                    // Marks header byte 4 so the body length can be peeked at bytes 24-27 and the
                    // stream rewound to read the packet in order; 8192 easily covers the 24 bytes
                    // read ahead.
                    input.mark(8192);
                    // add island bytes
                    input.skip(20);
                    // Receive Heade.
                    int bodyLen= input.read()<<24|input.read()<<16|input.read()<<8|input.read();
                    // Rejects a negative length, which means the top bit of byte 24 was set, and
                    // any length large enough that adding the 28-byte header would overflow an
                    // int.
                    if (bodyLen < 0 || bodyLen > Integer.MAX_VALUE - 28)
                    {
                        TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + Integer.toHexString(packetID).toUpperCase() + "]");
                        throw new ETLException(7002, new Object[]{Integer.toHexString(packetID).toUpperCase()});
                    }
                    // For example, bodyLen 100 gives a 128-byte packet, and the loop reads until
                    // offset reaches 128.
                    int packetLength= 28 + bodyLen;
                    byte[] data= new byte[28];

                    // for processing of a timeout
                    input.reset();
                    // Reading resumes at byte 4 because bytes 0-3 were already consumed; bytes 0-1
                    // are filled from packetID once the packet is complete.
                    int offset= 4;
                    int cnt= 0;
                    int waitCnt= 0;
                    // Each empty read waits 100 ms, so a receptionTimeout of 5000 allows 50
                    // consecutive empty reads; below 100 ms the limit is 0 and the check below
                    // never fires.
                    int maxWaitCnt= receptionTimeout/100;
                    for (;;)
                    {
                        if (offset == data.length)
                        {
                            // Grows the buffer to double its size or to what is already available,
                            // whichever is larger, but never past packetLength, so a read never
                            // takes bytes of the following packet. For example, with packetLength
                            // 128, a full 28-byte buffer and 50 bytes available, capacity is
                            // min(128, max(56, 78)) = 78.
                            int capacity= (int) Math.min((long) packetLength,
                                Math.max((long) data.length * 2, (long) offset + input.available()));
                            byte[] grown= new byte[capacity];
                            System.arraycopy(data, 0, grown, 0, offset);
                            data= grown;
                        }
                        // A read returns data, throws SocketTimeoutException after
                        // receptionTimeout, or returns -1 at end of stream, which the else branch
                        // counts as an empty poll.
                        cnt= input.read(data, offset, data.length-offset);
                        if (cnt > 0)
                        {
                            // data receive
                            waitCnt= 0;
                            // Any data resets the empty-poll count, so the limit applies to
                            // consecutive empty reads, not to total time.
                            offset+= cnt;
                            if (offset >= packetLength)
                            {
                                // Create Packet.
                                data[0]= (byte) (packetID >>> 8 & 0xff);
                                data[1]= (byte) (packetID & 0xff);
                                packet.add(data);
                                checkSts(packetID, data[4] & 0xff);
                                // Acknowledges the data with a DE00 packet that echoes this
                                // packet's command (bytes 20-21), module ID (byte 22) and length
                                // field (bytes 24-27).
                                sendDE00Packet((data[20] & 0xff)<<8 | data[21] & 0xff,
                                    data[22] & 0xff,
                                    (data[24] & 0xff)<<24 | (data[25] & 0xff)<<16 | (data[26] & 0xff)<<8 | data[27] & 0xff);
                                // After the DE00 acknowledgement, a C639 header is expected next.
                                waitPacket(28, 0xC639);
                                // Leaves only the read loop; the outer loop then dispatches the
                                // next packet.
                                break;
                            }
                        }
                        else
                        {
                            if ((maxWaitCnt != 0) && (waitCnt >= maxWaitCnt))
                            {
                                TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + Integer.toHexString(packetID).toUpperCase() + "]");
                                // SocketTimeoutException is an IOException, so the handler at the
                                // end of the method turns it into receive error 7002.
                                throw new SocketTimeoutException("DA00 packet Timeout.");
                            }
                            else
                            {
                                waitCnt++;
                                try
                                {
                                    // An interrupt only cuts this pause short; the empty-poll
                                    // count has already advanced.
                                    Thread.sleep(100);
                                }
                                catch (InterruptedException e)
                                {
                                    // Nop
                                }
                            }
                        }
                    }
                }
                // DE00h Return status
                else if (packetID == 0xDE00)
                {
                    // Receive Heade.
                    byte[] data= new byte[28];
                    input.read(data, 4, data.length-4);
                    // Create Packet.
                    data[0]= (byte) (packetID >>> 8 & 0xff);
                    data[1]= (byte) (packetID & 0xff);
                    packet.add(data);
                    checkSts(packetID, data[4] & 0xff);
                    // A DE00 status from the server is followed by the C639 packet.
                    waitPacket(28, 0xC639);
                }
                // C639h Return data transfer
                else if (packetID == 0xC639)
                {
                    // Receive Heade.
                    byte[] data= new byte[28];
                    input.read(data, 4, data.length-4);

                    // C639 carries a body whose length sits in bytes 16-19, unlike DA00, which
                    // uses bytes 24-27.
                    int len= (data[16] & 0xff)<<24 | (data[17] & 0xff)<<16 | (data[18] & 0xff)<<8 | data[19] & 0xff;

                    if (len < 0 || len > Integer.MAX_VALUE - data.length)
                    {
                        TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + Integer.toHexString(packetID).toUpperCase() + "]");
                        throw new ETLException(7002, new Object[]{Integer.toHexString(packetID).toUpperCase()});
                    }
                    if (0 < len)
                    {
                        // Waits for the body bytes separately, since the earlier wait covered only
                        // the header.
                        waitPacket(len, 0xC639);
                    }

                    // Create Packet.
                    byte[] tmpData= new byte[data.length+len];
                    if (0 < len)
                    {
                        input.read(tmpData, data.length, len);
                    }
                    tmpData[0]= (byte) (packetID >>> 8 & 0xff);
                    tmpData[1]= (byte) (packetID & 0xff);

                    // Copies header bytes 4-27 into the new array; bytes 2-3 stay zero, as in the
                    // other packet types.
                    System.arraycopy(data, 4, tmpData, 4, data.length-4);
                    data= tmpData;
                    packet.add(data);
                    checkSts(packetID, data[4] & 0xff);
                    // C639 ends the exchange: the while loop stops and the collected packets are
                    // returned.
                    break;
                }
                // 6001(想定外の受信エラー)
                else
                {
                    // An unknown ID is rejected with 6001; packetID + "" formats the ID in
                    // decimal, so 0xCA35 would appear as 51765.
                    throw new ETLException(6001, new Object[]{packetID + ""});
                }
            }
        }
        catch (IOException e) // Failed to receive packet.
        {
            // Any I/O failure, including the DA00 poll timeout, becomes 7002 carrying only the
            // exception message.
            throw new ETLException(7002, new Object[]{e.getMessage()});
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[]{packet}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return packet;
    }

    /**
     * パケットの到達を待つ。
     *
     *
     * @param len パケットバイト数
     * @param packetID パケットID
     * @exception ETLException 7002(受信エラー)
     * @exception ETLException 7003(レスポンスタイムアウトエラー)
     */
    public void waitPacket(int len, int packetID) throws ETLException
    {
        String methodName= "receivePacket";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(len), new Integer(packetID)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        StringBuffer sb= new StringBuffer(Integer.toHexString(packetID)
                .toUpperCase());
        NIMReceiveWait ReceiveWait;
        try
        {
            // wait Packet
            _length= len;
            ReceiveWait= new NIMReceiveWait(this);
            // join(0) waits without limit, so a receptionTimeout of 0 lets the thread poll until
            // the data arrive or the polling fails.
            ReceiveWait.join(receptionTimeout);
            // Stops the polling thread if join returned on timeout; if the thread has already
            // finished, this has no effect.
            ReceiveWait.cancelWait();
            if (null != ReceiveWait.exceptionInThread)
            {
                // An error raised inside the polling thread is rethrown here on the caller's
                // thread.
                throw ReceiveWait.exceptionInThread;
            }
        }
        catch (InterruptedException e)
        {
            TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + sb + "]");
            throw new ETLException(7002, new Object[]{sb.toString()});
        }
        try
        {
            int readLength= len;
            // The flag is false when the thread was cancelled before enough bytes arrived, which
            // is reported as response timeout 7003.
            if (!ReceiveWait.getReceiveFlag())
            {
                TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + sb + "]");
                throw new ETLException(7003, new Object[]{sb.toString()});
            }
            byte[] endbuff= new byte[readLength];
            int endReadLength= -1;
            // Peeks the bytes for the command log and then resets, so they stay in the stream for
            // receivePacket to parse; the mark limit is at least 262144.
            input.mark(Math.max(readLength, 262144));
            // A single read may return fewer than len bytes; the log message shows both counts,
            // for example 20/28.
            endReadLength= input.read(endbuff);
            if (endReadLength != -1)
            {
                this.addSecurityNIMCommandLog(this, "waitPacket", endbuff, "Received DA00 Data("+endReadLength+"/"+readLength+")", 1);
            }
            input.reset();
        }
        catch (IOException e)
        {
            TraceTool.addErrorLog(this, methodName, "Failed to receive packets. [packetID=" + sb + "]");
            throw new ETLException(7002, new Object[]{sb.toString()});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * モジュールIdを設定する。
     *
     *
     * @param myModuleId モジュールId
     */
    public void setModuleId(int myModuleId)
    {
        // Affects only CE31 and DA00 packets built after this call; sendDE00Packet takes its
        // module ID as an argument instead.
        this.myModuleId= myModuleId;
    }

    /**
     * パケットのステータスをチェックする。
     *
     *
     * @param packetID パケットID
     * @param Sts ステータス
     * @exception ETLException 6002(コマンド実行エラー)
     * @exception ETLException 9002(予期せぬエラー)
     */
    public void checkSts(int packetID, int Sts) throws ETLException
    {
        String methodName= "checkSts";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[]{new Integer(packetID), new Integer(Sts)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);
        try
        {
            // Only status 0 passes; any other value throws 6002, carrying the packet ID and status
            // formatted with the patterns %04X and %02X.
            switch (Sts)
            {
                case STATUS_NORMAL:
                    break;

                default:
                    throw new ETLException(6002,
                            new Object[]{MyString.Format("%04X", packetID), MyString.Format("%02X", Sts)});
            }
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            // A failure other than ETLException, for example from the formatting call, becomes
            // 9002.
            throw new ETLException(9002, new Object[]{e, methodName});
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * コマンドログを出力する。
     *
     *
     * @param caller 呼び出し元クラスのインスタンス
     * @param callerMethod 呼び出し元クラスのメソッド名
     * @param readBuff ロギング対象データを持つオブジエクト
     * @param msg ロギング用メッセージ
     * @param level ログレベル
     * @exception ETLException 9001(ロギングエラー)
     * @exception ETLException 9002(システムエラー)
     */
    private void addSecurityNIMCommandLog(Object caller, String callerMethod, byte[] readBuff, String msg,int level)
    throws ETLException
    {
        // Before sendCE31Packet has stored a command, logging falls back to TraceTool; afterwards
        // it goes through the command object.
        if (_cmCmd != null)
        {
            _cmCmd.addSecurityNIMCommandLog(caller, callerMethod, readBuff, msg, level);
        }
        else
        {
            TraceTool.addNIMCommandLog(caller, callerMethod, readBuff, msg, level);
        }
    }

    /**
     * 受信バッファのパーシャルリードをサポートする。
     *
     * @param size バッファサイズ
     * @return パーシャルリードを行う有効ストリームサイズ
     * @exception IOException 入出力エラー
     */
    protected int inputStreamAvailable(int size) throws IOException
    {
        // PCC dose not support partially read of SSLSocket
        if (nim instanceof SSLSocket)
        {
            // Marks one byte beyond size so the probe reads stay inside the mark limit and reset
            // can rewind them.
            input.mark(size + 1);
            for (int i= 0; i < size; i++)
            {
                // Each read blocks until a byte arrives or the socket read timeout expires; the
                // bytes this pulls into the buffer are what available() then counts.
                input.read();
            }
            input.reset();
        }
        // For a plain socket no bytes are read, and available() adds the bytes already buffered to
        // what the socket reports.
        return input.available();
    }
}
