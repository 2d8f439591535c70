/*
 * Holds one expiry date for a deadline; the field starts null until set, and the Date reference is
 * shared rather than copied.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;
import java.util.Date;

public class Deadline implements Serializable {
    private Date expiredDate = null;

    public Date getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(Date expirationDate) {
        this.expiredDate = expirationDate;
    }
}
