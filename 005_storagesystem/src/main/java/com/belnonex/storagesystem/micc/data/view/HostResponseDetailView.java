/*
 * Renders the full set of host response settings as one row of fourteen cells, pairing each header
 * string with a getter on the legacy object at the same position. On every call both the headers
 * and the row are built fresh in a mutable ArrayList. The legacy object is supplied only by the
 * one-argument constructor. On an instance made with the no-argument constructor it is null, so
 * getColumnDataList throws NullPointerException, while getTitle and getColumnNameList still return
 * values.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class HostResponseDetailView implements Viewable {
    private HostResponseDetailLegacy _hostResponseDetail;

    public HostResponseDetailView() {
    }

    public HostResponseDetailView(final HostResponseDetailLegacy hostResponseDetail) {
        _hostResponseDetail = hostResponseDetail;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Host Response Settings"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // A new mutable list is returned on each call, so a caller may append columns to it
        // without affecting later calls.
        List<String> columnNames = new ArrayList<>();
        columnNames.add("Host Response Number");
        columnNames.add("Host Response Name");
        columnNames.add("Command Time interval");
        columnNames.add("Response Status on Overload");
        columnNames.add("Inquiry Response Byte0");
        columnNames.add("Inquiry VPD ID Type");
        columnNames.add("Inquiry Standard Data Version");
        columnNames.add("Reservation Conflict Response for Test Unit Ready");
        columnNames.add("Host Specific Mode");
        // This header pairs with getAsymmetricSymmetricLogicalUnitAccess, the tenth cell of the
        // row.
        columnNames.add("Asymmetric / Symmetric Logical Unit Access");
        columnNames.add("Change Volume Mapping");
        columnNames.add("Volume Capacity Expansion");
        columnNames.add("Vendor Unique Sense Code");
        columnNames.add("Sense Code Conversion");

        return columnNames;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        // Cells are added in exactly the header order; for example, the fourth cell,
        // getResponseStatusOnOverload, sits under "Response Status on Overload". Adding a new
        // setting means inserting both a header and a getter call at the same index.
        List<String> columnData = new ArrayList<>();
        columnData.add(this._hostResponseDetail.getHostResponseNumber());
        columnData.add(this._hostResponseDetail.getHostResponseName());
        columnData.add(this._hostResponseDetail.getCommandTimeInterval());
        columnData.add(this._hostResponseDetail.getResponseStatusOnOverload());
        columnData.add(this._hostResponseDetail.getInquiryResponseByte0());
        columnData.add(this._hostResponseDetail.getInquiryVPDIDType());
        columnData.add(this._hostResponseDetail.getInquiryStandardDataVersion());
        columnData.add(this._hostResponseDetail.getReservationConflictResponseForTestUnitReady());
        columnData.add(this._hostResponseDetail.getHostSpecificMode());
        columnData.add(this._hostResponseDetail.getAsymmetricSymmetricLogicalUnitAccess());
        columnData.add(this._hostResponseDetail.getChangeVolumeMapping());
        columnData.add(this._hostResponseDetail.getVolumeCapacityExpansion());
        columnData.add(this._hostResponseDetail.getVendorUniqueSenseCode());
        columnData.add(this._hostResponseDetail.getSenseCodeConversion());

        return columnData;
    }
}
