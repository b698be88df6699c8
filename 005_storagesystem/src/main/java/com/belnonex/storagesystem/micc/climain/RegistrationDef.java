/*
 * Defines the Registration function's four actions: add, add check, set and delete. Each takes a
 * required user and an optional pw string. getFunctionAPI returns a RegistrationAPI to run them.
 * The @Command annotation lists both Control and Configuration, and FUNC_REGISTRATION repeats the
 * @Function name as a constant.
 */
package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.climain.annotation.Command;
import com.belnonex.storagesystem.micc.climain.annotation.CommandName;
import com.belnonex.storagesystem.micc.climain.annotation.Function;

/**
 * デバイス登録操作のCLI定義クラスです。
 *
 */
@Command(command = {CommandName.Control, CommandName.Configuration})
@Function(name = "Registration")
public class RegistrationDef extends FunctionDef {

    // Holds the same text as the @Function name on this class.
    public static final String FUNC_REGISTRATION = "Registration";

    @Override
	public void init() {
		// Each builder adds one action, giving four in total.
		add();
        addCheck();
		set();
		delete();
	}

	@Override
	public FunctionAPI getFunctionAPI(CommandLine cl, Micc micc) {
		return new RegistrationAPI(cl, micc);
	}

	//
	// アクション生成
	//

	private void add() {
		Usage usage = new Usage();
		usage.setUsage("Adding a device", "-i address [-S] -a -p user=nnn [-o]");
		ParameterDef user = new ParameterDef("user", ParameterDef.Type.STRING);
		user.setRequired();
		// pw is not marked required. RegistrationAPI prompts on the console for the password when
		// it is absent.
		ParameterDef pw = new ParameterDef("pw", ParameterDef.Type.STRING);

		Action action = Action.createAddAction();
		action.enableResult();
		action.setUsage(usage);
		action.addParamDefs(user, pw);
		addAction(action);
	}

	private void addCheck() {
        Usage usage = new Usage();
        usage.setUsage("Checking device authentication", "-i address [-S] -a check -p user=nnn [-o [result]]");
        // The check action's usage is built with setExpose(false), unlike add and delete.
        usage.setExpose(false);
        ParameterDef user = new ParameterDef("user", ParameterDef.Type.STRING);
        user.setRequired();
        ParameterDef pw = new ParameterDef("pw", ParameterDef.Type.STRING);

        // The "check" sub-action pairs with the isAction("a", "check") branch in
        // RegistrationAPI.execAPI.
        Action action = Action.createAddAction("check");
        action.enableResult();
        action.setUsage(usage);
        action.addParamDefs(user, pw);
        addAction(action);
    }

	private void set() {
		Usage usage = new Usage();
		usage.setUsage("Setting a device", "-i address [-S] -s -p user=nnn [-o]");
		usage.setExpose(false);
		ParameterDef user = new ParameterDef("user", ParameterDef.Type.STRING);
		user.setRequired();
		ParameterDef pw = new ParameterDef("pw", ParameterDef.Type.STRING);

		Action action = Action.createSetAction();
		action.enableResult();
		action.setUsage(usage);
		action.addParamDefs(user, pw);
		addAction(action);
	}

	private void delete() {
		Usage usage = new Usage();
		usage.setUsage("Deleting a device", "-i address [-S] -d -p user=nnn [-o]");
		ParameterDef user = new ParameterDef("user", ParameterDef.Type.STRING);
		user.setRequired();
		ParameterDef pw = new ParameterDef("pw", ParameterDef.Type.STRING);

		Action action = Action.createDelAction();
		// Delete is the only action here that calls enableBoxId.
		// RegistrationAPI.isDeleteDeviceInfoByBoxId looks for a box ID only on this plain -d
		// action.
		action.enableBoxId();
		action.enableResult();
		action.setUsage(usage);
		action.addParamDefs(user, pw);
		addAction(action);
	}
}
