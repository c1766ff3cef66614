package com.taltazo.hand_keyuan.api;

import java.io.Serializable;

/** One generated mobile number; lists of these go in the Intent extra "operatorsDOS". */
public class OperatorsDO implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String telephone;

    /** Local selection flag. */
    public boolean isChecked;

    public String getTelephone() {
        return telephone;
    }

    /** telephone with its middle digits hidden, for non-members. */
    public String getTelephoneHide() {
        return PhoneMask.mask(telephone);
    }
}
