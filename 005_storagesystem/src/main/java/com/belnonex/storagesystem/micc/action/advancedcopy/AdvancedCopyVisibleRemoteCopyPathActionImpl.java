package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.List;

/**
 * {@link AdvancedCopyVisibleRemoteCopyPathAction}のデフォルト実装
 * 
 *
 */
public class AdvancedCopyVisibleRemoteCopyPathActionImpl
    extends BaseAction
    implements AdvancedCopyVisibleRemoteCopyPathAction {

    /**
     * Always throws the unsupported-type error for AdvancedCopy. Orca reaches the Orcae view only
     * through the factory's system property.
     */
    public List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

    /**
     * Unsupported as the list view is; the box ID is never read.
     */
    public RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(String destinationBoxId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("AdvancedCopy");
    }

}
