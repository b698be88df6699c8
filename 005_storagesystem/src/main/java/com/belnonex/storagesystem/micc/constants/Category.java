/*
 * Package-private list of category names with no fields or behaviour of their own.
 */
package com.belnonex.storagesystem.micc.constants;

enum Category {
    ORCA, ORCAJ, ORCAE, ORCAJ3, ORCAJ3E, NORCA1, NORCA2, NORCA3, SPINNER, HUMPBACK, BELUGA, ROCKHOPPER, FAIRY1, FAIRY2, FAIRY3,
    MAGELLANIC, ADELIE, STRIPED_MARLIN, BLACK_MARLIN, SAILFISH
}
