/*
 * Declares the DevSet function under the Configuration command with two set actions, encryption
 * and name, and hands each parsed command line to a new DevSetAPI. The Function annotation and
 * both usage entries set expose to false. DevSetAPI reads the parameter names declared here and
 * relies on the required flags to skip null checks.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * 装置情報書き換え機能
 */
@Command(command = CommandName.Configuration)
@Function(name = "DevSet", expose = false)
public class DevSetDef extends FunctionDef {

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionDef#init()
     */
    @Override
    public void init() {
        setEncryption();
        setName();
    }

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.climain.FunctionDef#getFunctionAPI(com.belnonex.storagesystem.micc.climain.CommandLine, com.belnonex.storagesystem.micc.Micc)
     */
    @Override
    public FunctionAPI getFunctionAPI(final CommandLine cmdLine, final Micc micc) {
        // A fresh DevSetAPI is made per command line, the same pattern as DateTimeDef.
        return new DevSetAPI(cmdLine, micc);
    }

    /**
     * 暗号化モードの設定
     */
    private void setEncryption() {
        Usage usage = new Usage();
        usage.setUsage("Setting the Encryption mode of the device",
            "-i address [-S] -s encryption"
                + " -p mode={on|off} [type={aes|fujitsu}] [-o]");
        // Marks this usage entry as not exposed, matching expose = false on the Function
        // annotation.
        usage.setExpose(false);

        ParameterDef pardef;
        // mode is required and typed ENCRYPTIONLICENSE, which is why DevSetAPI can cast it to
        // EncryptionLicense.
        pardef = new ParameterDef("mode", ParameterDef.Type.ENCRYPTIONLICENSE);
        pardef.setRequired();
        Action action = Action.createSetAction("encryption");
        action.setUsage(usage);
        action.addParamDef(pardef);
        
        // type is optional; DevSetAPI rejects it when mode is off and passes null when it is
        // omitted.
        pardef = new ParameterDef("type", ParameterDef.Type.ENCRYPTIONTYPE);
        action.addParamDef(pardef);
        
        this.addAction(action);
    }
    
    /**
     * 装置の名前の設定
     */
    private void setName() {
        Usage usage = new Usage();
        usage.setUsage("Setting the name of the device",
            "-i address [-S] -s name" + " -p name=nnn [-o]");
        // Also marked as not exposed, like the encryption usage.
        usage.setExpose(false);
        ParameterDef pardef;
        // name is a required string; DevSetAPI passes it to setStorageName unchanged.
        pardef = new ParameterDef("name", ParameterDef.Type.STRING);
        pardef.setRequired();
        Action action = Action.createSetAction("name");
        action.setUsage(usage);
        action.addParamDef(pardef);
        this.addAction(action);
    }
}
