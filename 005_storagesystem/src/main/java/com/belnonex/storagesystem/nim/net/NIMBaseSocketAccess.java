/*
 * Sends one request over a new socket for each attempt, retrying connection failures and
 * state-transfer errors up to the configured count. send drives the loop, invoke and executeCmd
 * run one attempt, and subclasses supply open, which builds the socket from the config and the
 * per-call ConnTimeout. The WaitStopFlag is shared with each NIMProtocol and ends retries when
 * raised, including when a retry sleep is interrupted. Any other exception ends the call at once.
 */
package com.belnonex.storagesystem.nim.net;

import com.belnonex.storagesystem.nim.ByteDataDump;
import com.belnonex.storagesystem.nim.NIMAccess;
import com.belnonex.storagesystem.nim.NIMException;
import com.belnonex.storagesystem.nim.NIMLogManager;
import com.belnonex.storagesystem.nim.NIMRequest;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class NIMBaseSocketAccess implements NIMAccess {

    public NIMBaseSocketAccess(InetAddress ia, NIMConfig config, WaitStopFlag flag) {
        _ia = ia;
        _config = config;
        // Cleared first, so a flag still raised by earlier use does not stop this instance's first
        // send.
        flag.clear();
        _flag = flag;
    }

    public InetAddress address() {
        return _ia;
    }

    public NIMConfig getConfig() {
        return _config;
    }

    @Override
    public <T> T send(NIMRequest request) throws NIMException {
        String cmd = String.format("%04X", request.getCommandCode());
        _logger.info("NIMConnection process start:" + cmd);
        // With the defaults (5 attempts, 5000 ms interval), a call that keeps failing sleeps four
        // times, 20 s in all, besides the time spent in each attempt.
        int msecSleepForReTry = _config.getRetryIntervel();
        int retryTimes = _config.getRetryNumber();
        ConnTimeout connTimeout = new ConnTimeout(_config.getTimeoutList());
        Throwable reason = null;

        // With a retry count of 0 the loop never runs, and the method throws the retry-limit
        // exception with a null cause.
        for (int i = 0; i < retryTimes; ++i) {
            try {
                if (_flag.isStopFlagOn()) {
                    _logger.info("NIMConnection process stop_1:" + cmd);
                    break;
                }
                T result = invoke(request, cmd, connTimeout);
                _logger.info("NIMConnection process end:" + cmd);
                return result;
            } catch (NIMConnectionException e) {
                _logger.info(e.getMessage());
                // The underlying cause is kept when there is one, so the final exception reports
                // the I/O error rather than the wrapper.
                reason = e.getCause();
                if (reason == null) {
                    reason = e;
                }
                if (_flag.isStopFlagOn()) {
                    _logger.info("NIMConnection process stop_2:" + cmd);
                    break;
                }
                retrySleepFor(i, retryTimes, msecSleepForReTry);
            } catch (StateTransferException e) {
                _logger.info(e.getMessage());
                reason = e;
                retrySleepFor(i, retryTimes, msecSleepForReTry);
            } catch (Exception e) {
                _logger.info("NIMConnection process abnormal end:" + cmd);
                throw errorHandle(e, cmd);
            }

            // With a single attempt, leave before logging a retry that will not happen.
            if (retryTimes == 1) {
                break;
            }
            _logger.info("NIMConnection retry:" + (i + 1));
        }
        // Reached after every attempt fails or after the stop flag ends the loop; both cases
        // report the retry limit with the last recorded cause.
        _logger.info("NIMConnection process timeout end:" + cmd);
        String message = "retry limit exceeded:" + _ia.getHostAddress();
        _logger.warning(message);

        NIMException nimException = new NIMConnectionException(address(), message, reason);
        nimException.setCommandCode(cmd);
        throw nimException;
    }

    private void retrySleepFor(int i, int retryTimes, int msecSleepForReTry) {
        // There is no sleep after the final attempt. An interrupt raises the stop flag, so the
        // loop ends instead of retrying.
        if (i < retryTimes - 1) {
            try {
                Thread.sleep(msecSleepForReTry);
            } catch (InterruptedException e2) {
                _flag.setStopFlagOn();
                _logger.info("interrupted.");
            }
        }
    }

    private NIMException errorHandle(Throwable e, String cmd) {
        if (e instanceof RuntimeException) {
            RuntimeException rtE = (RuntimeException) e;
            _logger.severe(rtE.getMessage());
            throw rtE;
        } else if (e instanceof Error) {
            Error err = (Error) e;
            _logger.severe(err.getMessage());
            throw err;
        } else {
            // Any Exception that is not a RuntimeException is checked, and invoke declares only
            // NIMException, so this cast holds.
            NIMException nimE = (NIMException) e;
            nimE.setCommandCode(cmd);
            _logger.severe(nimE.getMessage());
            return nimE;
        }
    }

    private <T> T invoke(NIMRequest request, String cmd, ConnTimeout connTimeout) throws NIMException {
        return executeCmd(request, _config, connTimeout).getData();
    }

    private NIMResponse executeCmd(NIMRequest request, NIMConfig config, ConnTimeout connTimeout) throws NIMException {
        Socket socket = null;
        try {
            socket = open(config, connTimeout);
            BufferedOutputStream outputStream = new BufferedOutputStream(socket.getOutputStream());
            BufferedInputStream inputStream = new BufferedInputStream(socket.getInputStream());

            NIMProtocol protocol = new NIMProtocol(inputStream, outputStream, _config, _flag);
            // The dump is built only when FINE is enabled, which spares that work otherwise.
            if (_logger.isLoggable(Level.FINE)) {
                _logger.fine(ByteDataDump.dump(request));
            }
            NIMResponse response = protocol.transfer(request);

            // On success the socket is closed and nulled, so the close in finally does nothing; on
            // any exception, finally closes it.
            close(socket);
            socket = null;
            if (_logger.isLoggable(Level.FINE)) {
                _logger.fine(ByteDataDump.dump(response));
            }
            return response;
        } catch (NIMConnectionException e) {
            // An exception raised lower down may carry no address, so this host's address is
            // filled in.
            if (e.getAddress() == null) {
                e.setAddress(address());
            }
            throw e;
        } catch (IOException e) {
            _logger.log(Level.SEVERE, "I/O error. host=" + _ia.getHostAddress(), e);
            // Wrapping the I/O error as NIMConnectionException makes send treat it as retryable.
            throw new NIMConnectionException(address(), e);
        } finally {
            close(socket);
        }
    }

    public abstract Socket open(NIMConfig config, ConnTimeout connTimeout) throws NIMException;

    /**
     * Accepts null and already-closed sockets, and close errors are dropped, so cleanup never
     * replaces the exception already being thrown.
     */
    protected void close(Socket socket) {
        if (socket == null) {
            return;
        }
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Read when the object is built, so a later NIMLogManager.setDefaultLogger does not reach
     * existing instances.
     */
    private Logger _logger = NIMLogManager.getInstance().getLogger();
    private InetAddress _ia;
    private NIMConfig _config;
    private WaitStopFlag _flag;

}
