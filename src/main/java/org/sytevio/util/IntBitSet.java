/*
 * Packs boolean flags 32 per int, so flag i lives in word i>>>5 at bit i&31; a length of 33 gets
 * (32>>>5)+1 = 2 words.
 */
package org.sytevio.util;

import java.io.Serializable;

public final class IntBitSet implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private int[] bits;
	
	public IntBitSet(int l) {
		bits = new int[((l - 1) >>> 5) + 1];
	}
	
	public final void set(int i) {
		bits[i>>>5] |= (1 << (i & 0X1F));
	}
	
	public final void clear(int i) {
		bits[i>>>5] &= ~(1 << (i & 0X1F));
	}
	
	public final boolean get(int i) {
		return (bits[i>>>5] & (1 << (i & 0X1F))) != 0;
	}
	
}
