/*
 * Maps primitive int keys to long values by open addressing over three parallel arrays: allocated
 * marks occupied slots, and keys and values hold the entry at the same index. Every lookup starts
 * at the key's home slot, (key & 0x7FFFFFFF) % capacity, and steps by probeStep until it meets the
 * key or an unoccupied slot, so no empty slot may sit inside a probe chain. put grows the table
 * through rehash once assigned reaches threshold, and remove re-places the entries after a deleted
 * one so chains stay unbroken. The array copies and iterators read slots in index order.
 */
package org.sytevio.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntLongHashMap implements Serializable {

	private static final long serialVersionUID = 1L;

	public static interface Entry {
		public int getKey();
		public long getValue();
	}
	
	private int capacity;
	
	private int probeStep;
	
	/**
	 * Entry count at which put doubles the table, set to 75% of capacity; a capacity of 20 would
	 * give 15.
	 */
	private int threshold;
	
	/**
	 * Number of occupied slots, kept equal to the count of true flags in allocated; keys() and
	 * values() size their result arrays from it.
	 */
	private int assigned;
	
	private boolean[] allocated;
	
	private int[] keys;
	
	private long[] values;
	
	/**
	 * A single instance shared by every get that misses, so its stack trace is the one captured
	 * when the class was initialised, not the failing call site.
	 */
	private static NoSuchElementException noSuchElementException = 
		new NoSuchElementException("This is static exception, there is no stack trace available. It is thrown by get() method.");
	
	public IntLongHashMap() {
		this(10);
	}
	
	public IntLongHashMap(int initialCapacity) {
		allocate(initialCapacity);
	}
	
	/**
	 * Returns true when the key was present and only its value was replaced, false when a new slot
	 * was taken. The growth check runs before the search, so a put that merely overwrites can
	 * still trigger a rehash.
	 */
	public boolean put(int key, long value) {
		if (assigned == threshold) rehash(capacity << 1);
		// Masking the sign bit keeps the remainder non-negative: key -1 becomes 2147483647, and
		// with a capacity of 11 its home slot is 2147483647 % 11 = 1.
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key) {
				values[slot] = value; return true;
			} else
				slot = (slot + probeStep) % capacity;
		allocated[slot] = true;
		keys[slot] = key;
		values[slot] = value;
		assigned++;
		return false;
	}
	
	public boolean remove(int key) {
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key) {
				allocated[slot] = false; assigned--;
				// reinsert the rest of the probe chain
				slot = (slot + probeStep) % capacity;
				// Each later entry in the run is lifted out and placed again from its own home
				// slot, which may drop it into the hole just made; the walk stops at the first
				// empty slot, where every chain that crossed the hole also ends.
				while (allocated[slot]) {
					key = keys[slot];
					allocated[slot] = false;
					int slot2 = (key & 0X7FFFFFFF) % capacity;
					while (allocated[slot2]) slot2 = (slot2 + probeStep) % capacity;
					allocated[slot2] = true;
					keys[slot2] = key;
					values[slot2] = values[slot];
					slot = (slot + probeStep) % capacity;
				}
				return true;
			} else
				slot = (slot + probeStep) % capacity;
		return false;
	}
	
	public boolean containsKey(int key) {
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key)
				return true;
			else
				slot = (slot + probeStep) % capacity;
		return false;
	}
	
	/**
	 * A missing key is signalled by throwing rather than by a sentinel value, since any long can
	 * be a stored value; call containsKey first to avoid the exception.
	 */
	public long get(int key) {
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key)
				return values[slot];
			else
				slot = (slot + probeStep) % capacity;
		throw noSuchElementException;
	}

	/**
	 * Copies occupied keys in slot order, which follows neither insertion nor key order.
	 */
	public int[] keys() {
		int[] keys = new int[assigned];
		for (int i = 0, j = 0; i < allocated.length; i++)
			if (allocated[i]) keys[j++] = this.keys[i];
		return keys;
	}
	
	public int size() {
		return assigned;
	}
	
	public boolean isEmpty() {
		return size() == 0;
	}
	
	/**
	 * Only the occupancy flags are replaced; old keys and values stay in their arrays but are
	 * unreachable because every lookup and scan tests allocated first. It uses the current
	 * capacity, which allocate sets before calling it.
	 */
	public void clear() {
		assigned = 0;
		allocated = new boolean[capacity];
	}
	
	/**
	 * hasNext compares the count returned so far with assigned, while next scans forward from the
	 * last slot it returned; changes to the map during iteration are not detected and alter what
	 * both methods see.
	 */
	public IntIterator keysIterator() {
		return new IntIterator() {
			int returned = 0;
			int index = -1;
			@Override
			public boolean hasNext() {
				return returned < assigned;
			}
			@Override
			public int next() throws NoSuchElementException {
				while (++index < allocated.length)
					if (allocated[index]) {
						returned++;
						return keys[index];
					}
				throw new NoSuchElementException();
			}
		};
	}

	public LongIterator valuesIterator() {
		return new LongIterator() {
			int returned = 0;
			int index = -1;
			@Override
			public boolean hasNext() {
				return returned < assigned;
			}
			@Override
			public long next() throws NoSuchElementException {
				while (++index < allocated.length)
					if (allocated[index]) {
						returned++;
						return values[index];
					}
				throw new NoSuchElementException();
			}
		};
	}
	
	public Iterator<Entry> entries() {
		return new Iterator<Entry>() {
			int returned = 0;
			int index = -1;
			@Override
			public Entry next() {
				return nextEntry();
			}
			@Override
			public boolean hasNext() {
				return returned < assigned;
			}
			public Entry nextEntry() throws NoSuchElementException  {
				while (++index < allocated.length)
					if (allocated[index]) {				
						returned++;
						return new Entry() {
							@Override
							public int getKey() {
								return keys[index];
							}
							@Override
							public long getValue() {
								return values[index];
							}
						};
					}
				throw new NoSuchElementException();
			}
			@Override
			public void remove() throws UnsupportedOperationException {
				throw new UnsupportedOperationException();
			}
		};
	}
	
	public long[] values() {
		long[] values = new long[assigned];
		for (int i = 0, j = 0; i < this.values.length; i++)
			if (allocated[i]) values[j++] = this.values[i];
		return values;
	}
	
	/**
	 * Capacity must be set first because clear sizes the new allocated array from it; probeStep is
	 * derived from a third of the requested size and is at least 1, so probing always moves to
	 * another slot.
	 */
	private void allocate(int initialCapacity) {
		capacity = PrimeFinder.capacityFor(initialCapacity);
		probeStep = Math.max(1, PrimeFinder.probeStepFor(initialCapacity / 3));
		threshold = (int) (capacity * 0.75d);
		clear();
		keys = new int[capacity];
		values = new long[capacity];
	}
	
	/**
	 * allocate resets assigned to 0 through clear, so the old count is saved and restored
	 * afterwards; entries are placed without put's key comparison because the old table held each
	 * key once.
	 */
	private void rehash(int newCapacity) {
		int assignedHolder = assigned;
		boolean[] allocatedHolder = allocated;
		int[] keysHolder = keys;
		long[] valuesHolder = values;
		allocate(newCapacity);
		for (int i = 0; i < allocatedHolder.length; i++)
			if (allocatedHolder[i]) {
				int key = keysHolder[i];
				int slot = (key & 0X7FFFFFFF) % capacity;
				while (allocated[slot]) slot = (slot + probeStep) % capacity;
				allocated[slot] = true;
				keys[slot] = key;
				values[slot] = valuesHolder[i];
			}
		assigned = assignedHolder;
	}
	
}
