/*
 * Catches exceptions from every controller in the application and turns them into a JSON object
 * with one message entry. Spring picks the handler whose declared type is closest to the thrown
 * type. An EvcpException therefore gets its own message with status 200, while anything else is
 * logged as unexpected and answered with a fixed internal-error text and status 500.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;

import java.util.HashMap;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Controller advice to cover common exception
 */
@ControllerAdvice
public class BaseControllerAdvice {

    /**
     * Exception handler for common exception.
     *
     * @param ex The exception.
     * @return The response entity.
     */
    @ExceptionHandler(value = Exception.class)
    public ResponseEntity<Map<String, String>> handleException(final Exception ex) {
        MethodName methodName = new MethodName(getClass(), "handleException");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // Logs the full exception as a warning, so the stack trace stays server-side while the
        // client sees only the generic text.
        serviceLog.warning(methodName, ex, new Object[]{ "Unexpected internal exception" });

        Map<String, String> errorMap = new HashMap<>();
        // The client always gets the same message for this path, whatever the cause, for example a
        // NumberFormatException thrown by a controller.
        errorMap.put("message", Message.getMessageText(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR));
        return new ResponseEntity<Map<String, String>>(errorMap, HttpStatus.INTERNAL_SERVER_ERROR);
    }

    /**
     * Exception handler for EVCP-specific exception.
     *
     * @param ex The exception.
     * @return The response entity.
     */
    @ExceptionHandler(value = EvcpException.class)
    public ResponseEntity<Map<String, String>> handleEvcpException(final EvcpException ex) {
        MethodName methodName = new MethodName(getClass(), "handleEvcpException");
        ServiceLogManager serviceLog = ServiceLogManager.getInstance();
        serviceLog.start(methodName);

        // The log gets the exception's log message, while the client receives getStxeMessage
        // below.
        serviceLog.warning(methodName, ex, new Object[]{ ex.getLogMessage() });

        Map<String, String> errorMap = new HashMap<>();
        errorMap.put("message", ex.getStxeMessage());
        // Returns status 200 rather than an error code, so callers must read the message field to
        // notice the failure.
        return new ResponseEntity<Map<String, String>>(errorMap, HttpStatus.OK);
    }
}
