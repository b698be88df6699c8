/*
 * Runs one CLI command over an Ssh shell channel and turns the reply into a CLIData.
 * excuteCLICommand writes the command. editResultData then drops the echoed command text through
 * skipEchoBack and collects output lines until a prompt is seen and WaitData reports nothing more
 * ready. It then splits each line on tabs into LineData. The Ssh is closed after every command, so
 * each call needs a freshly opened connection, and output carrying "Error:" or flagged by
 * CLIData.isError becomes a VROException.
 */
package com.belnonex.storagesystem.evro.cli;

import com.belnonex.storagesystem.evro.entity.CLIData;
import com.belnonex.storagesystem.evro.entity.LineData;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.parser.ErrorParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.sshd.client.channel.ChannelShell;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

public class CLIClientUtil {
    private static final Logger LOG = LoggerFactory.getLogger(CLIClientUtil.class);

    /**
     * Foreground execute CommandLineInterface Command
     *
     * @param command CLI command to send
     * @param ssh connection to run it on; closed afterwards
     * @return parsed command output
     * @throws VROException
     */
    public CLIData excuteCLICommand(String command, Ssh ssh)throws VROException {
        LOG.info("excuteCLICommand() --> start");
        LOG.info("excuteCLICommand() --> [command: " + command + " ]");
        byte[] bytes = toBytesCommand(command);

        ChannelShell channelShell=ssh.getChannel();
        CLIData result = null;
        try {
            OutputStream stdin = channelShell.getInvertedIn();
            stdin.write(bytes, 0, bytes.length);
            stdin.flush();
            stdin.close();
            InputStream stdout = channelShell.getInvertedOut();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stdout));
            result=editResultData(command,reader);
            stdout.close();
        } catch (IOException e) {
            LOG.error("excuteCLICommand() --> end(20001008)");
            throw new VROException(CommonConstant.ECODE_CONNECT_FAILED);
        }finally {
            // Closing here runs on success and on IOException alike, so the Ssh passed in cannot
            // be reused for a second command.
            ssh.close();
        }
        // This scan runs before the isError check, so any raw line containing "Error:" wins, and
        // that whole line becomes the exception text.
        for(String data:result.getRawData()){
            if(data.indexOf("Error:")!=-1){
                throw new VROException("",data);
            }
        }
        if (result.isError()) {
            ErrorParser parser = new ErrorParser();
            throw parser.parse(result);
        }
        LOG.info("excuteCLICommand() --> end");
        return result;
    }

    public CLIData editResultData(String command,BufferedReader reader) throws IOException {
        LOG.info("editResultData() --> start");
        boolean isStopped = false;
        List<String> list = new ArrayList<String>();
        WaitData wait = new WaitData();
        CLIData result = new CLIData();
        /* Discard Command */
        skipEchoBack(reader, command.length());
        /* Get Output Stream Data */
        while (true) {
            String line = null;
            // When waitData gives up, line stays null and the loop ends exactly as it does at end
            // of stream.
            if (wait.waitData(reader, isStopped)) {
                line = reader.readLine();
            }
            if (line == null) {
                break;
            }
            // The prompt line itself is dropped. Setting isStopped makes waitData stop waiting, so
            // from here on only lines already buffered are read.
            if (result.isPrompt(line)==true) {
                isStopped = true;
                continue;
            }
               if(line.equals("")){
                   continue;
               }
                list.add(line.trim());
            }
        result.setCommand(command);
        result.setRawData(list);
        for (String rawData : result.getRawData()) {
            // A limit of -1 keeps trailing empty fields, so "a\tb\t" yields three fields: a, b and
            // "".
            String tsvData []=rawData.split("\t",-1);
            LineData lineData=new LineData(tsvData);
            result.addData(lineData);

        }
        LOG.info("editResultData() --> end");
        return result;
    }

    private void skipEchoBack(BufferedReader reader, int commandLength) throws IOException {

        final int PROMPT_LENGTH=5;
        final int CRLF_LENGTH=2;
        // Worked example: a 20-character command gives 25 characters on one 80-column line, so 27
        // characters are skipped. A 76-character command gives 81 characters over two lines, so 85
        // are skipped. The 80 matches the pty width set in Ssh.
        int cliLength = commandLength + PROMPT_LENGTH;
        int echoBackLines = cliLength % 80 == 0 ? cliLength / 80 : cliLength / 80 + 1;
        int leftLength=cliLength+(echoBackLines * CRLF_LENGTH);

        while(true) {
            char[] buffer = new char[leftLength];
            // read may return fewer characters than asked for, so the loop subtracts each chunk
            // until exactly leftLength characters are consumed. A return of -1 ends the stream and
            // is turned into an IOException.
            int len = reader.read(buffer, 0, leftLength);
            if (len < 0) {
                throw new IOException("End of stream while reading echo back");
            }
            String text = new String(buffer, 0, len);
            leftLength = leftLength-(text.length());
            if (leftLength==0) {
                break;
            }
        }
    }

    /**
     * String change byte[]
     */
    private byte[] toBytesCommand(String command) {
        // The trailing "\r" submits the line like Enter. getBytes with no argument uses the
        // platform default charset.
        return (command + "\r").getBytes();
    }
}
