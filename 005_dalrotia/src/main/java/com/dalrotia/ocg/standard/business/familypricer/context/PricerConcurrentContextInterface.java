package com.dalrotia.ocg.standard.business.familypricer.context;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.FareDiscountRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.CommandFactoryInterface;
import com.dalrotia.ocg.standard.business.familypricer.pricer.VerbHandlerFactoryInterface;

/**
 * Getter-only view used by the concurrent pricer: the command and verb handler factories plus the
 * request objects. The site context is not exposed here. PricerConcurrentContextImpl fixes every
 * value in its constructor.
 */
public interface PricerConcurrentContextInterface {

  /**
   * Get the <code>CommandFactory</code> for context.
   * 
   * @return the command factory.
   */
  public CommandFactoryInterface getCommandFactory();

  /**
   * Get the <code>VerbHandlerFactory</code> for context.
   * 
   * @return the verb handler factory.
   */
  public VerbHandlerFactoryInterface getVerbHandlerFactory();

  /**
   * Get the <code>BundleLongSellRequest</code> for context.
   * 
   * @return the BundleLongSell Request.
   */
  public BundleLongSellRequest getBundleLongSellRequest();

  /**
   * Get the <code>CreateNameElementRequestInterface</code> for context.
   * 
   * @return the CreateNameElement Request.
   */
  public CreateNameElementRequestInterface getCreateNameElementRequest();

  /**
   * Get the <code>CreateFareDiscountRequest</code> for context.
   * 
   * @return the FareDiscount Request.
   */
  public FareDiscountRequest getCreateFareDiscountRequest();

  /**
   * Get the <code>PriceItineraryRequestInterface</code> for context.
   * 
   * @return the PriceItinerary Request.
   */
  public PriceItineraryRequestInterface getPricingItineraryRequest();

}
