package com.dalrotia.ocg.otamodel.air.lc2a;

import com.dalrotia.ocg.otamodel.common.location.JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

/**
 * Class that represents the APIS documents, addresses and PTCs.
 *
 */
public class Apis {
    /** a list of ApisDocument objects. */
    private ArrayList<ApisDocument> documents;

    /** a list of ApisAddress objects. */
    private ArrayList<ApisAddress> addresses;

    /** The list of PTC that are associated with this. */
    private ArrayList<String> ptcs;

    /**
     * @return The number of ApisDocuments that are in this.
     */
    public int getDocumentsSize() {
	if (documents == null) {
	    return 0;
	}
	return documents.size();
    }

    /**
     * Get a ApisDocument object.
     *
     * @param i
     *            index of the ApisDocument.
     *
     * @return The ApisDocument at the indexed place.
     */
    public ApisDocument getDocument(int i) {
	if (documents == null) {
	    // A list never created counts as empty, so any index throws the same exception type as an
	    // out-of-range index.
	    throw new IndexOutOfBoundsException();
	}
	return documents.get(i);

    }

    /**
     * Add a ApisDocument object to this.
     *
     * @param newelt
     *            The ApisDocument object to add.
     */
    public void addDocument(ApisDocument newelt) {
	if (documents == null) {
	    documents = new ArrayList<ApisDocument>();
	}
	// Null elements are accepted and stored like any other.
	documents.add(newelt);

    }

    /**
     * Method to remove the ApisDocument object.
     *
     * @param i
     *            The number to remove.
     */
    public void removeDocument(int i) {
	if (documents == null) {
	    throw new IndexOutOfBoundsException();
	}
	documents.remove(i);

    }

    /**
     * @return The number of ApisAddress objects in this.
     */
    public int getAddressesSize() {
	if (addresses == null) {
	    return 0;
	}
	return addresses.size();

    }

    /**
     * Method get a address.
     *
     * @param i
     *            The number of address.
     *
     * @return The ApisAddress requested.
     */
    public ApisAddress getAddress(int i) {
	if (addresses == null) {
	    throw new IndexOutOfBoundsException();
	}
	return addresses.get(i);

    }

    /**
     * Method add a address.
     *
     * @return The ApisAddress object added.
     */
    public ApisAddress addAddress() {
	if (addresses == null) {
	    addresses = new ArrayList<ApisAddress>();
	}
	// Unlike addDocument, the element is created here and returned for the caller to fill.
	ApisAddress newelt = new ApisAddress();
	addresses.add(newelt);
	return newelt;

    }

    /**
     * Method to remove a address.
     *
     * @param i
     *            The address to be removed.
     */
    public void removeAddress(int i) {
	if (addresses == null) {
	    throw new IndexOutOfBoundsException();
	}
	addresses.remove(i);

    }

    /**
     * Get the amount of ptcs in the APIS.
     *
     * @return the ptcs amount
     */
    public int getPTCsSize() {
	if (ptcs == null) {
	    return 0;
	}
	return ptcs.size();

    }

    /**
     * Get the ptc as specified by the index from the APIS.
     *
     * @param i
     *            The index value
     *
     * @return The ptc string
     */
    public String getPTC(int i) {
	if (ptcs == null) {
	    throw new IndexOutOfBoundsException();
	}
	return ptcs.get(i);

    }

    /**
     * Add a ptr code to the list of PTC's that are associated with this.
     *
     * @param ptrCode
     *            The ptr code to add.
     */
    public void addPTC(String ptrCode) {
	if (ptcs == null) {
	    ptcs = new ArrayList<String>();
	}
	ptcs.add(ptrCode);

    }

    /**
     * Method to add the ptrcodes to the ptc list.
     *
     * @param ptrCodes
     *            The list of ptrcodes.
     */
    public void addAllPTCs(List<String> ptrCodes) {
	if (ptcs == null) {
	    ptcs = new ArrayList<String>();
	}
	// The list is created before addAll. A null argument therefore throws, yet leaves an empty
	// list behind instead of null, which changes equals and hashCode.
	ptcs.addAll(ptrCodes);
    }

    /**
     * Method to remove ptc from the ptc list as specified by the index.
     *
     * @param i
     *            The index value
     */
    public void removePTC(int i) {
	if (ptcs == null) {
	    throw new IndexOutOfBoundsException();
	}
	ptcs.remove(i);

    }

    @Override
    public int hashCode() {
	final int prime = 31;
	// Fields are mixed in address, document, PTC order. With all three null the result is
	// 31*(31*(31*1+0)+0)+0 = 29791. An empty list contributes 1 in its slot, where null
	// contributes 0.
	int result = 1;
	result = prime * result + (addresses == null ? 0 : addresses.hashCode());
	result = prime * result + (documents == null ? 0 : documents.hashCode());
	result = prime * result + (ptcs == null ? 0 : ptcs.hashCode());
	return result;
    }

    @Override
    public boolean equals(Object obj) {
	if (this == obj) {
	    return true;
	}
	if (obj == null) {
	    return false;
	}
	// Exact class match, so an instance of a subclass never equals an Apis.
	if (getClass() != obj.getClass()) {
	    return false;
	}
	Apis other = (Apis) obj;
	// A null list and an empty list are not equal. An instance whose list was created and then
	// emptied therefore differs from a fresh one.
	if (addresses == null) {
	    if (other.addresses != null) {
		return false;
	    }
	} else if (!addresses.equals(other.addresses)) {
	    return false;
	}
	if (documents == null) {
	    if (other.documents != null) {
		return false;
	    }
	} else if (!documents.equals(other.documents)) {
	    return false;
	}
	if (ptcs == null) {
	    if (other.ptcs != null) {
		return false;
	    }
	} else if (!ptcs.equals(other.ptcs)) {
	    return false;
	}
	return true;
    }

    public static Apis JiBX_AirAdditionalInfoRS10a_binding_newinstance_1_0(
      Apis a10a_instance, UnmarshallingContext ctx) throws JiBXException {
	// Reuses the passed instance; a new one is made only for null.
	if (a10a_instance == null) {
	    a10a_instance = new Apis();
	}
	return a10a_instance;
    }

    public static Apis JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_0(
      Apis object, UnmarshallingContext ctx) throws JiBXException {
	// The three lists are read in the order documents, addresses, PTCs, the order marshal writes
	// them. The elements must appear in that sequence.
	ctx.pushTrackedObject(object);

	// Process elements of this component
	object.documents = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_132(
	  JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
	    object.documents, ctx), ctx);

	object.addresses = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_133(
	  JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
	    object.addresses, ctx), ctx);

	object.ptcs = JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_unmarshal_1_134(
	  JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_OTA_AirLowFareSearchRQ10a_binding_newinstance_1_0(
	    object.ptcs, ctx), ctx);

	ctx.popObject();
	return object;
    }

    public static void JiBX_AirAdditionalInfoRS10a_binding_marshal_1_0(
      Apis object, MarshallingContext ctx) throws JiBXException {
	// Writes in the same order the unmarshal reads. Reordering only one side breaks round trips.
	ctx.pushObject(object);

	// Process elements of this component
	JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_143(
	  object.documents, ctx);

	JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_144(
	  object.addresses, ctx);

	JiBX_OTA_AirLowFareSearchRQ10a_bindingMungeAdapter.JiBX_AirAdditionalInfoRS10a_binding_marshal_1_145(
	  object.ptcs, ctx);

	ctx.popObject();
    }
}
