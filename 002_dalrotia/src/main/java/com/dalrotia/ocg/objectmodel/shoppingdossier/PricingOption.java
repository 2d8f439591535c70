package com.dalrotia.ocg.objectmodel.shoppingdossier;

import java.io.Serializable;

/** Pricing option of a product item. */
public class PricingOption implements Serializable {
}
