package ibm.nways.jdm.eui.swing;

import ibm.nways.jdm.common.OctetString;

import java.util.ResourceBundle;

/**
 * Class to desplay as list of bits with checkbox next to each from a 
 * an Octet String
 */
public class BitStringInput extends MultipleChoiceInput {

    /*
     * These contain the values from the MibDescriptor.
     * The names put into the value component
     * The positions are the name of the actual bit in the bit string.
     */
    private String namedBits[] = null;
    private int namedBitPositions[] = null;

    /**
     * Bit 0 is the most significant bit of byte 0. For example, bit 10 falls in byte 1 with mask
     * 0x20.
     */
    private static byte bitMaskArray[] =
        {
            (byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10, (byte) 8,
            (byte) 4, (byte) 2, (byte) 1,
        };


    public BitStringInput() {
        super();
    }

    public java.lang.Object getValue() {

        // This treats the last position as the highest, so positions are expected in ascending
        // order. An empty position list throws here, and so does a call before initJDMChoices.
        int reverseLeastBit =
            namedBitPositions[namedBitPositions.length - 1];
        // enough bytes to hold the highest bit position
        int numberOfBytes = (reverseLeastBit / 8) + 1;

        byte stringBuf[] = new byte[numberOfBytes];
        for (int i = 0; i < numberOfBytes; i++) {
            stringBuf[i] = (byte) 0;
        }
        OctetString val = new OctetString(stringBuf);
        for (int i = 0; i < namedBits.length; i++) {
            // Choice i stands for bit namedBitPositions[i], so both arrays must stay parallel.
            boolean isThisBitSet = super.booleanValue(i);
            if (isThisBitSet) {
                setBitInEncodedString(namedBitPositions[i], val);
            }
        }

        return val;
    }

    public boolean ignoreValue() {
        return false;
    }

    /**
     * Initialization from JDMCi.
     * This is how the MIB info
     * is put into this component.
     */
    public void initJDMChoices(
        String[] valueList,
        int extraData[],
        ResourceBundle bundle) {

        namedBits = valueList;
        namedBitPositions = extraData;
        super.initJDMChoices(valueList, extraData, bundle);
    }

    public boolean isValidValue() {
        return true;
    }

    /**
     * Method to set one of the bits in a specified octet string.
     */
    protected void setBitInEncodedString(int bitNumber, OctetString dst) {

        // There is no bounds check. Callers must pass a string long enough for this bit, as
        // getValue sizes it.
        int offset = bitNumber / 8;
        int bitInByte = bitNumber % 8;
        byte mask = bitMaskArray[bitInByte];

        dst.value[offset] = (byte) (dst.value[offset] | mask);
    }

    public void setValue(Object o) {

        // Any value that is not an OctetString is ignored and leaves the choices unchanged.
        if (o instanceof OctetString) {

            for (int i = 0; i < namedBits.length; i++) {

                boolean val = testBitInEncodedString(namedBitPositions[i],
                        (OctetString) o);

                super.setBooleanValue(i, val);
            }

        }
    }

    public void setValue(String o) {

    }

    /**
     * Method to test one of the bits in a specified octet string.
     */
    protected boolean testBitInEncodedString(int i, OctetString src) {
        boolean isThisBitSet = false;

        int byteNumber = 0;
        byteNumber = i / 8;

        // Bits past the end of a short string read as clear rather than throwing.
        if (byteNumber >= src.value.length) {
            return false;
        }

        int bitInByte = i % 8;

        byte mask = bitMaskArray[bitInByte];

        // Each mask has a single bit, so this comparison also holds for sign-extended negative
        // bytes.
        if ((src.value[byteNumber] & mask) == mask) {
            isThisBitSet = true;
        } else {
            isThisBitSet = false;
        }

        return isThisBitSet;
    }

    public String toString() {

        // The text is rebuilt from the current checkbox states on every call.
        return getValue().toString();
    }
}
