/*
 * Declares an empty subtype of Entity that adds no members of its own.
 */
package com.dalrotia.ocg.objectmodel.common.supplier;

import com.dalrotia.ocg.objectmodel.Entity;

public interface SupplierDetails extends Entity{
}
