/*
 * Streams the server log file to the client from POST /rest/logDownload/getServerLogFile, writing
 * straight to the servlet response instead of returning a body. The handler answers with a message
 * while UpgradeUtil.isUpgrading is set. Otherwise it checks the static
 * LogDownloadServiceImpl.logDownloading flag, using a lock on this class, so that only one request
 * at a time can start a download. Requests that find a download already flagged receive a
 * log-downloading error text instead.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.LogDownloadService;
import com.belnonex.storagesystem.evcp.services.LogDownloadServiceImpl;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * 
 * <b>概　　要：</b>ログのダウンロードをサポートするクラス<br>
 * 
 */
@Controller
@RequestMapping(value = "/rest/logDownload")
public class LogDownloadController {

    private LogDownloadService logDownloadService;

    /**
     * コンストラクター.
     * 
     * @param logDownloadService サーバログダウンロード処理用クラス
     */
    @Autowired
    public LogDownloadController(LogDownloadService logDownloadService) {
        this.logDownloadService = logDownloadService;

    }

    /**
     * サーバログファイルダウンロード.
     * 
     * @param request HTTPリクエスト
     * @param response HTTPレスポンス
     */
    @RequestMapping(value = "/getServerLogFile", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
    public void getServerLogFile(HttpServletRequest request, HttpServletResponse response) {
        MethodName methodName = new MethodName(this.getClass(), "getServerLogFile");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);
        // Set before anything is written, so message text written through setResponseString is
        // encoded as UTF-8.
        response.setCharacterEncoding("UTF-8");

        if (UpgradeUtil.isUpgrading) {
            String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
            this.logDownloadService.setResponseString(response, message);
            return;
        }

        // The unlocked check turns requests away cheaply while a download is flagged. The repeated
        // check under the class lock catches a flag set while this thread waited, so a second
        // download is not started.
        if (!LogDownloadServiceImpl.logDownloading) {
            synchronized (LogDownloadController.class) {
                if (!LogDownloadServiceImpl.logDownloading) {
                    this.logDownloadService.getServerLogFile(response);

                } else {
                    this.logDownloadService.setResponseString(response,
                            Message.getMessageText(CommonConstant.MESSAGE_CODE_LOG_DOWNLOADING_ERROR));
                }
            }
        } else {
            this.logDownloadService.setResponseString(response,
                    Message.getMessageText(CommonConstant.MESSAGE_CODE_LOG_DOWNLOADING_ERROR));
        }
    }
}
