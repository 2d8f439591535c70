package com.dalrotia.ocg.standard.business.air.availability.output.avail;

	/* Description d'un bloc RbdFamilyCabin dans un niveau leg/segment */

	class ObjRbdFamilyCabin {
		/**
		 * Holds one RBD, family and cabin triple; the constructor stores values as given, nulls
		 * included.
		 */
		public String	m_sRbD;
		public String	m_sFamily;
		public String	m_sCabin;

		ObjRbdFamilyCabin(String sRbD, String sFamily, String sCabin) {
			m_sRbD = sRbD;
			m_sFamily = sFamily;
			m_sCabin = sCabin;
		}
	}
