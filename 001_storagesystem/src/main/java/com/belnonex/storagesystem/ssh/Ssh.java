/*
 * Drives a password-authenticated interactive shell on a remote host whose command line prompt is
 * "CLI> ". connect opens the SSH connection on a worker thread under a key-exchange time limit and
 * returns the host key fingerprint. login then authenticates, opens a VT100 shell and drains
 * output up to the first prompt; execute writes one command line, skips its echo and collects the
 * response lines until the prompt returns; exit or close ends it. The calls must come in that
 * order, because login and execute use the connection, address and session that earlier calls
 * store in fields. A connection-lost callback sets a stop flag shared with every wait.
 */
package com.belnonex.storagesystem.ssh;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.ConnectionInfo;
import ch.ethz.ssh2.ConnectionMonitor;
import ch.ethz.ssh2.KnownHosts;
import ch.ethz.ssh2.Session;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Ssh {

  /**
   * Terminal size in characters requested for the PTY; the width is also used to count the line
   * breaks in a command's echo.
   */
  private final static int TERMINAL_WIDTH = 80;
  private final static int TERMINAL_HEIGHT = 72;
  /**
   * Longest command, in characters, that execute sends: 5119 characters pass, 5120 throw
   * SshCommandLengthException.
   */
  private final static int CLI_BUFFER_SIZE = 5119;
  /**
   * Most characters asked for by one read of a response.
   */
  private final static int READ_BUFFER_SIZE = 1024;

  /**
   * connect sets _con and _address, which login and execute then use; _session is set only after a
   * successful login.
   */
  private Connection _con;
  private Session _session;
  private InetAddress _address;

  private SshConfig _config = new SshConfig();
  /**
   * The connection monitor registered in connect turns this on, and it is handed to every WaitData
   * this class creates.
   */
  private WaitStopFlag _stopFlag = new WaitStopFlag();
  /**
   * Taken once at construction, so a logger set in SshLogManager later does not reach an existing
   * instance.
   */
  private Logger _logger = SshLogManager.getInstance().getLogger();

  public Ssh() {
  }

  public Ssh(SshConfig config) {
    setConfig(config);
  }

  /**
   * Rejecting null keeps _config always set; the config's values are read at each call that needs
   * them.
   */
  public final void setConfig(SshConfig config) {
    if (config == null)
      throw new NullPointerException("parameter is null.");

    _config = config;
  }

  /**
   * Connects only to read the server host key fingerprint, then closes the connection without any
   * login.
   */
  public String getFingerPrint(InetAddress address) throws SshConnectionException {
    String fingerPrint = connect(address);
    if (_con != null)
      _con.close();

    return fingerPrint;
  }

  /**
   * Runs the TCP connect and key exchange on a worker thread and waits at most the key-exchange
   * timeout in seconds. A timeout also stops the worker threads through the factory, every failure
   * becomes SshConnectionException carrying the address, and the finally block shuts the executor
   * down on every path.
   */
  public String connect(InetAddress address) throws SshConnectionException {
    _address = address;
    SshConnectionExecutorService execService = new SshConnectionExecutorService();

    try {
      _con = new Connection(address.getHostAddress(), _config.getPort());
      // Registered before connecting, so a loss during or after the handshake turns on the stop
      // flag.
      _con.addConnectionMonitor(new ConnectionMonitor() {
        @Override
        public void connectionLost(Throwable reason) {
          _stopFlag.setStopFlagOn();
          _logger.log(
              Level.INFO,
              "Connection Lost@" + getAddressString() + " -> " + reason.getClass().getName() + ":"
                  + reason.getMessage());
        }
      });
      _logger.log(Level.INFO, "Trying to connet to " + getAddressString());
      ConnectionInfo info = execService.execute(_con, _config);
      _logger.log(Level.INFO, "Conneted to " + getAddressString());

      // The fingerprint is the hex form of the host key and key algorithm that the handshake
      // reported.
      return KnownHosts.createHexFingerprint(info.serverHostKeyAlgorithm, info.serverHostKey);

    } catch (InterruptedException e) {
      _logger.log(Level.SEVERE, "Interrupted error. host=" + _address.getHostAddress(), e);
      throw new SshConnectionException(_address, e);
    } catch (TimeoutException e) {
      _logger.log(Level.SEVERE, "Connection Timeout. host=" + _address.getHostAddress(), e);
      execService.stopAll();
      throw new SshConnectionException(_address, e);
    } catch (ExecutionException e) {
      // invokeAny wraps the task's IOException; unwrapping it puts the real cause in the log and
      // in the thrown exception.
      Throwable cause = getCause(e);
      _logger.log(Level.SEVERE, "Socket Timeout or I/O Error. host=" + _address.getHostAddress(),
          cause);
      throw new SshConnectionException(_address, cause);
    } finally {
      execService.release();
    }
  }

  /**
   * Connects as {@link #connect(InetAddress)} does; the user name only goes to the log, the login
   * itself is {@link #login(String, String)}.
   */
  public String connect(InetAddress address, String user) throws SshConnectionException {
    _logger.log(Level.INFO, "Connecting for user " + user);
    return connect(address);
  }

  private String getAddressString() {
    StringBuilder addressString = new StringBuilder();
    if (_address != null)
      addressString.append(_address.getHostAddress());
    else
      addressString.append("Unknown");

    if (_config != null) {
      if (_address instanceof Inet6Address) {
        addressString.insert(0, "[");
        addressString.append("]");
      }

      addressString.append(":");
      addressString.append(_config.getPort());
    }

    return addressString.toString();
  }

  /**
   * Needs a prior connect, since it uses _con and _address. Authentication runs on a worker thread
   * under the authentication timeout in seconds. A false result returns false without opening a
   * shell; on success the shell is started and its opening output is read up to the first prompt
   * and discarded.
   */
  public boolean login(String user, String password) throws SshException {
    SshAuthenticationExecutorService execService = new SshAuthenticationExecutorService();

    try {
      _logger.log(Level.INFO, "Trying to authenticate " + user + " to " + _address.getHostAddress());
      Boolean ret = execService.execute(_con, user, password, _config);
      if (ret == false) {
        _logger.log(Level.WARNING, "Fail to authenticate " + user + " to " + _address.getHostAddress());
        return false;
      } else {
        _logger.log(Level.INFO, "Authenticate " + user + " to " + _address.getHostAddress());
        _logger.log(Level.INFO, "Starting shell.");
        _session = startShell(_con);
        // Without this drain, the shell's opening output and first prompt would be read as the
        // echo and response of the first command.
        skipData(_session);
        _logger.log(Level.INFO, "Shell is ready.");
        return ret;
      }
    } catch (InterruptedException e) {
      _logger.log(Level.SEVERE, "Interrupted error. host=" + _address.getHostAddress(), e);
      throw new SshConnectionException(_address, e);
    } catch (TimeoutException e) {
      _logger.log(Level.SEVERE, "Authentication Timeout. host=" + _address.getHostAddress(), e);
      execService.stopAll();
      throw new SshConnectionException(_address, e);
    } catch (ExecutionException e) {
      Throwable cause = getCause(e);
      _logger.log(Level.SEVERE, "I/O Error. host=" + _address.getHostAddress(), cause);
      throw new SshConnectionException(_address, cause);
    } finally {
      execService.release();
    }
  }

  /**
   * Falls back to the exception itself when it has no cause.
   */
  private Throwable getCause(Exception e) {
    Throwable cause = e.getCause();
    if (cause == null)
      cause = e;
    return cause;
  }

  /**
   * Requests a VT100 PTY of 80 by 72 characters and 640 by 480 pixels with no terminal modes, then
   * starts the shell on it.
   */
  private Session startShell(Connection con) throws SshConnectionException {
    try {
      Session session = con.openSession();
      session.requestPTY("VT100", TERMINAL_WIDTH, TERMINAL_HEIGHT, 640, 480, null);
      session.startShell();
      return session;
    } catch (IOException e) {
      _logger.log(Level.SEVERE, "I/O error. host=" + _address.getHostAddress(), e);
      throw new SshConnectionException(_address, e);
    }
  }

  /**
   * Sends exit to the shell first; its failures are ignored, so the connection is closed in every
   * case.
   */
  public void exit() {
    executeExit(_session);
    close();
  }

  public void close() {
    if (_con != null)
      _con.close();
    _logger.log(Level.INFO, "Exit " + _address.getHostAddress());
  }

  private void executeExit(Session session) {
    if (session == null)
      return;

    try {
      execCommand(session, "exit", "exit", false);
      session.close();
    } catch (SshConnectionException e) {
      // Ignore this exception.
    } catch (SshTimeoutException e) {
      // Ignore this exception.
    }
  }

  /**
   * Writes the command plus a carriage return to the shell's stdin. When hasConfidential is set,
   * only commandName reaches the log and the hex dump. An I/O error becomes
   * SshConnectionException.
   */
  private void execCommand(Session session, String command, String commandName,
      boolean hasConfidential) throws SshConnectionException, SshTimeoutException {
    String logMsg = (hasConfidential) ? commandName : command;
    _logger.log(Level.INFO, "Execute Command:" + logMsg);

    dump("Command", logMsg);
    try {
      OutputStream output = session.getStdin();
      byte data[] = toBytesCommand(command);
      output.write(data, 0, data.length);
      output.flush();
    } catch (IOException e) {
      _logger.log(Level.SEVERE, "I/O error. host=" + _address.getHostAddress(), e);
      throw new SshConnectionException(_address, e);
    }
  }

  /**
   * At FINER, logs each byte of the platform-encoded string as hex, separated by spaces, with 0 to
   * 15 padded to two digits, so "A\r" gives "41 0d". Integer.toHexString sign-extends negative
   * bytes, so 0xE9 prints as ffffffe9.
   */
  private void dump(String logTag, String str) {
    if (_logger.isLoggable(Level.FINER)) {
      StringBuilder sb = new StringBuilder();
      String separator = "";
      for (byte b : str.getBytes()) {
        sb.append(separator);
        if (b >= 0 && b <= 0xf)
          sb.append("0").append(Integer.toHexString(b));
        else
          sb.append(Integer.toHexString(b));
        separator = " ";
      }
      _logger.log(Level.FINER, logTag + ":" + sb.toString());
    }
  }

  /**
   * The shell takes a carriage return as the end of a command line.
   */
  private byte[] toBytesCommand(String command) {
    String MUSTER_END_OF_LINE = "\r";
    command += MUSTER_END_OF_LINE;
    return command.getBytes();
  }

  /**
   * Uses the configured command response timeout, 30 minutes unless changed.
   */
  public ResponseData execute(CommandBuilder cmdBuilder) throws SshException {
    return execute(cmdBuilder, _config.getTimeout());
  }

  /**
   * Rejects a command longer than CLI_BUFFER_SIZE before sending anything, and logs its text only
   * when it is not confidential. Otherwise it writes the command and reads the response lines.
   */
  public ResponseData execute(CommandBuilder cmdBuilder, long timeout) throws SshException {
    String command = cmdBuilder.buildCommand();
    String commandType = cmdBuilder.getCommandName();
    if (command.length() > CLI_BUFFER_SIZE) {
      _logger.log(Level.SEVERE, "Length of CLI String:" + command.length() + " > " + CLI_BUFFER_SIZE);
      // Confidential commands are not written to the log.
      if (!cmdBuilder.hasConfidential())
        _logger.log(Level.INFO, "Command:" + command);
      throw new SshCommandLengthException(commandType);
    }

    execCommand(_session, command, commandType, cmdBuilder.hasConfidential());
    return getResponseData(_session, command, timeout, cmdBuilder.hasConfidential());
  }

  /**
   * Each call wraps the session's stdout in a new reader.
   */
  private BufferedReader getReader(Session session) {
    return new BufferedReader(new InputStreamReader(session.getStdout()));
  }

  /**
   * Reads and discards output up to the next prompt; no echo is skipped, because nothing was sent.
   */
  private void skipData(Session session) throws SshException {
    readResponseData(session, "", 0, false, false);
  }

  /**
   * Throws SshTimeoutException when waitData reports no data. It then reads up to readSize
   * characters, which may return fewer, and returns null at end of stream.
   */
  private String waitAndReadData(BufferedReader reader, int readSize, WaitData waitData)
      throws SshException {
    try {
      if (!waitData.waitData(reader)) {
        String message = "Timeout:host=" + _address.getHostAddress();
        _logger.log(Level.SEVERE, message);
        throw new SshTimeoutException(message);
      }

      char[] buffer = new char[readSize];
      int readCount = reader.read(buffer, 0, readSize);
      if (readCount == -1)
        return null;

      return new String(buffer, 0, readCount);
    } catch (IOException e) {
      _logger.log(Level.SEVERE, "I/O error. host=" + _address.getHostAddress(), e);
      throw new SshConnectionException(_address, e);
    }
  }

  /**
   * Each call uses a fresh WaitData with the reception timeout (90 s by default) and the shared
   * stop flag. When an echo is expected, the echoed command is skipped first. For a command not
   * starting with "show ", it then waits up to the command timeout for output, and finally
   * collects lines up to the prompt.
   */
  private SshBuffer readResponseData(Session session, String command, long timeout,
      boolean hasEchoBack, boolean hasConfidential) throws SshException {
    BufferedReader reader = getReader(session);
    WaitData waitData = new WaitData(_config.getReceptionTimeout());
    waitData.setStopFlag(_stopFlag);

    if (hasEchoBack) {
      skipEchoBack(reader, waitData, command.length(), hasConfidential);
      if (!command.startsWith("show "))
        waitResponse(reader, timeout);
    }

    return bufferReadData(reader, waitData);
  }

  /**
   * Splits timeout into ten waits of timeout/10 each, clamped to Integer.MAX_VALUE, so the default
   * 1,800,000 ms gives ten waits of 180,000 ms. It returns at the first wait that sees data and
   * throws SshTimeoutException once all ten pass without any.
   */
  private void waitResponse(BufferedReader reader, long timeout) throws SshTimeoutException,
      SshConnectionException {
    int count = 0;
    int waitTimeout = (int) (timeout / 10);
    if (timeout / 10 > Integer.MAX_VALUE)
      waitTimeout = Integer.MAX_VALUE;

    for (; count < 10; ++count) {
      try {
        WaitData waitData = new WaitData(waitTimeout);
        waitData.setStopFlag(_stopFlag);

        if (waitData.waitData(reader))
          break;

        _logger.log(Level.INFO, "wait for updating:" + count);
      } catch (IOException e) {
        _logger.log(Level.SEVERE, "I/O error. host=" + _address.getHostAddress(), e);
        throw new SshConnectionException(_address, e);
      }
    }
    if (count >= 10) {
      String message = "Update timeout:host=" + _address.getHostAddress();
      _logger.log(Level.SEVERE, message);
      throw new SshTimeoutException(message);
    }
  }

  /**
   * Reads chunks of up to 1024 characters into an SshBuffer until the unfinished text starts with
   * the prompt or the stream ends. For example, the chunk "00\r\nCLI> " yields the line "00" and
   * leaves "CLI> ", which stops the loop.
   */
  private SshBuffer bufferReadData(BufferedReader reader, WaitData waitData) throws SshException {
    SshBuffer buff = new SshBuffer();
    do {
      String data = waitAndReadData(reader, READ_BUFFER_SIZE, waitData);
      if (data == null)
        break;
      if (_logger.isLoggable(Level.FINE))
        dump("Read Data", data);
      buff.add(data);
    } while (buff.isPrompt() == false);

    return buff;
  }

  private void skipEchoBack(BufferedReader reader, WaitData waitData, int commandLength,
      boolean hasConfidential) throws SshException {
    // The echoed line follows the 5-column prompt; every terminal line adds a line break pair.
    int remainingEchoBackReadSize = commandLength + 2 * ((commandLength + 5) / TERMINAL_WIDTH + 1);
    // Each read asks for at most the remaining count, so the count reaches exactly zero. A
    // 10-character command gives 10 + 2 * (15 / 80 + 1) = 12, and a 100-character one gives 100 +
    // 2 * (105 / 80 + 1) = 104. End of stream also ends the loop.
    do {
      String data = waitAndReadData(reader, remainingEchoBackReadSize, waitData);
      if (data == null)
        break;
      if (!hasConfidential && _logger.isLoggable(Level.FINE))
        dump("Eco Back Data", data);
      remainingEchoBackReadSize -= data.length();
    } while (remainingEchoBackReadSize != 0);
  }

  /**
   * The lines exclude the skipped echo and the trailing prompt, which stays as unfinished text in
   * the buffer.
   */
  private ResponseData getResponseData(Session session, String command, long timeout,
      boolean hasConfidential) throws SshException {
    SshBuffer buff = readResponseData(session, command, timeout, true, hasConfidential);
    ResponseData ret = new ResponseData();
    ret.addAll(buff.getData());

    printCommandStatus(ret);
    return ret;
  }

  /**
   * Treats the first line as the command status. When the status is "01" or "02" and a second line
   * exists, that line is logged as the error code; an empty response logs only the line count.
   */
  private void printCommandStatus(ResponseData responseData) {
    _logger.log(Level.INFO, "Response data line count:" + responseData.list().size());

    if (responseData.list().isEmpty())
      return;

    String commandStatus = responseData.list().get(0);
    _logger.log(Level.INFO, "Command Status=" + commandStatus);

    if (!commandStatus.equals("00")
        && (commandStatus.equals("01") || commandStatus.equals("02"))
        && responseData.list().size() > 1) {
      String errorCode = responseData.list().get(1);
      _logger.log(Level.INFO, "ErrorCode=" + errorCode);
    }

    if (_logger.isLoggable(Level.FINE))
      _logger.log(Level.FINE, responseData.toString());
  }
}
