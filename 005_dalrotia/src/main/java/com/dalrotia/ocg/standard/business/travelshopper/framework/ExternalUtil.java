package com.dalrotia.ocg.standard.business.travelshopper.framework;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Externalization utility class
 */
public abstract class ExternalUtil {
	
	/**
	 * Byte array used for internal implementation.
	 */
	private static byte[] buffer = new byte[4];
	
	/**
	 * Externalizes an int value following a specific format. Since the needs
	 * are mostly to externalize small integers, the size of the externalization
	 * is optimized for this case instead of always using 32 bits.
	 * Each value is put in a given range according to its value:
	 * <code>
	 * if value \in [0..127] => put value on 1 byte
	 * else if value \in [128 .. 16511] => put value on 2 bytes
	 * else if value \in [16512 .. 2113664] => put value on 3 bytes
	 * else => put value on 4 bytes
	 * </code>
	 * @param size The int value to externalize.
	 * @param out The stream to write to.
	 */
	public static synchronized void writeSize ( int size, ObjectOutput out ) throws IOException
	{
		// Only non-negative values round-trip. A negative value also takes this one-byte branch.
		if (size<128) {
			out.writeByte(size);
			return;
		}
		
		// Example: 200 has offset 72, so the first byte is 128+8=136 and the second is 72>>6=1.
		// Reading back gives 8+(1<<6)+128=200.
		if (size<16512) {
			/**
			 * Flag 10 in the two high bits, the low six bits of the offset value
			 * in the first byte and the remaining bits in the following byte.
			 */
			buffer[0] = (byte)(128+((size-128)&0x3f));
			// The offset holds 6+8=14 bits here, up to 16383, which is why this form stops at
			// 128+16383=16511.
			buffer[1] = (byte)((size - 128)>>6);
			out.write(buffer, 0, 2);
			return;
		}
		
		if (size<=2113664) {
			/**
			 * Flag 110 in the three high bits, the low five bits of the offset value
			 * in the first byte and the remaining bits in the following bytes.
			 */
			buffer[0] = (byte) (192+((size-16512)&0x1f));
			buffer[1] = (byte) (((size-16512)>>5)&0xff);
			buffer[2] = (byte) ((size-16512)>>13);
			out.write(buffer, 0, 3);
			return;
		}
		
		/**
		 * Flag 111 for even bigger sizes, still keeping the five lower bits
		 */
		buffer[0] = (byte) (224+((size-2113664)&0x1f));
		buffer[1] = (byte) (((size-2113664)>>5)&0xff);
		buffer[2] = (byte) (((size-2113664)>>13)&0xff);
		buffer[3] = (byte) (((size-2113664)>>21)&0xff);
		out.write(buffer, 0, 4);
	}

	
	/**
	 * Reads back an int value externalized with writeSize
	 */
	public static synchronized int readSize ( ObjectInput in ) throws IOException
	{
		// Read the leading byte
		byte read = in.readByte(); 
		// With the high bit clear the byte lies in 0..127, so its signed value is the number
		// itself.
		if ((read&0x80)==0) { 
			// high bit not set, the byte is the value itself.
			return read;
		}
		
		// Flag bits are tested from the top down (0, 10, 110, 111), matching the 128, 192 and 224
		// prefixes written by writeSize.
		if ((read&0x40)==0) {
			// two byte form
			byte last = in.readByte();
			return (read&0x3f) + ((last&0xff)<<6) + 128;
		}
		
		if ((read&0x20)==0) {
			// three byte form
			in.readFully(readBuffer, 0, 2);
			return (read&0x1f)+((readBuffer[0]&0xff)<<5)+((readBuffer[1]&0xff)<<13) + 16512;			
		}
		
		// Deal with the biggest sizes
		in.readFully(readBuffer, 0, 3);
		return (read & 0x1f) + ((readBuffer[0]&0xff)<<5) + ((readBuffer[1]&0xff)<<13) + ((readBuffer[2]&0xff)<<21) + 2113664;
		
	}
	
	/**
	 * Byte array used for internal implementation.
	 */
	private static byte[] readBuffer = new byte[3];
}
