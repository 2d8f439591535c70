/*
 * Serializable abstract base holding the recommendation being priced, an office currency and a
 * provider code, set and read through plain accessors. Serializing an instance also serializes a
 * non-null Recommendation.
 */
package com.dalrotia.cdp.domain.airfare;

import java.io.Serializable;

public abstract class PricingRequest implements Serializable {

   private Recommendation recommendation;
   private String officeCurrency;
   private String providerCode;

   public String getOfficeCurrency() {
      return officeCurrency;
   }
   public void setOfficeCurrency(String officeCurrency) {
      this.officeCurrency = officeCurrency;
   }
   public Recommendation getRecommendation() {
      return recommendation;
   }
   public void setRecommendation(Recommendation recommendation) {
      this.recommendation = recommendation;
   }
   public String getProviderCode() {
      return providerCode;
   }
   public void setProviderCode(String providerCode) {
      this.providerCode = providerCode;
   }
}
