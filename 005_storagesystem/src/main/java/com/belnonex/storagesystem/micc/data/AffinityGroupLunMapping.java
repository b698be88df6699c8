package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * This class hold LUN mapping information.<br>
 */
public class AffinityGroupLunMapping {

    /* Affinity Group No. */
    private List<PositiveInt> _listAgNo = new ArrayList<PositiveInt>();

    /* Affinity Group Name. */
    private String _agName;

    /* volume */
    private List<AffinityGroupLunMappingVolume> _listVolume = new ArrayList<AffinityGroupLunMappingVolume>();

    /**
     * Sort object list.
     * <ul>
     * <li>Sort by affinity group number.
     * </ul>
     */
    public static class AffinityGroupLunMappingComparator implements
            Comparator<AffinityGroupLunMapping>, Serializable {
        /**
         * The comparator is serializable so that sorted collections using it can themselves be
         * serialized.
         */
        private static final long serialVersionUID = 1L;

        public AffinityGroupLunMappingComparator() {
        }

        @Override
        public int compare(AffinityGroupLunMapping first, AffinityGroupLunMapping second) {

            // Mappings are ordered by their first affinity group number only, and equal first
            // numbers compare as 0. An empty number list makes get(0) throw
            // IndexOutOfBoundsException. Explicit comparisons avoid the int overflow that
            // subtracting could give.
            if (first.getAffinityGroupNo().get(0).intValue() < second
                    .getAffinityGroupNo().get(0).intValue()) {
                return -1;
            } else if (first.getAffinityGroupNo().get(0).intValue() > second
                    .getAffinityGroupNo().get(0).intValue()) {
                return 1;
            }
            return 0;
        }
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(getClass().getSimpleName());
        builder.append("affinity no", _listAgNo);
        builder.append("affinity name", _agName);
        builder.append("volume", _listVolume);
        builder.appendEnd();
        return builder.toString();
    }

    /**
     * Get Affinity Group number.
     * 
     * @return Affinity Group number.
     */
    public List<PositiveInt> getAffinityGroupNo() {
        // This returns the live list, so numbers added by a caller change both the sort key and
        // the string form.
        return _listAgNo;
    }

    /**
     * Get Affinity group number as String.
     * 
     * @return Affinity group number.
     */
    public String getAffinityGroupNoString() {

        // An empty list gives "Unknown" rather than an empty string.
        if (_listAgNo.size() < 1) {
            return "Unknown";
        }
        StringBuilder sb = new StringBuilder();
        int i;
        // The loop appends every entry except the last with a trailing comma, then appends the
        // last alone. Entries a, b, c in their toString form therefore give "a,b,c".
        for (i = 0; i < _listAgNo.size() - 1; i++) {
            sb.append(_listAgNo.get(i));
            sb.append(",");
        }
        sb.append(_listAgNo.get(i));
        return sb.toString();
    }

    /**
     * Add Affinity Group number.
     * 
     * @param agNo
     *            Affinity Group number.
     */
    public void addAffinityGroupNo(PositiveInt agNo) {
        _listAgNo.add(agNo);
    }

    /**
     * Get Affinity Group name.
     * 
     * @return Affinity Group name.
     */
    public String getAffinityGroupName() {
        return _agName;
    }

    /**
     * Set Affinity Group name.
     * 
     * @param agName
     *            Affinity Group name.
     */
    public void setAffinityGroupName(String agName) {
        _agName = agName;
    }

    /**
     * Get volume of LUN mapping.
     * 
     * @return list of volume of LUN mapping.
     */
    public List<AffinityGroupLunMappingVolume> getVolume() {
        return _listVolume;
    }

    /**
     * Add all of volume.
     * 
     * @param listVolume
     *            volume list
     */
    public void addAllVolume(List<AffinityGroupLunMappingVolume> listVolume) {
        // ArrayList.addAll throws NullPointerException for a null list. An empty list adds
        // nothing.
        _listVolume.addAll(listVolume);
    }

}
