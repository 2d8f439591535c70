/*
 * Keeps one Metadata object for each of twenty-five traveller attributes, and attaches it to a
 * Traveller only when first asked for through getMetaHolder. The holder takes part in visitor
 * traversal, in cloning and in serialization. writeExternal puts a four-byte null mask first and
 * then only the non-null Metadata objects. readExternal reads the mask and then calls readObject
 * once for each cleared bit. Both methods must walk the fields in the same order, so a field added
 * or moved has to change both methods and its bit together.
 */
package com.dalrotia.ocg.objectmodel.common.traveller;

import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.Metadata;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import lombok.Getter;
import lombok.Setter;

public class TravellerMetadataHolder extends EntityImpl implements Entity{
	/**
	 * Every field starts as a new, empty Metadata, so a fresh holder has no null fields. A field
	 * becomes null only through its setter or through readExternal when the stream marks it null.
	 */
	@Getter
	@Setter
	private Metadata TYPE_CODE_ADULTMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_ADULT_WITH_COMPANIONMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_CHILDMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_COMPANIONMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_GOVERNMENTMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_HEAD_OF_FAMILYMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_INFANTMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_MILITARYMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_SENIORMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_SPOUSEMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_STUDENTMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_STUDENT_FRMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata TYPE_CODE_YOUTHMetadata = new Metadata();
	/**
	 * The fields from here on follow the thirteen type-code fields in the serialization order.
	 * Their bits run from byte 1 bit 0x20 through byte 3 bit 1.
	 */
	@Getter
	@Setter
	private Metadata contactPointMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata discountsMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata documentsMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata idMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata identityMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata isPrimaryMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata loyalitiesMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata preferencesMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata providerContextMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata travellerClassLevelMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata travellerLinksMetadata = new Metadata();
	@Getter
	@Setter
	private Metadata typeMetadata = new Metadata();
	
	/**
	 * Creates the holder on first use, stores it in the traveller's own field and returns that
	 * same instance on every later call. Edits made through the returned holder therefore stay on
	 * the traveller. A null traveller raises NullPointerException at the field read.
	 */
	public static TravellerMetadataHolder getMetaHolder(Traveller traveller){
		if(traveller.travellerMetadataHolder == null){
			traveller.travellerMetadataHolder = new TravellerMetadataHolder();
		}
		return traveller.travellerMetadataHolder;
	}

	/**
	 * Stops at once when no visitor is given. It also stops, without visiting children, when visit
	 * returns false for this holder, so a visitor can prune the traversal here.
	 */
	@Override
	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	/**
	 * Only delegates to the superclass; the Metadata fields are not handed to the visitor here.
	 */
	@Override
	public void visitChildren(Visitor visitor) {
		super.visitChildren(visitor);
	}
	
	/**
	 * After super.clone the copy is pointed at the same Metadata instances as the original.
	 * Changes made inside one of those Metadata objects show through both holders, while replacing
	 * a field through a setter affects only that holder.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException{
		TravellerMetadataHolder copy = (TravellerMetadataHolder) super.clone();
		copy.TYPE_CODE_ADULTMetadata = TYPE_CODE_ADULTMetadata;
		copy.TYPE_CODE_ADULT_WITH_COMPANIONMetadata = TYPE_CODE_ADULT_WITH_COMPANIONMetadata;
		copy.TYPE_CODE_CHILDMetadata = TYPE_CODE_CHILDMetadata;
		copy.TYPE_CODE_COMPANIONMetadata = TYPE_CODE_COMPANIONMetadata;
		copy.TYPE_CODE_GOVERNMENTMetadata = TYPE_CODE_GOVERNMENTMetadata;
		copy.TYPE_CODE_HEAD_OF_FAMILYMetadata = TYPE_CODE_HEAD_OF_FAMILYMetadata;
		copy.TYPE_CODE_INFANTMetadata = TYPE_CODE_INFANTMetadata;
		copy.TYPE_CODE_MILITARYMetadata = TYPE_CODE_MILITARYMetadata;
		copy.TYPE_CODE_SENIORMetadata = TYPE_CODE_SENIORMetadata;
		copy.TYPE_CODE_SPOUSEMetadata = TYPE_CODE_SPOUSEMetadata;
		copy.TYPE_CODE_STUDENTMetadata = TYPE_CODE_STUDENTMetadata;
		copy.TYPE_CODE_STUDENT_FRMetadata = TYPE_CODE_STUDENT_FRMetadata;
		copy.TYPE_CODE_YOUTHMetadata = TYPE_CODE_YOUTHMetadata;
		copy.contactPointMetadata = contactPointMetadata;
		copy.discountsMetadata = discountsMetadata;
		copy.documentsMetadata = documentsMetadata;
		copy.idMetadata = idMetadata;
		copy.identityMetadata = identityMetadata;
		copy.isPrimaryMetadata = isPrimaryMetadata;
		copy.loyalitiesMetadata = loyalitiesMetadata;
		copy.preferencesMetadata = preferencesMetadata;
		copy.providerContextMetadata = providerContextMetadata;
		copy.travellerClassLevelMetadata = travellerClassLevelMetadata;
		copy.travellerLinksMetadata = travellerLinksMetadata;
		copy.typeMetadata = typeMetadata;
		return copy;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The mask is four bytes even though only twenty-five bits are used. A set bit means the
		// field was null when written and no object follows for it; a clear bit means exactly one
		// readObject call is due.
		byte nullOrNotNull[] = new byte[4];
		in.readFully(nullOrNotNull);
		// Byte 0 covers the first eight fields, from bit 1 up to 0x80. For example, a byte 0 of
		// 0x05 sets ADULT and CHILD to null and reads objects for ADULT_WITH_COMPANION, COMPANION,
		// GOVERNMENT, HEAD_OF_FAMILY, INFANT and MILITARY, in that order.
		if ((nullOrNotNull[0] & 1) == 0) {
			// The cast fails with ClassCastException if the stream holds anything other than a
			// Metadata at this position.
			TYPE_CODE_ADULTMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_ADULTMetadata = null;
		}
		if ((nullOrNotNull[0] & 2) == 0) {
			TYPE_CODE_ADULT_WITH_COMPANIONMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_ADULT_WITH_COMPANIONMetadata = null;
		}
		if ((nullOrNotNull[0] & 4) == 0) {
			TYPE_CODE_CHILDMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_CHILDMetadata = null;
		}
		if ((nullOrNotNull[0] & 8) == 0) {
			TYPE_CODE_COMPANIONMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_COMPANIONMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x10) == 0) {
			TYPE_CODE_GOVERNMENTMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_GOVERNMENTMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x20) == 0) {
			TYPE_CODE_HEAD_OF_FAMILYMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_HEAD_OF_FAMILYMetadata = null;
		}
		if ((nullOrNotNull[0] & 0x40) == 0) {
			TYPE_CODE_INFANTMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_INFANTMetadata = null;
		}
		// Bit 0x80 of a byte is its sign bit, but the mask test is still correct: -128 & 0x80
		// gives 128, which is non-zero, so the field is treated as null.
		if ((nullOrNotNull[0] & 0x80) == 0) {
			TYPE_CODE_MILITARYMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_MILITARYMetadata = null;
		}
		// Byte 1 holds the next eight fields with the same bit order. SENIOR is bit 1 and
		// documents is bit 0x80.
		if ((nullOrNotNull[1] & 1) == 0) {
			TYPE_CODE_SENIORMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_SENIORMetadata = null;
		}
		if ((nullOrNotNull[1] & 2) == 0) {
			TYPE_CODE_SPOUSEMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_SPOUSEMetadata = null;
		}
		if ((nullOrNotNull[1] & 4) == 0) {
			TYPE_CODE_STUDENTMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_STUDENTMetadata = null;
		}
		if ((nullOrNotNull[1] & 8) == 0) {
			TYPE_CODE_STUDENT_FRMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_STUDENT_FRMetadata = null;
		}
		if ((nullOrNotNull[1] & 0x10) == 0) {
			TYPE_CODE_YOUTHMetadata = (Metadata) in.readObject();
		} else{
			TYPE_CODE_YOUTHMetadata = null;
		}
		if ((nullOrNotNull[1] & 0x20) == 0) {
			contactPointMetadata = (Metadata) in.readObject();
		} else{
			contactPointMetadata = null;
		}
		if ((nullOrNotNull[1] & 0x40) == 0) {
			discountsMetadata = (Metadata) in.readObject();
		} else{
			discountsMetadata = null;
		}
		if ((nullOrNotNull[1] & 0x80) == 0) {
			documentsMetadata = (Metadata) in.readObject();
		} else{
			documentsMetadata = null;
		}
		// Byte 2 covers id through travellerLinks.
		if ((nullOrNotNull[2] & 1) == 0) {
			idMetadata = (Metadata) in.readObject();
		} else{
			idMetadata = null;
		}
		if ((nullOrNotNull[2] & 2) == 0) {
			identityMetadata = (Metadata) in.readObject();
		} else{
			identityMetadata = null;
		}
		if ((nullOrNotNull[2] & 4) == 0) {
			isPrimaryMetadata = (Metadata) in.readObject();
		} else{
			isPrimaryMetadata = null;
		}
		if ((nullOrNotNull[2] & 8) == 0) {
			loyalitiesMetadata = (Metadata) in.readObject();
		} else{
			loyalitiesMetadata = null;
		}
		if ((nullOrNotNull[2] & 0x10) == 0) {
			preferencesMetadata = (Metadata) in.readObject();
		} else{
			preferencesMetadata = null;
		}
		if ((nullOrNotNull[2] & 0x20) == 0) {
			providerContextMetadata = (Metadata) in.readObject();
		} else{
			providerContextMetadata = null;
		}
		if ((nullOrNotNull[2] & 0x40) == 0) {
			travellerClassLevelMetadata = (Metadata) in.readObject();
		} else{
			travellerClassLevelMetadata = null;
		}
		if ((nullOrNotNull[2] & 0x80) == 0) {
			travellerLinksMetadata = (Metadata) in.readObject();
		} else{
			travellerLinksMetadata = null;
		}
		// Byte 3 uses only bit 1, for typeMetadata, and this method never checks its other bits.
		if ((nullOrNotNull[3] & 1) == 0) {
			typeMetadata = (Metadata) in.readObject();
		} else{
			typeMetadata = null;
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		// The mask starts at all zero bits, so any field that is not found to be null is written
		// as present.
		byte nullOrNotNull[] = new byte[4];
		if (TYPE_CODE_ADULTMetadata == null) {
			// Each OR is widened to int and must be cast back to byte. For bit 0x80 the stored
			// byte becomes negative, but its bit pattern is what the reader tests.
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 1);
		}
		if (TYPE_CODE_ADULT_WITH_COMPANIONMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 2);
		}
		if (TYPE_CODE_CHILDMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 4);
		}
		if (TYPE_CODE_COMPANIONMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 8);
		}
		if (TYPE_CODE_GOVERNMENTMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x10);
		}
		if (TYPE_CODE_HEAD_OF_FAMILYMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x20);
		}
		if (TYPE_CODE_INFANTMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x40);
		}
		if (TYPE_CODE_MILITARYMetadata == null) {
			nullOrNotNull[0] = (byte) (nullOrNotNull[0] | 0x80);
		}
		// SENIOR starts byte 1 at bit 1. These bit positions must match the ones readExternal
		// tests for the same field.
		if (TYPE_CODE_SENIORMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 1);
		}
		if (TYPE_CODE_SPOUSEMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 2);
		}
		if (TYPE_CODE_STUDENTMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 4);
		}
		if (TYPE_CODE_STUDENT_FRMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 8);
		}
		if (TYPE_CODE_YOUTHMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x10);
		}
		if (contactPointMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x20);
		}
		if (discountsMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x40);
		}
		if (documentsMetadata == null) {
			nullOrNotNull[1] = (byte) (nullOrNotNull[1] | 0x80);
		}
		if (idMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 1);
		}
		if (identityMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 2);
		}
		if (isPrimaryMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 4);
		}
		if (loyalitiesMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 8);
		}
		if (preferencesMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 0x10);
		}
		if (providerContextMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 0x20);
		}
		if (travellerClassLevelMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 0x40);
		}
		if (travellerLinksMetadata == null) {
			nullOrNotNull[2] = (byte) (nullOrNotNull[2] | 0x80);
		}
		// Only one bit of byte 3 is used. A twenty-sixth field would take bit 2 here and the
		// matching test in readExternal.
		if (typeMetadata == null) {
			nullOrNotNull[3] = (byte) (nullOrNotNull[3] | 1);
		}
		
		// The mask goes out before any object, so the reader knows which readObject calls to make
		// before it reaches them.
		out.write(nullOrNotNull);
		
		// Objects are written in the same field order as their mask bits, and null fields are
		// skipped rather than written. The reader's readObject calls therefore line up one for one
		// with these writes.
		if(TYPE_CODE_ADULTMetadata !=null) out.writeObject(TYPE_CODE_ADULTMetadata);
		if(TYPE_CODE_ADULT_WITH_COMPANIONMetadata !=null) out.writeObject(TYPE_CODE_ADULT_WITH_COMPANIONMetadata);
		if(TYPE_CODE_CHILDMetadata !=null) out.writeObject(TYPE_CODE_CHILDMetadata);
		if(TYPE_CODE_COMPANIONMetadata !=null) out.writeObject(TYPE_CODE_COMPANIONMetadata);
		if(TYPE_CODE_GOVERNMENTMetadata !=null) out.writeObject(TYPE_CODE_GOVERNMENTMetadata);
		if(TYPE_CODE_HEAD_OF_FAMILYMetadata !=null) out.writeObject(TYPE_CODE_HEAD_OF_FAMILYMetadata);
		if(TYPE_CODE_INFANTMetadata !=null) out.writeObject(TYPE_CODE_INFANTMetadata);
		if(TYPE_CODE_MILITARYMetadata !=null) out.writeObject(TYPE_CODE_MILITARYMetadata);
		if(TYPE_CODE_SENIORMetadata !=null) out.writeObject(TYPE_CODE_SENIORMetadata);
		if(TYPE_CODE_SPOUSEMetadata !=null) out.writeObject(TYPE_CODE_SPOUSEMetadata);
		if(TYPE_CODE_STUDENTMetadata !=null) out.writeObject(TYPE_CODE_STUDENTMetadata);
		if(TYPE_CODE_STUDENT_FRMetadata !=null) out.writeObject(TYPE_CODE_STUDENT_FRMetadata);
		if(TYPE_CODE_YOUTHMetadata !=null) out.writeObject(TYPE_CODE_YOUTHMetadata);
		if(contactPointMetadata !=null) out.writeObject(contactPointMetadata);
		if(discountsMetadata !=null) out.writeObject(discountsMetadata);
		if(documentsMetadata !=null) out.writeObject(documentsMetadata);
		if(idMetadata !=null) out.writeObject(idMetadata);
		if(identityMetadata !=null) out.writeObject(identityMetadata);
		if(isPrimaryMetadata !=null) out.writeObject(isPrimaryMetadata);
		if(loyalitiesMetadata !=null) out.writeObject(loyalitiesMetadata);
		if(preferencesMetadata !=null) out.writeObject(preferencesMetadata);
		if(providerContextMetadata !=null) out.writeObject(providerContextMetadata);
		if(travellerClassLevelMetadata !=null) out.writeObject(travellerClassLevelMetadata);
		if(travellerLinksMetadata !=null) out.writeObject(travellerLinksMetadata);
		if(typeMetadata !=null) out.writeObject(typeMetadata);
	}

}
