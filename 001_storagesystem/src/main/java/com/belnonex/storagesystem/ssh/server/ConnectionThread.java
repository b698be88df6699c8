/*
 * Serves one client connection. It reads a size-prefixed request, waits its turn on the
 * per-address queue, builds the task matching the request type, runs it, and writes the result
 * back in the same size-prefixed form. The request must be read, and the queue and connection
 * settings set, before start, because run uses all three. After replying it closes the socket,
 * frees the queue slot for the next thread of the same address, and a stop command then ends the
 * whole process.
 */
package com.belnonex.storagesystem.ssh.server;

import com.belnonex.storagesystem.ssh.SshLogManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ConnectionThread extends Thread {

	private Socket _socket;

	private BufferedInputStream _input;

	private BufferedOutputStream _output;
	
	private ClientRequest _request;

	private Logger _logger = SshLogManager.getInstance().getLogger();

	private ArrayBlockingQueue<ConnectionThread> _queue;

	private ConnectionConfig _connectionConfig;

	private ConnectionInfoAccesser _connectionInfoAccessor;

	public ConnectionThread(Socket socket) throws IOException {
		_socket = socket;
		_input = new BufferedInputStream(_socket.getInputStream());
		_output = new BufferedOutputStream(_socket.getOutputStream());
	}

	public ClientRequest readClientRequest() throws IOException {
		try {
			String message = readInputStream(_input);
			ClientRequestParser parser = new ClientRequestParser();
			ClientRequest request = parser.parse(message);

			_request = request;

			return request;
		} catch (IOException e) {
			// Logged at INFO and rethrown so the accept loop closes this socket.
			_logger.log(Level.INFO, "An I/O error occurred.", e);
			throw e;
		}
	}

	public void setConnectionInfo(ConnectionConfig config, ConnectionInfoAccesser accesser) {
		_connectionConfig = config;
		_connectionInfoAccessor = accesser;
	}

	public void setQueue(ArrayBlockingQueue<ConnectionThread> queue){
		_queue = queue;
	}

	public void run() {
		try {
			// put blocks while another thread for the same address holds the single slot.
			_queue.put(this);
		} catch (InterruptedException e) {
			_logger.log(Level.INFO, "interrupted exception occurred.", e);
		}

		TaskType taskType = _request.getTaskType();
		String command = _request.getCommand();

		try {
			// Taskを生成する
			Task task = createTask(taskType, _request.getSshParam(),
					_connectionConfig, _connectionInfoAccessor,
					command);

			// Taskの実行
			_logger.info(task.getLogMessage());

			String result = null;
			try {
				result = task.execute();
			} catch (Exception e) {
				// 予期しない例外の場合は結果なしで応答する。
				_logger.log(Level.WARNING, "An unexpected error occurred while executing a task.", e);
				result = null;
			}

			// A task that threw sends an empty body of size 0.
			writeOutputStream(_output, result, taskType);

		} catch (RuntimeException e) {
			_logger.log(Level.INFO, "A system error occurred.", e);
			// Runtime failures outside task execution, such as during task creation, reply
			// ERROR:0002.
			writeOutputStream(_output, ErrorStatus.SYSTEM_ERROR.toString(), taskType);
		} finally {
			// Streams and the socket are closed before the queue slot is freed for the next
			// thread.
			release();
		}

		// 次のスレッドを実行させる。
		_queue.remove();

		// プロセス終了
		shutdownIf(command);
	}

	private void release() {
		close(_input);
		close(_output);
		close(_socket);
	}

	/**
	 * 停止コマンドの場合、プロセス終了
	 * @param command コマンド文字列
	 */
	private void shutdownIf(String command) {
		// Compares the command field, which is empty rather than null when the request did not
		// send one. Exit happens only after the reply is sent and the slot is freed.
		if (command.equals("stxcipservice_stop")) {
			System.exit(0);
		}
	}

    private void close(Closeable closeable) {
        try {
            if (closeable != null) {
            	closeable.close();
            }
        } catch (IOException e) {
            _logger.log(Level.WARNING, "fail to close a stream.", e);
        }
    }

    private void close(Socket socket) {
        try {
        	socket.close();
        } catch (IOException e) {
            _logger.log(Level.WARNING, "fail to close a socket.", e);
        }
    }

    /*
     * InputStream から文字列を取得する。
     * データの始まりに来る電文サイズは、タブが来るまで一文字ずつ読む。
	 */
	private String readInputStream(BufferedInputStream stream) throws IOException {
		int size = 0;
		// Both the length header and the body must fit in this 10240-byte buffer.
		byte[] byteArray = new byte[10240];
		int bytePosition = 0;
		StringBuilder builder = new StringBuilder();
		// The header is read one byte at a time up to the first tab, and those digits give the
		// body length. For example, "12\thello world!" yields size 12.
		while (bytePosition < byteArray.length) {
            if (stream.read(byteArray, bytePosition, 1) == -1)
            {
                break;
            }
			// タブが来たからサイズの読み込みが終わった。
			if ((char)byteArray[bytePosition] == '\t') {
				break;
			}
			builder.append((char)byteArray[bytePosition]);
			bytePosition++;
		}

		// サイズ読み込み
		size = Integer.parseInt(builder.toString());

		// サイズ分読み込み
		builder = new StringBuilder();
		int readSize = 0;
		// The body is read into the same buffer from index 0. The loop is needed because read may
		// return fewer bytes than requested.
		while (readSize < size) {
			int count = stream.read(byteArray, readSize, size - readSize);
			if (count == -1) {
				break;
			}
			readSize += count;
		}
		// Each byte is widened to one char without charset decoding.
		for (int i = 0; i < size; i++) {
			builder.append((char)byteArray[i]);
		}

		return builder.toString();
	}

	private void writeOutputStream(BufferedOutputStream stream, String value, TaskType taskType) {
		if (stream == null) {
			return;
		}

		// データを送る
		int length = 0;
		// A null result is sent as "0\t" with an empty body.
		if (value == null) {
			value = "";
		} else {
			length = value.length();
		}

		// Uses the same framing as requests: a decimal length, a tab, then the text. For example,
		// "true" is sent as "4\ttrue".
		String message = String.valueOf(length) + "\t" + value;
		if (taskType != null && taskType.isSshTask()) {
			// Sshが絡むタスクの場合は data size と data をログに出力する
			_logger.info("Send data: data size=" + length + ":" + substring(value));
		} else {
			// Sshが絡まないタスクの場合は data size をログに出力する
			_logger.info("Send data: data size=" + length);
		}

		try {
			// flush pushes the buffered reply onto the socket before release closes it.
			stream.write(message.getBytes());
			stream.flush();
		} catch (IOException e) {
			_logger.log(Level.SEVERE, "An I/O error occurred.", e);
		}
	}

	/**
	 * Returns the text up to and including its second newline, or the whole text if it has fewer
	 * than two. For example, "a\nb\nc" gives "a\nb\n", and "a\nb" is returned unchanged.
	 */
	private String substring(String value) {
		int index = 0;
		int count = 0;
		while (true) {
			int newIndex = value.indexOf("\n", index);
			if (newIndex == -1) {
				return value;
			}

			count = count + 1;
			index = newIndex + 1;
			if (count > 1) {
				break;
			}
		}
		return value.substring(0, index);
	}

	private Task createTask(TaskType taskType, SshParam sshParam, ConnectionConfig connectionConfig, ConnectionInfoAccesser accesser, String command) {
		Task task = null;
		// A request with no task type field gets a no-op task.
		if (taskType == null) {
			return new NoOperationTask();
		}
		// Open, Execute, Close and ForceClose work on the shared registry. Decrypt and Encrypt use
		// the command field as their input text. Any other type gets a no-op.
		switch (taskType) {
		case Open: {
			task = new OpenTask(connectionConfig, sshParam, accesser);
			break;
		}
		case Execute: {
			task = new ExecuteCommandTask(connectionConfig, sshParam, accesser, command);
			break;
		}
		case Close: {
			task = new CloseTask(sshParam, accesser);
			break;
		}
		case ForceClose: {
			task = new ForceCloseTask(sshParam, accesser);
			break;
		}
		case Decrypt:{
			task = new DecryptionTask(command);
			break;
		}
		case Encrypt:{
			task = new EncryptionTask(command);
			break;
		}
		default: {
			task = new NoOperationTask();
			break;
		}
		}

		return task;
	}
}
