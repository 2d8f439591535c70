/*
 * Describes one payment type as a code, a due date, an array of amounts and a Mob code, all of
 * them read-only.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.hotel;

import com.dalrotia.ocg.standard.business.tripplan.helper.IAbstractElementHelper;
import com.dalrotia.ocg.standard.business.tripplan.helper.common.IAmountHelper;

import java.util.Date;

public interface IHotelPaymentTypeHelper extends IAbstractElementHelper {
    String getCode();

    Date   getDueDate();

    IAmountHelper[] getListAmount();

    String getMobCode();
}
