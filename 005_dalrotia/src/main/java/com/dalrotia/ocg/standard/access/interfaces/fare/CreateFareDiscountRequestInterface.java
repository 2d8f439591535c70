package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Request;

/**
 * Request of the {@link CreateFareDiscountCommand}: adds a fare discount to the PNR.
 */
public interface CreateFareDiscountRequestInterface extends Request {

}
