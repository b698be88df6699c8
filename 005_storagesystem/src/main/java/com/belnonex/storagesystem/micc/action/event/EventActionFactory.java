/*
 * Chooses, from the device's model, the fully qualified class names of the event setting and event
 * reading actions, then builds an instance from a name on each request and gives it this factory's
 * DeviceInfo. The constructor fills the names before any getter can run. A model that matches
 * neither branch in init leaves both names null.
 */
package com.belnonex.storagesystem.micc.action.event;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.util.InstanceCreator;

/**
 * Event関連ActionのFactory
 *
 */
public class EventActionFactory {
	/**
	 * Device every created action is bound to; it is set once in the constructor and passed on in
	 * createAction.
	 */
	private DeviceInfo _devInfo;
	/** SetActionのクラス名 */
	private String _setActionName;
	/** VisibleActionのクラス名 */
	private String _visibleActionName;
	
	/**
	 * 以降のEventActionFactoryの操作対象となる装置のDeviceInfoを指定する。
	 * 
	 * @param info  対象装置のDeviceInfo
	 */
	public EventActionFactory(DeviceInfo info){
		// init reads only the model, so info must be non-null; _devInfo is assigned afterwards,
		// but nothing reads it until a getter is called.
		init(info.getModel());
		_devInfo = info;
	}
	
	/**
	 * 装置モデルに応じて、使用するActionのImpl.クラス名等をセットする。
	 */
	private void init(Model model){
		// The four Orca variants share one pair of implementations; EventSetActionImpl and
		// EventVisibleActionImpl still reject every model except Orcaj3 when they are used.
		if(model.isOrca() || model.isOrcae() || model.isOrcaj() || model.isOrcaj3()){
			_setActionName = "com.belnonex.storagesystem.micc.action.event.EventSetActionImpl";
			_visibleActionName = "com.belnonex.storagesystem.micc.action.event.EventVisibleActionImpl";
		}
		else if(model.isNOrca()){
			_setActionName = "com.belnonex.storagesystem.micc.norca.action.event.NOrcaEventSetAction";
			_visibleActionName = "com.belnonex.storagesystem.micc.norca.action.event.NOrcaEventVisibleAction";
		}
	}
	
	/**
	 * 対象装置モデルでのEventSetActionを取得する。
	 * 
	 * @return  EventSetActionのインスタンス
	 */
	public EventSetAction getSetAction(){
		return createAction(_setActionName, EventSetAction.class);
	}
	
	/**
	 * 対象装置モデルでのEventVisibleActionを取得する。
	 * 
	 * @return  EventVisibleActionのインスタンス
	 */
	public EventVisibleAction getVisibleAction(){
		return createAction(_visibleActionName, EventVisibleAction.class);
	}
	
	/**
	 * クラス名の文字列とインターフェース型から、Actionのインスタンスを生成する。
	 */
	private <T extends Action> T createAction(String className, Class<T> actionClass){
		Action action = 
			new InstanceCreator().newInstance(className, actionClass);
		// Every action gets the factory's DeviceInfo before it is returned, since the
		// implementations call getDeviceInfo to check the model and to reach the device.
		action.setDeviceInfo(_devInfo);
		// The cast is unchecked; it holds as long as the named class implements actionClass.
		return (T)action;
	}
}
