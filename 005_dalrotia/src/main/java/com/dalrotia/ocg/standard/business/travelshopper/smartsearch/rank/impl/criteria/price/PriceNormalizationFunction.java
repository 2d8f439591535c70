package com.dalrotia.ocg.standard.business.travelshopper.smartsearch.rank.impl.criteria.price;

import com.dalrotia.ocg.standard.business.ranking.impl.normalization.IFunction;

/**
 * Functional for price normalization.
 */
public class PriceNormalizationFunction implements IFunction {
   float m_min;
   float m_pointZeroFive;
   boolean m_isOW;

   /**
    * Constructor.
    * 
    * @param isOW
    *           true if One-Way
    */
   public PriceNormalizationFunction(boolean isOW) {
      m_isOW = isOW;
      m_min = 0;
      m_pointZeroFive = 0;
   }

   @Override
   public void initialize(float min, float max) {
      m_min = min;
      // At x = m_min, compute returns 1, and at x = m_pointZeroFive it returns 0.5. Example: min
      // 100 on a round trip gives 100 + 154.17 = 254.17.
      m_pointZeroFive = m_min + getPointZeroFiveAdjustment(m_min, m_isOW);
   }

   /*
    * < 50 -> 150 < 350 -> x*1/12+145.8333 < 500 -> x*23/30-93.3333 < 1000 -> x*1,6-510 < 1500
    * -> x*31/50+470 < 5600 -> 1400 otherwise -> 0.25 * x for >5600
    */
   /**
    * Computes some constants used in the normalization function 
    * depending on the minimum value of the 
    * corresponding criterion and of the fact 
    * that the proposal is One-Way recommendation or not.
    * @param min the min value
    * @param isOW true if One-Way
    * @return the constant to use in the function 
    * for a criterion with this minimum value
    */
   public static float getPointZeroFiveAdjustment(float min, boolean isOW) {
      float adjustment = 0;
      if (min < 50) {
         adjustment = 150;
      }
      else if (min < 350) {
         adjustment = min / 12 + 145.83333F;
      }
      else if (min < 500) {
         adjustment = 23 * min / 30 - 93.333336F;
      }
      else if (min < 1000) {
         adjustment = 1.6F * min - 510;
      }
      else if (min < 1500) {
         adjustment = 31 * min / 50 + 470;
      }
      else if (min < 5600) {
         adjustment = 1400;
      }
      else {
         adjustment = (float) (0.25 * min);
      }
      // One-way adjustments are two thirds of the round-trip ones, so the score halves at a
      // smaller gap above min. Example: min 100 gives 154.17, or 102.78 one-way.
      return adjustment / (isOW ? 1.5F : 1F);
   }

   @Override
   public float compute(float value) {
      // Maps x = m_min to 1 and x = m_pointZeroFive to sqrt(2). Values below min give less than 1,
      // so the score exceeds 1.
      float mappedValue = (float) (1 + (Math.sqrt(2) - 1) * ((value - m_min) / (m_pointZeroFive - m_min)));
      // The mapped value reaches zero or below only far under min; those values score 0.
      return mappedValue > 0 ? (float) (1 / Math.pow(mappedValue, 2)) : 0;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      float min = (float) Math.round(m_min * 100) / 100;
      float pointZeroFive = (float) Math.round(m_pointZeroFive * 100) / 100;
      builder.append("f(x)= 1 / [(1 + (sqrt(2) - 1) * (x - "
            + min + " / " + pointZeroFive + " - " + min + "))] ^ (-2)");
      return builder.toString();
   }
}
