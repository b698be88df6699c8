/*
 * Implements the time-of-day operations of NetworkInfoAccess. Each call wraps its arguments and
 * moduleId() in a request object and hands it to getNIMAccess().send. The setters ignore the
 * reply, so returning normally means only that send did not throw. The getters cast the reply to
 * the expected data type, so a reply of another type raises ClassCastException. NIMException from
 * send passes through unchanged, and the other interface methods stay abstract for subclasses.
 */
package com.belnonex.storagesystem.micc.nim.network;

import com.belnonex.storagesystem.micc.nim.BaseNIMInfoAccess;
import com.belnonex.storagesystem.micc.nim.network.data.Tod;
import com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp;
import com.belnonex.storagesystem.micc.nim.network.data.TodProgress;
import com.belnonex.storagesystem.micc.nim.network.request.GetTodRequest;
import com.belnonex.storagesystem.micc.nim.network.request.SetTodProgressRequest;
import com.belnonex.storagesystem.micc.nim.network.request.SetTodRequest;
import com.belnonex.storagesystem.micc.nim.network.request.SetTodWithDstNtpRequest;
import com.belnonex.storagesystem.nim.NIMException;

public abstract class BaseNetworkInfoAccess 
    extends BaseNIMInfoAccess implements NetworkInfoAccess {

    /**
     * Constructor.<br>
     */
    public BaseNetworkInfoAccess() {
        super();
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess#setTodWithDstNtp(
     *                                                      com.belnonex.storagesystem.micc.nim.network.data.TodDstNtp)
     */
    @Override
    public void setTodWithDstNtp(TodDstNtp todDstNtp) throws NIMException {
        // The TOD, DST and NTP settings travel together in one request.
        SetTodWithDstNtpRequest req = new SetTodWithDstNtpRequest(moduleId(), todDstNtp);
        getNIMAccess().send(req);
    }
    
    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess#getTodProgress()
     */
    @Override
    public TodProgress getTodProgress() throws NIMException {
        // The progress is read by sending a SetTodProgressRequest that carries only the module id.
        SetTodProgressRequest req = new SetTodProgressRequest(moduleId());
        return (TodProgress) getNIMAccess().send(req);
    }
    
    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess#getTod()
     */
    @Override
    public Tod getTod() throws NIMException {
        GetTodRequest req = new GetTodRequest(moduleId());
        return (Tod) getNIMAccess().send(req);
    }
    
    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.nim.network.NetworkInfoAccess#setTod(com.belnonex.storagesystem.micc.nim.network.data.Tod)
     */
    @Override
    public void setTod(Tod tod) throws NIMException {
        // The whole Tod, holding both its time difference and its date-time, goes in a single
        // request.
        SetTodRequest req = new SetTodRequest(moduleId(), tod);
        getNIMAccess().send(req);
    }
}
