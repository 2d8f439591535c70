package com.dalrotia.ocg.standard.business.farecommon.entity;

/**
 * This interface is implemented by entities that can be
 * tied to the result of one PromotionCode. 
 */
public interface PromotionApplicable {
}
