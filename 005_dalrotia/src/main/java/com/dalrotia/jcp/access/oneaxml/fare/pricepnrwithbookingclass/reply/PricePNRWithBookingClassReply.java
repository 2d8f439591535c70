package com.dalrotia.jcp.access.oneaxml.fare.pricepnrwithbookingclass.reply;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

/**
 * Fare_PricePNRWithBookingClassReply: the priced fares of the PNR, one fare list a TST, or the
 * error. Its fare lists and error group have the structure of the repricing reply.
 *
 * Part of the Fare_PricePNRWithBookingClassReply message.
 */
public class PricePNRWithBookingClassReply extends RepricePNRReply {
}
