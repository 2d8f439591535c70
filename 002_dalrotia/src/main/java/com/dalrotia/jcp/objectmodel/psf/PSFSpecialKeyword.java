/*
 * Models a special keyword item with a carrier code, a party count and a status code, each of
 * which may be null. It also has an optional metadata holder that
 * PSFSpecialKeywordPSFMetaHolder.getMetaHolder creates on demand. Visiting and cloning go to
 * PSFItem. writeExternal appends, after the superclass state, one flag byte that marks which of
 * the four references are null, and then writes only the non-null ones in a fixed order.
 * readExternal reverses this, so both methods must agree on bit positions and order.
 */
package com.dalrotia.jcp.objectmodel.psf;

import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class PSFSpecialKeyword extends PSFItem {

    private String carrierCode;
    private Integer numberInParty;
    private String statusCode;
    /**
     * Stays null until getMetaHolder builds it; a null holder is serialized as flag bit 0x01 with
     * no object after it.
     */
    protected PSFSpecialKeywordPSFMetaHolder pSFSpecialKeywordPSFMetaHolder;

    public String getCarrierCode() {
        return carrierCode;
    }
    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public Integer getNumberInParty() {
        return numberInParty;
    }

    public void setNumberInParty(Integer numberInParty) {
        this.numberInParty = numberInParty;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    // <editor-fold defaultstate="collapsed" desc="Method 'accept'">
    public void accept(Visitor visitor) {
        if (visitor == null) {
            return;
        }
        if (!(visitor.visit(this))) {
            return;
        }
        this.visitChildren(visitor);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'visitChildren'">
    public void visitChildren(Visitor visitor) {
        super.visitChildren(visitor);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'clone'">
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'equals'">
    public boolean equals(Object object) {
        // Only the type is tested here; carrierCode, numberInParty, statusCode and the holder take
        // no part, so two keywords with different codes compare as PSFItem decides.
        if ((object == null) || (!(object instanceof PSFSpecialKeyword))) {
            return false;
        }
        return (super.equals(object));
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'readExternal'">
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        byte[] nullOrNotNull = new byte[1];
        in.readFully(nullOrNotNull);

        // The flag bits map the holder to 0x01, carrierCode to 0x02, numberInParty to 0x04 and
        // statusCode to 0x08; a clear bit means an object follows in the stream.
        if ((nullOrNotNull[0] & 0x01) == 0) {
            pSFSpecialKeywordPSFMetaHolder = (PSFSpecialKeywordPSFMetaHolder) in.readObject();
        } else {
            this.pSFSpecialKeywordPSFMetaHolder = null;
        }

        if ((nullOrNotNull[0] & 0x02) == 0) {
            carrierCode = (String) in.readObject();
        } else {
            this.carrierCode = null;
        }

        if ((nullOrNotNull[0] & 0x04) == 0) {
            numberInParty = (Integer) in.readObject();
        } else {
            this.numberInParty = null;
        }

        if ((nullOrNotNull[0] & 0x08) == 0) {
            statusCode = (String) in.readObject();
        } else {
            this.statusCode = null;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Method 'writeExternal'">
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // Worked case: with only carrierCode set, the flags are 0x01|0x04|0x08 = 0x0D, so the byte
        // 0x0D is written, followed by the single carrierCode string.
        byte[] nullOrNotNull = new byte[1];

        if (pSFSpecialKeywordPSFMetaHolder == null) {
            nullOrNotNull[0] |= 0x01;
        }

        if (carrierCode == null) {
            nullOrNotNull[0] |= 0x02;
        }

        if (numberInParty == null) {
            nullOrNotNull[0] |= 0x04;
        }

        if (statusCode == null) {
            nullOrNotNull[0] |= 0x08;
        }

        // The flag byte must come before the values so that readExternal knows which objects to
        // read before it reaches them.
        out.write(nullOrNotNull);

        if (pSFSpecialKeywordPSFMetaHolder != null) {
            out.writeObject(pSFSpecialKeywordPSFMetaHolder);
        }

        if (carrierCode != null) {
            out.writeObject(carrierCode);
        }

        if (numberInParty != null) {
            out.writeObject(numberInParty);
        }

        if (statusCode != null) {
            out.writeObject(statusCode);
        }

    }
    // </editor-fold>
}
