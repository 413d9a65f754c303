/*
 * Sorts a key array while moving a parallel int values array in step with it: int keys end up
 * ascending, long keys descending. Ranges of up to 5,000,000 elements go straight to an LSD radix
 * sort that runs one stable counting pass per key byte, alternating between the data and a scratch
 * buffer. Larger ranges are first split by a three-way quicksort partition around a
 * median-of-three pivot. Long-key ranges of at most 12 elements use insertion sort instead.
 */
package org.sytevio.util;

public class RadixSort {
	
	public static void sort(int[] keys, int[] values) {
		quickSort(keys, values, 0, keys.length - 1);
	}
	
	public static void sort(long[] keys, int[] values) {
		quickSort(keys, values, null, null, 0, keys.length - 1);
	}
	
	/**
	 * The buffers are scratch space reused by every radix pass and written from index 0, so each
	 * must be at least as long as any range that reaches radixSort; arrays as long as keys
	 * suffice, and null buffers are allocated per call.
	 */
	public static void sort(long[] keys, int[] values, long[] keys_buf, int[] values_buf) {
		quickSort(keys, values, keys_buf, values_buf, 0, keys.length - 1);
	}
	
	/**
	 * Sorts only keys[offset .. offset+len-1]; a len of 0 or 1 leaves the arrays untouched because
	 * the loop in quickSort never runs.
	 */
	public static void sort(int[] keys, int[] values, int offset, int len) {
		quickSort(keys, values, offset, offset + len - 1);
	}

	private static void swap(int[] keys, int[] values, int i, int j) {
		int tmp = keys[i]; keys[i] = keys[j]; keys[j] = tmp;
		tmp = values[i]; values[i] = values[j]; values[j] = tmp;
	}
	
	private static void swap(long[] keys, int[] values, int i, int j) {
		long tmp = keys[i]; keys[i] = keys[j]; keys[j] = tmp;
		int tmp2 = values[i]; values[i] = values[j]; values[j] = tmp2;
	}

	/**
	 * Returns whichever of the three indices holds the middle key; for keys 5, 1, 3 at a, b, c it
	 * takes the else branch, finds 5 > 3, then 1 < 3, and returns c.
	 */
	private static int median3(int[] keys, int a, int b, int c) {
		int ka = keys[a], kb = keys[b], kc = keys[c];
		if (ka < kb)
			if (kb <= kc) return b; else if (ka < kc) return c; else return a;
		else
			if (ka <= kc) return a; else if (kb < kc) return c; else return b;
	}
	
	private static int median3(long[] keys, int a, int b, int c) {
		long ka = keys[a], kb = keys[b], kc = keys[c];
		if (ka < kb)
			if (kb <= kc) return b; else if (ka < kc) return c; else return a;
		else
			if (ka <= kc) return a; else if (kb < kc) return c; else return b;
	}

	// three-way partition, ascending order
	private static int[] partition(int[] keys, int[] values, int start, int end) {
		// The pivot is parked at start during the scan and swapped to index small at the end,
		// giving smaller keys in start..small-1, pivot-equal keys in small..small+eqq and larger
		// keys after; the returned pair bounds that equal block inclusively.
		int pivot = keys[median3(keys, start, end, (end - start >> 1) + start)];
		swap(keys, values, start, median3(keys, start, end, (end - start >> 1) + start));
		int small = start;
		int eqq = 0;
		// During the scan start+1..small hold smaller keys, the next eqq slots equal keys and the
		// rest up to i-1 larger ones; when a smaller key arrives, the first swap pushes the
		// leading equal key out to i and the second moves it back to the end of the equal block.
		for (int i = start + 1; i <= end; i++)
			if (keys[i] < pivot) {
				small++;
				swap(keys, values, small, i);
				if (eqq > 0) swap(keys, values, small+eqq, i);
			} else if (keys[i] == pivot) {
				eqq++;
				swap(keys, values, small + eqq, i);
			}
		swap(keys, values, start, small);
		return new int[] {small, small + eqq};
	}
	
	// three-way partition, descending order
	private static int[] partition(long[] keys, int[] values, int start, int end) {
		// Same layout as the int partition with the comparison reversed, so larger keys come first
		// and the returned bounds again mark the block equal to the pivot.
		long pivot = keys[median3(keys, start, end, (end - start >> 1) + start)];
		swap(keys, values, start, median3(keys, start, end, (end - start >> 1) + start));
		int big = start;
		int eqq = 0;
		for (int i = start + 1; i <= end; i++)
			if (keys[i] > pivot) {
				big++;
				swap(keys, values, big, i);
				if (eqq > 0) swap(keys, values, big+eqq, i);
			} else if (keys[i] == pivot) {
				eqq++;
				swap(keys, values, big + eqq, i);
			}
		swap(keys, values, start, big);
		return new int[] {big, big + eqq};
	}

	/**
	 * Recurses into the smaller side of each partition and loops on the larger, which keeps
	 * recursion depth logarithmic; the equal block between the bounds is already in final position
	 * and is skipped.
	 */
	private static void quickSort(int[] keys, int[] values, int start, int end) {
		while (end - start >= 1) {
			if ((end - start) < 5000000) {
				radixSort(keys, values, start, end-start+1);
				return;
			} 
			int[] bounds = partition(keys, values, start, end);
			if ((bounds[0] - start) <= (end - bounds[1])) {
				quickSort(keys, values, start, bounds[0]-1);
				start = bounds[1] + 1;
			} else {
				quickSort(keys, values, bounds[1]+1, end);
				end = bounds[0] - 1;
			}
		}
	}
	
	// long keys are sorted in descending order
	private static void quickSort(long[] keys, int[] values, long[] keys2, int[] values2, int start, int end) {
		while (end - start >= 1) {
			if ((end - start) < 5000000) {
				// Ranges of 12 elements or fewer (end - start below 12) use insertion sort,
				// swapping a key backwards while its left neighbour is smaller, which yields
				// descending order.
				if (end - start < 12) {
					for (int i = start; i <= end; i++)
						for (int j = i; j > start && keys[j-1] < keys[j]; j--)
							swap(keys, values, j-1, j);
					return;
				}
				radixSort(keys, values, keys2, values2, start, end-start+1);
				return;
			} 
			int[] bounds = partition(keys, values, start, end);
			if ((bounds[0] - start) <= (end - bounds[1])) {
				quickSort(keys, values, keys2, values2, start, bounds[0]-1);
				start = bounds[1] + 1;
			} else {
				quickSort(keys, values, keys2, values2, bounds[1]+1, end);
				end = bounds[0] - 1;
			}
		}
	}
	
	/**
	 * Four byte passes, least significant first; even passes write into the buffer from 0 and odd
	 * passes copy back into keys at start, so after the fourth pass the sorted range is back in
	 * the caller's arrays. Each pass is stable, which is what preserves the order set by lower
	 * bytes.
	 */
	private static void radixSort(int[] keys, int[] values, int start, int len) {
		int[] keys_buffer = new int[len];
		int[] values_buffer = new int[len];
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 0);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 1);
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 2);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 3);
	}
	
	/**
	 * Eight byte passes in the same alternating pattern, ending with the result back in keys and
	 * values.
	 */
	private static void radixSort(long[] keys, int[] values, long[] keys_buffer, int[] values_buffer, int start, int len) {	
		if (keys_buffer == null) keys_buffer = new long[len];
		if (values_buffer == null) values_buffer = new int[len];
		
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 0);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 1);
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 2);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 3);
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 4);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 5);
		radixPass(keys, keys_buffer, values, values_buffer, start, 0, len, 6);
		radixPass(keys_buffer, keys, values_buffer, values, 0, start, len, 7);
	}
	
	/**
	 * Counting sort of k1[start..start+len-1] on one byte into k2 from start2: buckets counts each
	 * byte value, ranks turns counts into starting offsets, and the final loop writes elements at
	 * their ranks in input order, so equal bytes keep their relative order.
	 */
	private static void radixPass(int[] k1, int[] k2, int v1[], int v2[], int start, int start2, int len, int pass) {
		int buckets[] = new int[256];
		int ranks[] = new int[256];
		int end = start + len;
		int shift = pass * 8;
		
		for (int i = start; i < end; i++)
			buckets[0xFF & (k1[i] >> shift)]++;
		
		// the top byte holds the sign: negative buckets (128..255) go first
		if (pass == 3) {
			// ranks[128] stays 0, so buckets run 128..255 then 0..127; for example -2147483648
			// (top byte 0x80) lands before -1 (0xFF), which lands before 0 (bucket 0).
			for (int i = 129; i < 256; i++)
				ranks[i] = buckets[i-1] + ranks[i-1];
			ranks[0] = buckets[255] + ranks[255];
			for (int i = 1; i < 128; i++)
				ranks[i] = buckets[i-1] + ranks[i-1];
		} else {
			for (int i = 1; i < 256; i++)
				ranks[i] = buckets[i-1] + ranks[i-1];
		}
		
		for (int i = start; i < end; i++) {
			// The arithmetic shift may copy sign bits into high positions, but the mask keeps only
			// the selected byte, so the bucket index is always 0..255.
			int index = (k1[i] >> shift) & 0xFF;
			v2[ranks[index] + start2] = v1[i];
			k2[ranks[index]++ + start2] = k1[i];
		}
	}
	
	/**
	 * Same counting pass, but ranks accumulate from bucket 255 downward, so higher byte values get
	 * lower offsets and the output runs largest first.
	 */
	private static void radixPass(long[] k1, long[] k2, int v1[], int v2[], int start, int start2, int len, int pass) {
		int buckets[] = new int[256];
		int ranks[] = new int[256];
		int end = start + len;
		int shift = pass * 8;
		
		for (int i = start; i < end; i++)
			buckets[(int) (0xFFL & (k1[i] >> shift))]++;
		
		// descending ranks; on the sign byte positive buckets (0..127) go first
		if (pass == 7) {
			// On the sign byte the order is 127 down to 0, then 255 down to 128: ranks[127] stays
			// 0 and ranks[255] starts after bucket 0, so Long.MAX_VALUE (0x7F) comes first and -1
			// (0xFF) precedes Long.MIN_VALUE (0x80).
			for (int i = 126; i >= 0; i--)
				ranks[i] = buckets[i+1] + ranks[i+1];
			ranks[255] = buckets[0] + ranks[0];
			for (int i = 254; i >= 128; i--)
				ranks[i] = buckets[i+1] + ranks[i+1];
		} else {
			for (int i = 254; i >= 0; i--)
				ranks[i] = buckets[i+1] + ranks[i+1];
		}
		
		for (int i = start; i < end; i++) {
			int index = (int) ((k1[i] >> shift) & 0xFFL);
			v2[ranks[index] + start2] = v1[i];
			k2[ranks[index]++ + start2] = k1[i];
		}
	}
	
}
