/*
 * Reads award fare-driven replies through the FareDrivenResponseImpl accessors, adjusting a few
 * amount lookups for award pricing. Plain amount getters guard or remap the price-info index, or
 * return zero for monetary information, while each Miles getter passes its indices straight to the
 * matching parent getter, so the two families can differ for the same indices.
 */
package com.dalrotia.ocg.standard.access.powered.fare.flexpricer.award.publishedmiles;

import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.interfaces.flexpricer.award.publishedmiles.FlexPricerAwardResponse;
import com.dalrotia.ocg.standard.access.powered.fare.faredriven.FareDrivenResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class FlexPricerAwardResponseImpl extends FareDrivenResponseImpl implements FlexPricerAwardResponse {

  public FlexPricerAwardResponseImpl(DataMap in, String verbReplyTag) throws FunctionalException {
    super(in, verbReplyTag);
  }



  public Double getRecommendationRequestedSegmentAmount(int idxRec, int idxReq, int idxPriceInfo) {
    // Any price-info index below 1 yields 0 without consulting the parent; for example
    // idxPriceInfo 0 returns 0.0 here, whereas getRecommendationRequestedSegmentMilesAmount with
    // the same indices returns the parent's value.
    if (idxPriceInfo < 1) {
      return new Double(0);
    }
    return super.getRecommendationRequestedSegmentAmount(idxRec, idxReq,
                                                         idxPriceInfo);
  }

  public Double getRecommendationRequestedSegmentPaxAmount(int idxRec, int idxFareTypeInfo, int idxReq, int idxPriceInfo) {
    // Same guard as above: indices 0 and below give 0, and 1 and up are delegated unchanged.
    if (idxPriceInfo < 1) {
      return new Double(0);
    }
    return super.getRecommendationRequestedSegmentPaxAmount(idxRec, idxFareTypeInfo, idxReq, idxPriceInfo);
  }

  public Double getRecommendationGroupPriceInfoAmount(int idxRec, int idxPriceInfo) {
    // The implementation contains an offset of 1 (array index starts from
    // 0)
    if (idxPriceInfo == 0) {
      // Index 0 is read as index 1, so 0 and 1 return the same amount; negative indices are passed
      // on unchanged.
      return super.getRecommendationGroupPriceInfoAmount(idxRec, 1);
    } else {
      return super.getRecommendationGroupPriceInfoAmount(idxRec, idxPriceInfo);
    }
  }

    public Double getTicketFareDetailsAmount(int idxRec, int idxTicket, int idxFare) {
        return  super.getTicketFareDetailsAmount(idxRec,  idxTicket,  idxFare);
    }

    public double getTicketTotalFareAmount(int idxRec, int idxTicket) {
        return super.getTicketTotalTaxAmount(idxRec, idxTicket);
    }

  /**
   * Ignores every index; the Miles variant below is the one that reads the parent's monetary
   * amount.
   */
  public Double getTicketFareMonetaryInformationAmount(int idxRec, int idxTicket,
      int idxFare, int idxMonetary) {
    // The implementation returns zero for amount
    return new Double(0);
  }


  public Double getRecommendationRequestedSegmentMilesAmount(int idxRec, int idxReq, int idxPriceInfo) {
    return super.getRecommendationRequestedSegmentAmount(idxRec, idxReq,
        idxPriceInfo);
  }

  public Double getRecommendationRequestedSegmentPaxMilesAmount(int idxRec, int idxFareTypeInfo, int idxReq, int idxPriceInfo) {
    return super.getRecommendationRequestedSegmentPaxAmount(idxRec,
        idxFareTypeInfo, idxReq, idxPriceInfo);
  }

  /**
   * Unlike getRecommendationGroupPriceInfoAmount, index 0 is not remapped to 1 here.
   */
  public Double getRecommendationGroupPriceInfoMilesAmount(int idxRec, int idxPriceInfo) {
    return super.getRecommendationGroupPriceInfoAmount(idxRec, idxPriceInfo) ;
  }

    public Double getTicketFareDetailsMilesAmount(int idxRec, int idxTicket, int idxFare) {
        return super.getTicketFareDetailsAmount(idxRec,  idxTicket,  idxFare);
    }

    public double getTicketTotalFareMilesAmount(int idxRec, int idxTicket) {
        return super.getTicketTotalFareAmount(idxRec, idxTicket);
    }

  public Double getTicketFareMonetaryInformationMilesAmount(int idxRec, int idxTicket, int idxFare,
                                                     int idxMonetary) {
    return super.getTicketFareMonetaryInformationAmount(idxRec, idxTicket, idxFare, idxMonetary);

  }

}
