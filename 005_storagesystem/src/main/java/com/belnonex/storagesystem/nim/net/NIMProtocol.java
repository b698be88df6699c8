/*
 * Drives one NIMBridge exchange over a pair of byte streams. transfer sends a command request
 * packet, then, if the request has transfer data, a data packet; it then reads an optional
 * incoming data packet and finally the command result packet. Each outgoing packet is written on a
 * separate thread, so a blocked write is cut off after the configured send timeout. Every read
 * goes through the shared NIMReader, which polls until the expected byte count arrives. The status
 * is checked after each acknowledgement or received header, and an abnormal status aborts the rest
 * of the sequence with a NIMException.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMHeader;
import com.belnonex.storagesystem.nim.NIMLogManager;
import com.belnonex.storagesystem.nim.NIMRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

/**
 * NIM独自のプロトコル処理を行うクラスです。
 */
public class NIMProtocol {

    /** The Constant EMPTY_BYTES. */
    private static final byte EMPTY_BYTES[] = new byte[0];

    /** The Constant PACKET_COMMAND_REQUEST. */
    private static final int PACKET_COMMAND_REQUEST = 0xCE31;
  
    /** The Constant PACKET_DATA_SEND. */
    private static final int PACKET_DATA_SEND = 0xDA00;
  
    /** The Constant PACKET_DATA_SEND_RESPONSE. */
    private static final int PACKET_DATA_SEND_RESPONSE = 0xDE00;
  
    /** The _logger. */
    private static Logger _logger = NIMLogManager.getInstance().getLogger();

    /** The _reader. */
    private NIMReader _reader;

    /** The _output. */
    private OutputStream _output;

    /** The _nim send timeout. */
    private int _nimSendTimeout;

    /**
     * NIMBridgeを使用する場合のコンストラクタです。
     * 
     * @param input NIMBridge Process Communication関数の入力パラメータ
     * @param output NIMBridge Process Communication関数の出力パラメータ
     * @param config SMメインコントロールに設定する情報
     * @param flag 停止フラグ
     */
    public NIMProtocol(InputStream input, OutputStream output, NIMConfig config, WaitStopFlag flag) {
        // The reader shares the stop flag with whatever code may abort a wait. The reception
        // timeout is handed over in milliseconds and turned into a retry count inside the reader.
        _reader = new NIMReader(input, flag);
        _reader.setRetryTime(config.getReceptionTimeout());
        // Kept in seconds, because sendPacket applies it with TimeUnit.SECONDS.
        _nimSendTimeout = config.getNimSendTimeoutSec();
        _output = output;
    }

    /**
     * 外部アプリケーションへNIMBridgeリクエストを投入し、その応答を返します。
     * 
     * @param request NIMBridgeのリクエスト
     * @return NIMBridgeのレスポンス
     * @throws NIMException NIMBridge通信時に Exception が発生した場合
     */
    public NIMResponse transfer(NIMRequest request) throws NIMException {
        // The steps run in a fixed order because each read takes the next header off the same
        // stream, so the sequence must match what the peer sends back.
        sendCommandRequestPacket(request);
        if (request.hasTransferData()) {
            sendDataSendPacket(request);
        }
        // Whether an incoming data packet is expected depends on the response object supplied by
        // the request, not on anything received so far.
        NIMResponse nimResponse = request.getNIMResponse();
        if (nimResponse.hasTransferData()) {
            receiveDataSendPacket(nimResponse);
        }
        // The command result packet is read last, after any incoming data packet has been read and
        // acknowledged.
        receiveCommandResultResponsePacket(nimResponse);
        /* NIMのレスポンスにエラーが発生している場合は例外処理を行う */
        new CommandStatusChecker().checkCommandStatus(nimResponse);
        return nimResponse;
    }

    /**
     * Command Request パケット発行.
     * 
     * @param request NIMBridgeのリクエスト
     * @throws NIMException NIMBridge通信時に例外が発生した場合
     */
    private void sendCommandRequestPacket(NIMRequest request) throws NIMException {
        byte[] body = request.getExtendedParameters();
        int bodyLen = body.length;
        // getTransferData must not return null here. Its length goes into this header next to the
        // extended-parameter length: for example, 16 parameter bytes and 4096 data bytes give
        // bodyLength 16 and transferDataLength 4096.
        int transferDataLength = request.getTransferData().length;
        
        NIMHeader header = new NIMHeader();
        header.setPacketId(PACKET_COMMAND_REQUEST);
        header.setBodyLength(bodyLen);
        header.setCommandCode(request.getCommandCode());
        header.setModuleId(request.getModuleId());
        header.setTransferDataLength(transferDataLength);
        sendPacket(header, body, bodyLen, _output);
        _logger.info(header.toString());
        // Only a header is read back as the acknowledgement. Its status must be normal before any
        // data packet is sent.
        header = _reader.readHeader();
        _logger.info(header.toString());
        checkStatus(header);
    }

    /**
     * data send パケット発行.
     * 
     * @param request NIMBridgeのリクエスト
     * @throws NIMException NIMBridge通信時に例外が発生した場合
     */
    private void sendDataSendPacket(NIMRequest request) throws NIMException {
        byte[] body = request.getTransferData();
        int bodyLen = body.length;
        
        NIMHeader header = new NIMHeader();
        header.setPacketId(PACKET_DATA_SEND);
        header.setBodyLength(bodyLen);
        header.setCommandCode(request.getCommandCode());
        header.setModuleId(request.getModuleId());
        // Here the body is the transfer data itself, so bodyLength and transferDataLength carry
        // the same value.
        header.setTransferDataLength(bodyLen);
        sendPacket(header, body, bodyLen, _output);
        _logger.info(header.toString());
        header = _reader.readHeader();
        _logger.info(header.toString());
        checkStatus(header);
    }

    /**
     * data receive応答読み込み.
     * 
     * @param response NIMBridgeのレスポンス
     * @throws NIMException NIMBridge通信時に例外が発生した場合
     */
    private void receiveDataSendPacket(NIMResponse response) throws NIMException {

        /* ヘッダを受け取る */
        NIMHeader header = _reader.readHeader();
        _logger.info(header.toString());

        /*  data receive 応答読み込み */
        byte[] body = _reader.readData(header.getTransferDataLength());
        // The data is stored on the response before the status check, so it is kept even when
        // checkStatus throws. In that case no acknowledgement packet is sent.
        response.setTransferData(body);
        checkStatus(header);

        /* data receive パケット発行 */
        NIMHeader responseHeader = new NIMHeader();
        // The acknowledgement echoes the received command code, module id and data length, with an
        // empty body.
        responseHeader.setPacketId(PACKET_DATA_SEND_RESPONSE);
        responseHeader.setBodyLength(0);
        responseHeader.setCommandCode(header.getCommandCode());
        responseHeader.setModuleId(header.getModuleId());
        responseHeader.setTransferDataLength(header.getTransferDataLength());
        sendPacket(responseHeader, EMPTY_BYTES, 0, _output);
        _logger.info(responseHeader.toString());
    }

    /**
     * パケットを送信します。
     * 
     * @param header NIMBridgeヘッダ
     * @param body NIMBridgeボディ
     * @param len ボディサイズ
     * @param out 出力先ストリーム
     * @throws NIMException NIMBridge通信時に例外が発生した場合
     */
    private void sendPacket(NIMHeader header, byte[] body, int len, OutputStream out) throws NIMException {
        ExecutorService executor = null;
        NIMWriteThreadFactory factory = new NIMWriteThreadFactory();
        try {
            List<Callable<Void>> tasks = new ArrayList<Callable<Void>>();
            tasks.add(new NIMWriter(header, body, len, out));
            // A single-thread executor runs the one NIMWriter, so the caller can stop waiting
            // after _nimSendTimeout seconds even if the write itself blocks.
            executor = Executors.newSingleThreadExecutor(factory);
            // With a single task, invokeAny returns when the write completes. It throws
            // TimeoutException when the limit passes, or ExecutionException wrapping the writer's
            // failure.
            executor.invokeAny(tasks, _nimSendTimeout, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new NIMException("nim-data interrupted error", e);
        } catch (TimeoutException e) {
            // 送信タイムアウト時は書き込みスレッドを停止する
            factory.stopAll();
            // Send timeouts surface as NIMConnectionException, unlike the plain NIMException used
            // for interruption and write errors.
            throw new NIMConnectionException ( null,"nim-data send timeout error", e);
        } catch (ExecutionException e) {
            // The writer's own exception is unwrapped, so the NIMException carries the real cause
            // instead of the executor wrapper.
            Throwable th = getCause(e);
            throw new NIMException("nim-data write error", th);
        } finally {
          if(executor != null) {
            // Runs on every path and interrupts the writer thread if it is still running.
            executor.shutdownNow();
          }
        }
    }

    /**
     * 例外の原因とすべきオブジェクトを返します。
     * 
     * @param exception 例外
     * @return 例外の原因となるオブジェクト. 原因が不明な場合は元の Exception を返します
     */
    private Throwable getCause(Exception exception) {
        // Falls back to the exception itself when it has no cause, so a non-null argument never
        // yields null.
        Throwable cause = exception.getCause();
        if (cause == null) {
            cause = exception;
        }
        return cause;
    }

    /**
     * Command Request 実行結果応答読み込み.
     * 
     * @param response NIMBridgeレスポンス
     * @throws NIMException NIMBridge通信時に例外が発生した場合
     */
    private void receiveCommandResultResponsePacket(NIMResponse response) throws NIMException {
        NIMHeader header = _reader.readHeader();
        _logger.info(header.toString());
        int bodyLength = header.getBodyLength();
        // Status and extended parameters are set before checkStatus, so the caller's response
        // holds them even when an exception follows.
        response.setStatus(header.getCommandStatus());
        // A zero body length skips the read and stores the shared empty array.
        if (bodyLength == 0) {
            response.setExtendedParameters(EMPTY_BYTES);
        } else {
            response.setExtendedParameters(_reader.readData(bodyLength));
        }
        checkStatus(header);
    }
  
    /**
     * ヘッダステータスを確認し、異常時は例外をスローします。
     * 
     * @param header NIMBridgeヘッダ
     * @throws NIMException Exception発生時
     */
    private void checkStatus(NIMHeader header) throws NIMException {
      if (! header.isStatusNormal()) {
        // The packet id is formatted as four hex digits and the status as two. For example, packet
        // id 0xCE31 with status 1 gives "CE31,01".
        String message = String.format("%04X,%02X", Integer.valueOf(header.getPacketId()), Integer.valueOf(header.getStatus()));
        throw new NIMException(message);
      }
    }
}
