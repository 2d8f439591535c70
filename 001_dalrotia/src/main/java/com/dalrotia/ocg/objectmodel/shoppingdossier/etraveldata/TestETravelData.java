/*
 * Copies eTravel data with SerializationTools.clone and checks that an item group relation is
 * still found by its key.
 */
package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import com.dalrotia.ocg.standard.util.SerializationTools;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for ETravelData.
 */
public class TestETravelData {

	@Test
	public void testSerializeKeepsItemGroupRelation() throws Exception {
		ETravelData data = new ETravelData();
		ItemGroupRelation relation = new ItemGroupRelation();
		relation.setGroupId("G2");
		data.addItemGroupRelation("G2", relation);

		// The copy is made by SerializationTools.clone, so the relation must survive serialization
		// to be found under "G2".
		ETravelData read = (ETravelData) SerializationTools.clone(data);

		Assert.assertEquals("G2", read.getItemGroupRelation("G2").getGroupId());
	}
}
