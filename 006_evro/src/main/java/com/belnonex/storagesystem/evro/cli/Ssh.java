/*
 * Opens one password-authenticated SSH shell per instance on a single SshClient shared by every
 * instance. The static block configures that client's key exchange and signature lists and starts
 * it once at class load. It also sets up a vt100 pty of 80 by 144 characters. The constructor
 * connects, authenticates and opens the shell channel, each step bounded by CONN_TIMEOUT.
 * CLIClientUtil writes and reads through getChannel and then calls close.
 */
package com.belnonex.storagesystem.evro.cli;

import com.belnonex.storagesystem.evro.entity.ConnectInfo;
import com.belnonex.storagesystem.evro.exception.VROException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.sshd.client.ClientBuilder;
import org.apache.sshd.client.SshClient;
import org.apache.sshd.client.channel.ChannelShell;
import org.apache.sshd.client.future.AuthFuture;
import org.apache.sshd.client.future.ConnectFuture;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.BaseBuilder;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.channel.PtyChannelConfiguration;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.signature.BuiltinSignatures;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

public class Ssh {
    /**
     * CLIClientUtil.skipEchoBack assumes 80-character lines when it skips the echoed command, so
     * both values must change together.
     */
    private static final int TERMINAL_WIDTH = 80;
    private static final int TERMINAL_HEIGHT = 144;
    /**
     * In milliseconds; it applies separately to connect, authentication and channel open.
     */
    private static final int CONN_TIMEOUT = 30000;
    private final static PtyChannelConfiguration ptyConfig = new PtyChannelConfiguration();
    private static final Map<String, ?> emptyMap = Collections.emptyMap();
    private final static SshClient sshClient = SshClient.setUpDefaultClient();


    private final ClientSession session;
    private final ChannelShell channelShell;

    /**
     * Set default value of ssh client
     */
    static {

        // Copies the default key exchange list and appends dhg1 after the defaults.
        List<BuiltinDHFactories> factories = new ArrayList<BuiltinDHFactories>(BaseBuilder.DEFAULT_KEX_PREFERENCE);
        factories.add(BuiltinDHFactories.dhg1);

        /* setting KeyExchange factories. */
        sshClient.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,factories,ClientBuilder.DH2KEX));

        List<BuiltinSignatures> signatures = new ArrayList<BuiltinSignatures>(BaseBuilder.DEFAULT_SIGNATURE_PREFERENCE);
        signatures.add(BuiltinSignatures.dsa);
        // rsa is appended only when absent, so the list never holds it twice.
        if(!signatures.contains(BuiltinSignatures.rsa)) {
            signatures.add(BuiltinSignatures.rsa);
        }

        /* setting Signature factories. */
        sshClient.setSignatureFactories(new ArrayList(NamedFactory.setUpBuiltinFactories(false,signatures)));

        // Starting the client inside the static block guarantees it runs before any constructor
        // calls connect.
        sshClient.start();

        /* setting Pty channel configuration. */
        ptyConfig.setPtyType("vt100");
        ptyConfig.setPtyColumns(TERMINAL_WIDTH);
        ptyConfig.setPtyLines(TERMINAL_HEIGHT);
        // 80 columns at 8 pixels each gives a pixel width of 640.
        ptyConfig.setPtyWidth(TERMINAL_WIDTH * 8);
        ptyConfig.setPtyHeight(480);

    }

    /**
     * creat ssh session
     */
    public Ssh(ConnectInfo connect) throws VROException {
        try {

            // A failed or timed-out connect surfaces as an IOException and is rethrown as
            // ECODE_CONNECT_FAILED.
            session = sshClient.connect(connect.getUserName(), connect.getIpAddress(), connect.getPort()).verify(CONN_TIMEOUT).getSession();
            // Whatever is thrown after the session exists, including the failed-login
            // VROException, leaves opened false, so the finally closes the session.
            boolean opened = false;
            try {
                session.addPasswordIdentity((connect.getPassWord()));
                boolean isLogin = session.auth().verify(CONN_TIMEOUT).isSuccess();

                // If authentication did not succeed, VROException is thrown.
                if (!isLogin) {
                    throw new VROException(CommonConstant.ECODE_CONNECT_FAILED);
                }

                // The empty map passes no environment variables to the shell.
                channelShell=session.createShellChannel(ptyConfig, emptyMap);
                channelShell.open().verify(CONN_TIMEOUT);
                opened = true;
            } finally {
                if (!opened) {
                    close();
                }
            }
        } catch (IOException e)  {
            throw new VROException(CommonConstant.ECODE_CONNECT_FAILED);
        }
    }

    /**
     * Closes the session, and any exception from closing is discarded, so close never throws.
     */
    public void close(){
        try {
            if (session != null) {
                session.close();
            }
        }catch(Exception e){}
    }



    /**
     * get shell channel of the session
     *
     * @return ChannelShell
     *
     */
    public ChannelShell getChannel(){
        return channelShell;
    }
}
