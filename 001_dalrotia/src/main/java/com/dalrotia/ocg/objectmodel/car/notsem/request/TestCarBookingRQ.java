/*
 * Writes a car booking request with Java object serialization and reads it back, checking that the
 * driver index set before writing is kept.
 */
package com.dalrotia.ocg.objectmodel.car.notsem.request;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Assert;
import org.junit.Test;

/**
 * Test cases for CarBookingRQ.
 */
public class TestCarBookingRQ {

	@Test
	public void testExternalizeKeepsDriverIndex() throws Exception {
		CarBookingRQ request = new CarBookingRQ();
		request.setCarDriverIndex(2);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(request);
		out.close();
		// The request is rebuilt from the bytes alone, so the driver index read here is whatever
		// serialization kept.
		CarBookingRQ read = (CarBookingRQ) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

		Assert.assertEquals(2, read.getCarDriverIndex());
	}
}
