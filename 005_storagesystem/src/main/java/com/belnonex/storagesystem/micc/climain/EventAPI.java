/*
 * Handles the event-notification command. execAPI picks the set or view action from the command
 * line. The set path gathers the type, method and notification parameters into a SettingEvent and
 * hands it to EventFunction. The view path fetches the current records and prints them through
 * SimpleView. The set path runs between lock and unlock, and the view path calls unlock after
 * showing the list.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.data.legacy.EventLegacy;
import com.belnonex.storagesystem.micc.data.view.InformationEventView;
import com.belnonex.storagesystem.micc.func.EventFunction;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 *イベント関連コマンド機能のAPIを実現します。
 */
public class EventAPI extends FunctionAPI {
    public EventAPI(CommandLine baseCmdLine, Micc micc) {
        super(baseCmdLine, micc);
    }
    /**
     * 各アクションに対応するFunction、Functionの制御メソッドを実行します。
     */
    @Override
    public void execAPI(Micc micc) throws ETLException {
        EventFunction eventFunction = micc.getEventFunction();
        // Actions are tested in order; anything other than set or view with an empty subaction
        // ends in invalidAction.
        if (isAction("s", "")) {
            // The change runs after lock, and unlock is reached only when set returns normally,
            // since an ETLException propagates straight out of execAPI.
            lock();
            this.set(eventFunction);
            unlock();
        } else if (isAction("v", "")) {
            this.visible(eventFunction);
            unlock();
        } else {
            invalidAction();
        }
    }
    /**
     * setアクションを実行します。
     */
    private void set(EventFunction eventFunction)
                                      throws ETLException{
        MethodName methodName = new MethodName(this.getClass(), "set");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);
        // type and method may each carry several values. Each value is added in input order, and
        // an absent parameter adds no entries of that kind.
        SettingEvent settingEvent = new SettingEvent();
        //type(可変)
        ParameterCom paramType = getParameter("type");
        if (paramType != null) {
            for (int i = 0; i < paramType.size(); i++) {
                settingEvent.addType((EventType) paramType.getParamValue(i));
            }
        }
        //method(可変)
        ParameterCom paramMethod = getParameter("method");
        if (paramMethod != null) {
            for (int i = 0; i < paramMethod.size(); i++) {
                settingEvent.addMethod(
                              (EventNotificationMethod) paramMethod.getParamValue(i));
            }
        }
        //notification(必須)
        ParameterCom paramNotification = getParameter("notification");
        // notification is single-valued, so it is read with getParamValue() without an index; when
        // it is absent, setNotification is not called.
        if (paramNotification != null) {
            settingEvent.setNotification(
                               (EventNotification) paramNotification.getParamValue());
        }
        eventFunction.set(settingEvent);
        log.end(methodName);
    }
    /**
     * visibleアクションを実行します。
     */
    private void visible(EventFunction eventFunction)
                                       throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visible");
        StxsLogManager log = StxsLogManager.getInstance();
        log.start(methodName);
        showInformationEventList(eventFunction.visibleLegacy());
        log.end(methodName);
    }
    /**
     * InformationEventを表示します。
     */
    private void showInformationEventList(List<EventLegacy> list) {
        SimpleView view = new SimpleView();
        // With no records, only the column header is printed, and the empty InformationEventView
        // is built just to supply it.
        if (list.isEmpty()) {
            view.showHeader(new InformationEventView(), getViewMode());
            return;
        }
        // Each EventLegacy record is wrapped in one InformationEventView, in list order, and
        // printed in the mode chosen by the command options.
        List<InformationEventView> viewList = new ArrayList<InformationEventView>();
        for (EventLegacy item : list) {
            viewList.add(new InformationEventView(item));
        }
        view.showList(viewList, getViewMode());
    }
}
