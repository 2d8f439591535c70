package com.dalrotia.ocg.objectmodel.shoppingdossier.etraveldata;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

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

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(data);
		out.close();
		ETravelData read = (ETravelData) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Assert.assertEquals("G2", read.getItemGroupRelation("G2").getGroupId());
	}
}
