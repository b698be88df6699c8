/*
 * Validates an event notification setting and then writes it to the machine over SSH.
 * checkParameters runs before the session is opened, so invalid input throws without any SSH
 * access. Accepted types are the three SDP policy levels, accepted methods are email, SNMP and
 * syslog, and the notification value must be ON or OFF. All methods and types go into one
 * SSDPEventInfo, which is written in a single setSDPEventNotification call while the session is
 * open.
 */
package com.belnonex.storagesystem.micc.norca.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.event.EventSetAction;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.SSDPEventInfo;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * イベント通知設定の機能を提供します。
 */
public class NOrcaEventSetAction extends NOrcaBaseAction implements EventSetAction {

    /**
     * エラーメッセージ生成の際、使用するパラメータ名です。
     */
    private static final String PARAM_TYPE = "type";

    /**
     * エラーメッセージ生成の際、使用するパラメータ名です。
     */
    private static final String PARAM_METHOD = "method";

    /**
     * エラーメッセージ生成の際、使用するパラメータ名です。
     */
    private static final String PARAM_NOTIFICATION = "notification";

    /**
     * {@inheritDoc}
     */
    public void set(SettingEvent settingEvent) throws ETLException {

        // Validation runs first, so a rejected parameter never starts the session.
        this.checkParameters(settingEvent);
        MiccSshAccessor accessor = getMiccSshAccessor();

        try {
            accessor.start();
            MachineInfoAccessor machine = new MachineInfoAccessorImpl(accessor);
            SSDPEventInfo info = new SSDPEventInfo();

            // After checkParameters, both lists are non-empty as required, free of duplicates and
            // free of null elements.
            for (EventNotificationMethod method : settingEvent.getMethodList()) {
                info.addMethod(method);
            }

            for (EventType type : settingEvent.getTypeList()) {
                info.addSdpPolicy(type);
            }

            // The notification value is passed unchanged as the suppression setting.
            info.setSuppression(settingEvent.getNotification());

            // The single write call sends methods, types and suppression together.
            machine.setSDPEventNotification(info);
        } finally {
            // Runs even when the write throws, so the session is always ended.
            accessor.end();
        }
    }

    /**
     * パラメータを確認します。
     * @param settingEvent SettingEventパラメータ
     * @throws ETLException パラメータが不正な場合
     */
    private void checkParameters(SettingEvent settingEvent) throws ETLException {

        // The order of checks matters. Required values are checked first, so later checks never
        // see a missing list or value. Null elements are rejected before checkType and checkMethod
        // run, because a switch on a null enum value throws NullPointerException.
        ParameterUtilities util = ParameterUtilities.getInstance();
        List<EventType> typeList = settingEvent.getTypeList();
        List<EventNotificationMethod> methodList = settingEvent.getMethodList();
        EventNotification notification = settingEvent.getNotification();

        // 必須パラメータのチェック
        util.checkRequiredParam(PARAM_TYPE, typeList);
        util.checkRequiredParam(PARAM_METHOD, methodList);
        util.checkRequiredParam(PARAM_NOTIFICATION, notification);

        // 重複チェック
        util.checkDuplication(PARAM_TYPE, typeList);
        // A repeated type or method is rejected, each reported under its own parameter name.
        util.checkDuplication(PARAM_METHOD, methodList);

        // リスト内null時のチェック
        util.checkNoNullElements(PARAM_TYPE, typeList);
        util.checkNoNullElements(PARAM_METHOD, methodList);

        // 値が正しいかのチェック
        this.checkType(typeList);
        this.checkMethod(methodList);
        this.checkNotification(notification);
    }

    /**
     * 通知イベントの配列が正しいかチェックします.
     * @param typeList 種類一覧
     * @throws ETLException 要素が不正な場合
     */
    private void checkType(List<EventType> typeList) throws ETLException {

        // Each element must be one of the three SDP policy types; the first other value throws an
        // invalid-parameter error naming type and that value.
        for (EventType type : typeList) {

            switch (type) {
            case SDP_POLICY_INFORMATION:
            case SDP_POLICY_WARNING:
            case SDP_POLICY_ERROR:
                continue;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_TYPE, type);
            }
        }
    }

    /**
     * 通知先の配列が正しいかチェックします.
     * @param methodList 通知先一覧
     * @throws ETLException 要素が不正な場合
     */
    private void checkMethod(List<EventNotificationMethod> methodList) throws ETLException {

        // Each element must be EMAIL, SNMP or SYSLOG; the first other value throws an
        // invalid-parameter error naming method and that value.
        for (EventNotificationMethod method : methodList) {

            switch (method) {
            case EMAIL:
            case SNMP:
            case SYSLOG:
                continue;
            default:
                throw ParameterExceptionCreator.invalidParameterValue(PARAM_METHOD, method);
            }
        }
    }

    /**
     * 通知設定が正しいかチェックします.
     * @param notification 通知設定
     * @throws ETLException 要素が不正な場合
     */
    private void checkNotification(EventNotification notification) throws ETLException {

        // Only ON and OFF pass; any other constant throws an invalid-parameter error naming
        // notification.
        switch (notification) {
        case ON:
        case OFF:
            return;
        default:
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_NOTIFICATION, notification);
        }
    }
}
