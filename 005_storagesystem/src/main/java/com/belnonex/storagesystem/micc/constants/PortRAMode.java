package com.belnonex.storagesystem.micc.constants;

public enum PortRAMode {

    PORTRAMODE_CA("CA"),
    PORTRAMODE_RA("RA"),
    PORTRAMODE_INITIATOR("INITIATOR"),
    PORTRAMODE_CARA("CA/RA");

    private String _text;

    PortRAMode(String text) {
        _text = text;
    }

    /**
     * Checks whether this PortRAMode is one of the given conditions.
     *
     * @param conditions
     * @return true when this PortRAMode equals one of the conditions, false otherwise.
     */
    public boolean matches(PortRAMode[] conditions) {
        // PORTRAMODE_CARA is its own constant, so it never matches PORTRAMODE_CA or PORTRAMODE_RA.
        // An empty array gives false, and a null array throws NullPointerException.
        for (PortRAMode condition : conditions) {
            if (this == condition) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return _text;
    }
}
