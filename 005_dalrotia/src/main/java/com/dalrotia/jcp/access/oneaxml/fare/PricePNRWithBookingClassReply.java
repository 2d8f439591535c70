package com.dalrotia.jcp.access.oneaxml.fare;

import com.dalrotia.jcp.access.oneaxml.fare.backendrepricepnr.reply.RepricePNRReply;

/**
 * Fare_PricePNRWithBookingClassReply of the first message version (07.3): the priced fares of
 * the PNR or the error, with the structure of the repricing reply.
 *
 * Part of the Fare_PricePNRWithBookingClassReply 07.3 message.
 */
public class PricePNRWithBookingClassReply extends RepricePNRReply {
}
