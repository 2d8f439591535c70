/*
 * Holds a FareShopper between requests, keeping either the object itself or its serialized bytes,
 * optionally gzipped, as chosen once for the class by a configuration mode. Callers work on the
 * working entity through entity and update. store then moves it into the kept form and clears it,
 * and restore rebuilds it from that form. clear drops all three references.
 */
package com.dalrotia.ocg.standard.business.flexpricer.cache;

import com.dalrotia.jcp.util.configuration.Configuration;
import com.dalrotia.jcp.util.configuration.ConfigurationFactory;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerPersistentDataInterface;
import com.dalrotia.ocg.standard.util.SerializationTools;
import com.dalrotia.ocg.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class CacheFP implements FlexPricerPersistentDataInterface {

	/**
	 * Both flags are set once in the static block. "compress" turns both on, "store" keeps the
	 * bytes uncompressed, and any other value or a missing property keeps the object as is.
	 */
	private static boolean s_useCompression;
	private static boolean s_useZipCompression;

	private FareShopper m_entity = null;
	private byte[] m_compressed = null;

	/**
	 * Marked transient, so Java serialization of this object skips it and only the kept forms
	 * persist.
	 */
	private transient FareShopper m_workingEntity = null;

	static {
		Configuration config = ConfigurationFactory.getConfiguration();
		String mode = config.getStringProperty("com.dalrotia.ocg.standard.business.fare.flexpricer.FPcompression.value",
				"");
		if ("compress".equals(mode)) {
			s_useZipCompression = true;
			s_useCompression = true;
		} else if ("store".equals(mode)) {
			s_useZipCompression = false;
			s_useCompression = true;
		} else {
			s_useZipCompression = false;
			s_useCompression = false;
		}
	}

	public FareShopper entity() {
		return m_workingEntity;
	}

	public boolean hasCache() {
		return m_workingEntity != null;
	}

	public void update(FareShopper entity) {
		m_workingEntity = entity;
	}

	@Override
	public void clear() {

		m_entity = null;
		m_compressed = null;
		m_workingEntity = null;
	}

	@Override
	public void restore() {
		// If compression is on but no bytes are kept, this falls back to the object reference,
		// which store fills when serialization fails.
		if (s_useCompression && m_compressed != null) {
			InputStream is = null;
			try {
				if (s_useZipCompression) {
					is = new GZIPInputStream(new ByteArrayInputStream(m_compressed));
				} else {
					is = new ByteArrayInputStream(m_compressed);
				}
				m_workingEntity = (FareShopper) SerializationTools.deserialize(is);
			} catch (Exception e) {
				Log.error(this, "Problem deserializing Entity: ", e);
			}
			// The bytes are dropped after a single restore attempt, whether or not it succeeded,
			// and a failed read leaves the working entity as it was.
			m_compressed = null;
		} else {
			m_workingEntity = m_entity;
		}
	}

	@Override
	public void store() {
		if (m_workingEntity != null) {
			m_compressed = null;
			if (Log.getLogLevel(this) <= 20000) {
				Log.info(this, "storing entity with " + m_workingEntity.getNumberOfPanels() + " panels");
			}
			// Stays true when compression is off or serialization throws, so the object itself is
			// kept instead of bytes.
			boolean serializationNotDone = true;
			if (s_useCompression) {
				OutputStream os = null;
				ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
				try {
					if (s_useZipCompression) {
						os = new GZIPOutputStream(byteOut);
					} else {
						os = byteOut;
					}
					SerializationTools.serialize(m_workingEntity, os);
					m_compressed = byteOut.toByteArray();
					serializationNotDone = false;
				} catch (Exception e) {
					Log.error(this, "Problem serializing Entity: ", e);
				}
			}
			if (serializationNotDone) {
				m_entity = m_workingEntity;
			}
		}
		// Runs even when nothing was stored, so entity() returns null and hasCache() returns false
		// until restore or update is called.
		m_workingEntity = null;
	}
}
