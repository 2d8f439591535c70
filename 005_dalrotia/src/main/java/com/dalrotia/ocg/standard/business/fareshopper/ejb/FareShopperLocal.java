/*
 * Local bean view pairing EJBLocalObject with the FareShopperService fare operations.
 */
package com.dalrotia.ocg.standard.business.fareshopper.ejb;

import com.dalrotia.ocg.standard.business.fareshopper.FareShopperService;

import javax.ejb.EJBLocalObject;

public interface FareShopperLocal extends EJBLocalObject, FareShopperService {

}
