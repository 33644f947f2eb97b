/*
 * Transforms one character given as a binary string. encrypt adds ASCIIOffset to its code, writes
 * the result as binary, pads or cuts it to EncryptorView.MAX_CHARS bits, then rotates it by
 * bitShift. decrypt undoes these steps in reverse order: it rotates back first, then removes the
 * offset and pads again. Both settings are plain fields that every call reads.
 */
package network;

public class Encryptor {
	private int ASCIIOffset = -1;
	private int bitShift = 0;
	
	public String encrypt(String binaryCharacterData) {
		// For example, 'A' is 1000001 (65). With offset -1 it becomes 64, written as 1000000, and
		// padding then gives 01000000.
		String eData = Integer.toBinaryString(Integer.parseInt(
				binaryCharacterData, 2)+ASCIIOffset);
		// A negative sum comes out as a 32-bit two's-complement string, and padWith0s keeps only
		// its last MAX_CHARS bits.
		eData = padWith0s(eData, EncryptorView.MAX_CHARS);
		eData = shiftBits(eData, bitShift);
		return eData;
	}
	
	public String decrypt(String binaryCharacterData) {
		String eData = shiftBits(binaryCharacterData, -bitShift);
		eData = Integer.toBinaryString(Integer.parseInt(eData, 2)
				-ASCIIOffset);
		eData = padWith0s(eData, EncryptorView.MAX_CHARS);
		return eData;
	}
	
	/* rotates right if shift > 0, left if shift < 0 */
	private String shiftBits(String binaryCharacterData, int shift) {
		// A shift of zero returns the input unchanged.
		String newBinCData = binaryCharacterData;
		
		int length = binaryCharacterData.length();

		if(shift > 0) {
	        // Right rotation moves the last shift characters to the front, so 00000001 rotated by
	        // 1 becomes 10000000. The substring requires shift to be no more than the length.
	        newBinCData = binaryCharacterData.substring(0, length-shift );
	        for (int i = length-1; i > length-(shift +1); i--){
	        	// Walking from the last character backwards and prepending each one keeps the
	        	// moved characters in their original order.
	        	newBinCData = binaryCharacterData.charAt(i)+newBinCData;

        	}
		}
		else if(shift < 0) {
			int shift2 = -shift;
		    // Left rotation moves the first shift2 characters to the end, so 10000000 rotated left
		    // by 1 becomes 00000001.
		    newBinCData = binaryCharacterData.substring(shift2, length);
			for (int i = 0; i < shift2; i++) {
	        	newBinCData = newBinCData + binaryCharacterData.charAt(i);
	        }
		}
		
		return newBinCData;
	}
	
	public void setOffset(int offset) {
		ASCIIOffset = offset;
	}

	public void setBitShift(int bitShift) {
		this.bitShift = bitShift;
	}

	public int getOffset() {
		return ASCIIOffset;
	}	
	
	public int getBitShift() {
		return bitShift;
	}	

	private String padWith0s(String binaryCharacterData, int maxCharacters) {
		String newBDataString = binaryCharacterData;
		// Strings that are too long keep only their last maxCharacters characters, which are the
		// low-order bits.
		if(binaryCharacterData.length() > maxCharacters)
			return binaryCharacterData.substring(binaryCharacterData.length()-maxCharacters);
		
		for(int i=binaryCharacterData.length(); i<maxCharacters; i++) 
			newBDataString = "0" + newBDataString;
		
		return newBDataString;
	}
}
