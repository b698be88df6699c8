/*
 * Checks that a user name and password are valid on the device before registration, and returns
 * the device's box ID when they are. Input is first validated locally. Then the accessor is
 * started, the user is looked up, its MICC role is checked and the password is tested on the
 * device, and each failure raises a certification exception. The accessor is ended in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.registration;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.registration.IRegistrationAddCheckAction;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.User;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.SUser;
import com.belnonex.storagesystem.micc.ssh.machine.data.TUser;
import com.belnonex.storagesystem.micc.util.CertificationExceptionCreator;

public class NOrcaRegistrationAddCheckAction extends NOrcaBaseAction implements IRegistrationAddCheckAction {

    @Override
    public DevSts addCheck(User inputUser) throws ETLException {

        final NOrcaRegistrationCheckValidator validator =
            new NOrcaRegistrationCheckValidator();

        // Runs before getMiccSshAccessor, so bad input is rejected without starting the accessor.
        validator.validate(inputUser);

        final MiccSshAccessor accessor = getMiccSshAccessor();

        try {
            accessor.start();

            final MachineInfoAccessor MachineInfoAccessor = new MachineInfoAccessorImpl(accessor);

            // ユーザー情報の確認
            final TUser tUser = MachineInfoAccessor.findUser(inputUser.getUserName());

            // ユーザーが存在しない場合
            if (tUser == null) {
                throw CertificationExceptionCreator.unregisteredUsernameAndPassword(inputUser.getUserName());
            }

            // ユーザーのロール表示レベルのチェック
            if (!tUser.isMiccUser()) {
                throw CertificationExceptionCreator.notSoftwareRole(inputUser.getUserName());
            }

            // ユーザー情報に正しいパスワードが入力されているかの確認
            final SUser sUser = new SUser();
            sUser.setUsername(inputUser.getUserName());
            sUser.setPassword(inputUser.getPassword());

            // The test is written as Boolean.FALSE.equals, so the wrapped result is never unboxed.
            final Boolean validation = MachineInfoAccessor.testAuthentication(sUser);

            // ユーザーが存在し、パスワードが異なっている場合
            if (Boolean.FALSE.equals(validation)) {
                // An unknown user and a wrong password raise the same exception, so the caller is
                // not told which of the two failed.
                throw CertificationExceptionCreator.unregisteredUsernameAndPassword(inputUser.getUserName());
            }

            // ユーザー名とパスワードが一致した場合
            final DevSts output = new DevSts();
            // The box ID is read only after the user, role and password checks have all passed.
            output.setBoxID(MachineInfoAccessor.getBoxId());

            return output;

        } finally {
            accessor.end();
        }
    }
}
