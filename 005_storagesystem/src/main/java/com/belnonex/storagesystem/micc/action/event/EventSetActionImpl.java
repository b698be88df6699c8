/*
 * Validates an event notification request and writes it into the device's error suppression mode.
 * set rejects any device that is not Orcaj3, then checks the request (required values, no null
 * elements, no duplicates, allowed enum values), then changes bits 17 to 19 in the e-mail and SNMP
 * InformationEvents, updates bit 0x100 of the matching parts values and writes the whole mode
 * back. A set bit means the notification is suppressed, so OFF sets bits and ON clears them.
 * NIMException from device access comes out as ETLException.
 */
package com.belnonex.storagesystem.micc.action.event;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.constants.EventNotificationMethod;
import com.belnonex.storagesystem.micc.constants.EventType;
import com.belnonex.storagesystem.micc.data.SettingEvent;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.machine.data.ErrorSuppressMode;
import com.belnonex.storagesystem.micc.nim.machine.data.InformationEvent;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Event設定ActionのImpl.クラス
 *
 */
public class EventSetActionImpl extends BaseUpdateAction implements
    EventSetAction {

  private static final String PARAM_TYPE = "type";

  private static final String PARAM_METHOD = "method";

  private static final String PARAM_NOTIFICATION = "notification";

  /*
   * (非 Javadoc)
   * 
   * @see
   * com.belnonex.storagesystem.micc.action.event.EventSetAction#set(com.belnonex
   * .storagesystem.micc.data.SettingEvent)
   */
  public void set(SettingEvent event) throws ETLException {
    // The model check comes first, so an unsupported device fails before the parameters are
    // validated.
    if (!getDeviceInfo().isOrcaj3()) {
      throw MsgCode2Exception.unsupportedType("Event");
    }

    // All validation finishes before setupEvent reads the device, so a rejected request never
    // changes the device.
    checkParameters(event);

    setupEvent(event);
  }

  private void checkParameters(SettingEvent event) throws ETLException {
    ParameterUtilities paramUtil = ParameterUtilities.getInstance();

    List<EventType> types = event.getTypeList();
    List<EventNotificationMethod> methods = event.getMethodList();
    EventNotification notification = event.getNotification();

    // Presence is checked before the element, duplicate and value checks, which iterate over these
    // lists and switch on notification.
    paramUtil.checkRequiredParam(PARAM_TYPE, types);
    paramUtil.checkRequiredParam(PARAM_METHOD, methods);
    paramUtil.checkRequiredParam(PARAM_NOTIFICATION, notification);

    paramUtil.checkNoNullElements(PARAM_TYPE, types);
    paramUtil.checkNoNullElements(PARAM_METHOD, methods);

    // A repeated type or method, such as [EMAIL, EMAIL], is rejected rather than applied twice.
    paramUtil.checkDuplication(PARAM_TYPE, types);
    paramUtil.checkDuplication(PARAM_METHOD, methods);

    checkType(types);
    checkMethod(methods);
    checkNotification(notification);
  }

  private void checkMethod(List<EventNotificationMethod> methods)
      throws ETLException {
    // Only EMAIL and SNMP pass; any other constant of the enum throws for "method" with the bad
    // value.
    for (EventNotificationMethod method : methods) {
      switch (method) {
        case EMAIL:
          break;
        case SNMP:
          break;
        default:
          throw ParameterExceptionCreator.invalidParameterValue(PARAM_METHOD,
              method);
      }
    }
  }

  private void checkType(List<EventType> types) throws ETLException {
    // Only the three SDP policy types pass, matching the three bits that setSDPPolicyEvent can
    // change.
    for (EventType type : types) {
      switch (type) {
        case SDP_POLICY_ERROR:
          break;
        case SDP_POLICY_INFORMATION:
          break;
        case SDP_POLICY_WARNING:
          break;
        default:
          throw ParameterExceptionCreator.invalidParameterValue(PARAM_TYPE,
              type);
      }
    }
  }

  private void checkNotification(EventNotification notification)
      throws ETLException {
    switch (notification) {
      case ON:
        break;
      case OFF:
        break;
      default:
        throw ParameterExceptionCreator.invalidParameterValue(
            PARAM_NOTIFICATION, notification);
    }
  }

  private void setupEvent(SettingEvent event) throws ETLException {
    MethodName methodName = new MethodName(this.getClass(), "setupEvent");

    MachineInfoAccessFactory factory = new MachineInfoAccessFactory();
    MachineInfoAccess access = factory.create(getDeviceInfo());

    try {
      // Read-modify-write: the current mode is loaded so that bits and methods the request does
      // not name keep their device values.
      ErrorSuppressMode errSups = access.getErrorSuppressMode();

      List<EventType> types = event.getTypeList();
      List<EventNotificationMethod> methods = event.getMethodList();
      EventNotification notification = event.getNotification();

      // 0番目がSNMP、1番目がE-mail用のInformationEvent
      InformationEvent snmpEvent =
          errSups.getInfoEventList().get(0);
      InformationEvent emailEvent =
          errSups.getInfoEventList().get(1);

      // A method absent from the list leaves its InformationEvent unchanged; for example, methods
      // [SNMP] changes only the SNMP bits.
      if (methods.contains(EventNotificationMethod.EMAIL)) {
        setSDPPolicyEvent(emailEvent, types, notification);
      }

      if (methods.contains(EventNotificationMethod.SNMP)) {
        setSDPPolicyEvent(snmpEvent, types, notification);
      }

      // 全ビットが抑止されている場合のみ0x100ビットを立てる
      int parts = errSups.getPartsMail();
      // Example: if the e-mail event reports all bits on, parts 0x023 becomes 0x123; otherwise
      // 0x123 becomes 0x023. Bits other than 0x100 are kept.
      if (emailEvent.isAllBitOn()) {
        parts |= 0x100;
      }
      else {
        parts &= ~0x100;
      }
      errSups.setPartsMail(parts);

      parts = errSups.getPartsSnmp();
      if (snmpEvent.isAllBitOn()) {
        parts |= 0x100;
      }
      else {
        parts &= ~0x100;
      }
      errSups.setPartsSnmp(parts);

      // Called after the new values are built and before the write, so if it throws,
      // setErrorSuppressMode is never reached.
      checkConfigurationChange();

      access.setErrorSuppressMode(errSups);
    } catch (NIMException nimexp) {
      // Failures from reading or writing the mode are converted with the method name set up at the
      // start.
      throw Nim2Etl.toETLException(methodName, nimexp);
    }
  }

  private void setSDPPolicyEvent(InformationEvent infoEvent,
      List<EventType> types, EventNotification notification) {
    // ビットが立っている場合は通知抑止
    boolean enable = notification.equals(EventNotification.OFF) ? true : false;

    // Example: types [SDP_POLICY_ERROR] with OFF sets bit 19 to true and leaves bits 18 and 17 as
    // read. These positions must match those read in EventVisibleActionImpl.
    if (types.contains(EventType.SDP_POLICY_ERROR)) {
      infoEvent.set(19, enable);
    }
    if (types.contains(EventType.SDP_POLICY_WARNING)) {
      infoEvent.set(18, enable);
    }
    if (types.contains(EventType.SDP_POLICY_INFORMATION)) {
      infoEvent
          .set(17, enable);
    }
  }

}
