/*
 * Runs low-level device commands through DeveloperFunction and prints what comes back. For
 * "nimpcc", a required integer code and optional hex-string ep and td values are packed into a
 * NIMData request. The reply is shown as a detail view followed by a byte dump. For "cli", exactly
 * one of command or filename supplies the command text; a file contributes only its first line. An
 * optional timeout selects the executeCLI overload, and the result is printed as a table plus the
 * raw output lines.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.CLIData;
import com.belnonex.storagesystem.micc.data.NIMData;
import com.belnonex.storagesystem.micc.data.view.ResultCLIDataView;
import com.belnonex.storagesystem.micc.data.view.ResultNimDataView;
import com.belnonex.storagesystem.micc.func.DeveloperFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.ByteDataDump;
import com.belnonex.storagesystem.nim.NIMBaseResponse;
import com.belnonex.storagesystem.nim.NIMResponse;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * Developerの機能APIを提供するクラスです。
 *
 */
public class DeveloperAPI extends FunctionAPI {

    /**
     * コンストラクタです。
     *
     * @param cmdLine [I]コマンドライン
     * @param micc [I]実行環境
     */
    public DeveloperAPI(CommandLine cmdLine, Micc micc) {
        super(cmdLine, micc);
    }

    @Override
    public void execAPI(Micc micc) throws ETLException {
        DeveloperFunction func = micc.getDeveloperFunction();

        // Only the "nimpcc" and "cli" sub-actions are handled here. Anything else goes to
        // invalidAction.
        if (isAction("v", "nimpcc")) {
            visible(func);
        } else if (isAction("v", "cli")) {
            visibleCli(func);
        } else {
            invalidAction();
        }
    }

    /**
     * NIM-PCCコマンドの実行を行います。
     *
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visible(DeveloperFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visible");
        StxsLogManager logger = StxsLogManager.getInstance();

        logger.start(method);

        NIMData input = new NIMData();
        // code is declared required in DeveloperDef, so getParameter is expected to return a value
        // here without a null check.
        input.setCommandCode(getParameter(DeveloperDef.PARM_CODE).getParamValueInt());
        
        // ep and td are optional. When they are absent, the matching NIMData fields are simply not
        // set.
        if (getParameter(DeveloperDef.PARM_EP) != null) {
            input.setExtendedParameters(getSendData(DeveloperDef.PARM_EP));
        }

        if (getParameter(DeveloperDef.PARM_TD) != null) {
            input.setTransferData(getSendData(DeveloperDef.PARM_TD));
        }

        NIMData result = func.executeNimPcc(input);
        showResultNimData(result, getViewMode());

        logger.end(method);
    }

    /**
     * CLIコマンドの実行を行います。
     *
     * @param func 機能
     * @throws ETLException システム例外
     */
    private void visibleCli(DeveloperFunction func) throws ETLException {
        MethodName method = new MethodName(this.getClass(), "visibleCli");
        StxsLogManager logger = StxsLogManager.getInstance();

        logger.start(method);

        ParameterCom pCommand = getParameter(DeveloperDef.PARM_COMMAND);
        ParameterCom pFilename = getParameter(DeveloperDef.PARM_FILENAME);
        
        // commandとfilenameは同時指定を許可しない。
        if((pCommand == null) && (pFilename == null)){
            // Neither command nor filename was given.
            throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters(
                DeveloperDef.PARM_COMMAND,
                DeveloperDef.PARM_FILENAME
            );
        }
        
        // Both were given. After these two checks exactly one of them is non-null, which
        // getCommand relies on.
        if((pCommand != null) && (pFilename != null)){
            throw ParameterExceptionCreator.simultaneousSpecifiedParams(
                DeveloperDef.PARM_COMMAND,
                DeveloperDef.PARM_FILENAME
            );
        }
        
        String command = getCommand(pCommand, pFilename);
        
        ParameterCom pTimeout = getParameter(DeveloperDef.PARM_TIMEOUT);
        
        CLIData result;
        
        // Without a timeout the one-argument overload is called. Otherwise the parsed integer is
        // passed as the second argument.
        if(pTimeout == null){
            result = func.executeCLI(command);
            
        }else{
            int timeout = pTimeout.getParamValueInt();
            result = func.executeCLI(command, timeout);
        }
        
        showResultCLIData(result);
        
        logger.end(method);
    }
    
    /**
     * CLIコマンドを決定します。
     * 
     * @param commandParam コマンドで決定する場合のパラメータ
     * @param filenameParam ファイル名で決定する場合のパラメータ
     * @return CLIコマンド
     * @throws ETLException システム例外
     */
    private String getCommand(
        ParameterCom commandParam,
        ParameterCom filenameParam
    )throws ETLException 
    {
        String command;
        
        if(commandParam != null){
            command = (String) commandParam.getParamValue();
        }else{
            // filenameParam is non-null here because visibleCli has already rejected the case
            // where both parameters are missing.
            command = getCommandFromFile((String) filenameParam.getParamValue());
        }
        
        return command;
    }
    
    /**
     * ファイルからCLIコマンドの取り出しを行います。
     * 
     * @param fileName ファイル名
     * @return CLIコマンド文字列
     * @throws ETLException システム例外
     */
     private String getCommandFromFile(String fileName) throws ETLException{
        MethodName method = new MethodName(this.getClass(), "getCommandFromFile");
        // The empty default is always overwritten or an exception is thrown. For an empty file,
        // readLine returns null, so null is returned.
        String command = "";

        FileReader     fr = null;
        BufferedReader br = null;
        
        File file = new File(fileName);
        
        // A missing file is reported as a bad filename parameter value rather than as a system
        // error.
        if(!file.exists()){
            throw ParameterExceptionCreator.invalidParameterValue(DeveloperDef.PARM_FILENAME, fileName);
        }

        try{
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            
            //ファイルの先頭行のみの取り込みとする。
            command = br.readLine();

        }catch(IOException e){
            throw MsgCode2Exception.systemError(e, method);
        }finally{
            // Both readers are closed in the finally block even if reading failed. close skips
            // nulls, so this also works when the FileReader constructor threw.
            close(br);
            close(fr);
        }
        
        return command;
    }
    
    /**
     * ストリームの解放を行います。
     * 
     * @param c Closeableオブジェクト
     * @throws ETLException システム例外
     */
    private void close(Closeable c) throws ETLException{
        // A null argument is ignored. An IOException from close is turned into a system error
        // tagged with this method's name.
        MethodName method = new MethodName(this.getClass(), "close");

        try{
            if(c != null){
                c.close();
            }
        }catch(IOException e){
            throw MsgCode2Exception.systemError(e, method);
        }
    }

    /**
     * 送信データを作成します。
     *
     * @param paramName パラメータ名
     * @return 送信データ
     * @throws ETLException システム例外
     */
    private byte[] getSendData(String paramName) throws ETLException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

        String paramValue
            = (String) getParameter(paramName).getParamValue();

        // matches() requires the whole value to be one or more hex digits. An empty string or "0g"
        // fails here.
        if (!(Pattern.compile("^[0-9a-fA-F]+").matcher(paramValue).matches())) {
            throw ParameterExceptionCreator.invalidParameterValue(paramName, paramValue);
        }

        // 16進数は2桁で1バイトのため奇数桁は不正
        if (paramValue.length() % 2 != 0) {
            // Odd length is rejected; for example "abc" fails.
            throw ParameterExceptionCreator.invalidParameterValue(paramName, paramValue);
        }

        // Each pair of characters becomes one byte. For example, "0aFF" gives 0x0A and then 0xFF,
        // a 2-byte array.
        for (int i = 0; i < paramValue.length(); i+=2) {
            bytes.write(
                Integer.parseInt(paramValue.substring(i, i+2), 16));
        }
        return bytes.toByteArray();
    }


    /**
     * NIM-PCCコマンドの実行結果を表示します。
     *
     * @param resultNimData NIM-PCCコマンドの実行結果
     * @param viewMode 表示モード
     */
    private void showResultNimData(NIMData resultNimData,
                                   SimpleView.Mode viewMode) {

        SimpleView view = new SimpleView();
        view.showDetail(new ResultNimDataView(resultNimData), viewMode);

        // ダンプの為NIMResponseに格納しなおす。
        NIMResponse responseWorkNimData = new NIMBaseResponse () {
            public int getCommandCode() {
                return resultNimData.getCommandCode();
            }
    
            public <T>T getData() {
                return null;
            }
        };
        
        responseWorkNimData.setStatus(resultNimData.getCommandStatus());
        responseWorkNimData.setExtendedParameters(resultNimData.getExtendedParameters());
        responseWorkNimData.setTransferData(resultNimData.getTransferData());
        
        // The blank line separates the detail view from the byte dump.
        System.out.println();
        System.out.println(ByteDataDump.dump(responseWorkNimData));
    }
    
    /**
     * CLIコマンドの実行結果を表示します。
     * 
     * @param rsData CLIコマンドの実行結果
     */
    private void showResultCLIData(CLIData rsData){

        // 第一部結果
        SimpleView view = new SimpleView();
        // The table mode is fixed, so the command-line view mode has no effect on the CLI result
        // display.
        view.showDetail(new ResultCLIDataView(rsData), SimpleView.Mode.TABLE);

        System.out.println();
        System.out.println("CLI Result");

        // 第二部結果
        for(String line : rsData.getRawData()){
            // The raw output lines are printed unchanged under the "CLI Result" heading, after the
            // table.
            System.out.println(line);
        }
    }
}
