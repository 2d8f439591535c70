package com.dalrotia.ocg.standard.business.fare.pricingprocess;

/**
 * Values of the options of a fare command. The zap-off types are the value types of the ZAP_OFF
 * entry of the pricing input: an amount or a percentage of the fare.
 */
public interface FareCommandOptionsInterface {
   /** Zap-off given as an amount. */
   public static final int ZAP_OFF_TYPE_AMOUNT = 0;

   /** Zap-off given as a whole percentage. */
   public static final int ZAP_OFF_TYPE_PERCENTAGE = 1;
}
