/*
 * Maps primitive int keys to object values using three parallel arrays: allocated flags occupied
 * slots, and keys and values hold the entry at each index. Every operation probes from (key &
 * 0x7FFFFFFF) % capacity in steps of probeStep until it finds the key or an empty slot. put grows
 * the table via rehash when size reaches threshold, and remove re-places the entries after a
 * deleted slot so later lookups are not cut short. The slot arrays are transient: writeObject
 * streams only occupied pairs, and readObject recreates the arrays at the stored capacity and
 * reinserts each pair.
 */
package org.sytevio.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntObjectHashMap<E> implements Serializable {

	private static final long serialVersionUID = 2L;

	public static interface Entry<E> {
		public int getKey();
		public E getValue();
	}
	
	private int capacity;
	
	private int probeStep;
	
	private int threshold;
	
	private int size;
	
	/**
	 * Transient because custom serialization writes only the occupied key/value pairs instead of
	 * whole arrays.
	 */
	private transient boolean[] allocated;
	
	private transient int[] keys;
	
	private transient E[] values;
	
	public IntObjectHashMap() {
		this(10);
	}
	
	public IntObjectHashMap(int initialCapacity) {
		allocate(initialCapacity);
	}
	
	/**
	 * Returns the value previously stored under key, or null for a new key; null is also returned
	 * when the replaced value was itself null. The growth check runs first, so even an overwrite
	 * can rehash.
	 */
	public E put(int key, E value) {
		if (size == threshold) rehash(capacity << 1);
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key) {
				E old = values[slot];
				values[slot] = value; 
				return old;
			} else
				slot = (slot + probeStep) % capacity;
		allocated[slot] = true;
		keys[slot] = key;
		values[slot] = value;
		size++;
		return null;
	}
	
	/**
	 * Returns the removed value, or null when the key was absent or mapped to null.
	 */
	public E remove(int key) {
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key) {
				E old = values[slot];
				allocated[slot] = false; size--;
				// reinsert the rest of the probe chain
				slot = (slot + probeStep) % capacity;
				// Every entry after the hole up to the next empty slot is taken out and re-placed
				// from its home slot, so a key whose probe once passed through the removed slot
				// stays reachable.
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
				return old;
			} else
				slot = (slot + probeStep) % capacity;
		return null;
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
	 * Returns null both for a missing key and for a key mapped to null; containsKey tells the two
	 * apart.
	 */
	public E get(int key) {
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key)
				return values[slot];
			else
				slot = (slot + probeStep) % capacity;
		return null;
	}

	public int[] keys() {
		int[] keys = new int[size];
		for (int i = 0, j = 0; i < allocated.length; i++)
			if (allocated[i]) keys[j++] = this.keys[i];
		return keys;
	}
	
	/**
	 * Returns Object[] because an array of E cannot be created directly; toArray yields a typed
	 * copy.
	 */
	public Object[] values() {
		Object[] values = new Object[size];
		for (int i = 0, j = 0; i < allocated.length; i++)
			if (allocated[i]) values[j++] = this.values[i];
		return values;
	}
	
	/**
	 * A template shorter than size is replaced by a new array of its component type; otherwise it
	 * is filled in place and the slot just past the last value is set to null. With 2 values and a
	 * template of length 5, the template comes back with indices 0 and 1 filled and index 2 null.
	 * A value not assignable to the component type fails with ArrayStoreException.
	 */
	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] template) {
		T[] values;
		if (template.length < size)
			values = (T[]) Array.newInstance(
					template.getClass().getComponentType(), size);
		else
			values = template;
		for (int i = 0, j = 0; i < allocated.length; i++)
			if (allocated[i]) values[j++] = (T) this.values[i];
		if (values.length > size)
			values[size] = null;
		return values;
	}
	
	public int size() {
		return size;
	}
	
	public boolean isEmpty() {
		return size() == 0;
	}
	
	/**
	 * Only the occupancy flags are reset; stale keys and value references stay in their arrays
	 * until overwritten, but nothing reads them because allocated is false.
	 */
	public void clear() {
		size = 0;
		allocated = new boolean[capacity];
	}
	
	/**
	 * hasNext counts returned keys against size while next scans slots forward from the last
	 * index, so modifying the map mid-iteration changes what the iterator yields.
	 */
	public IntIterator keysIterator() {
		return new IntIterator() {
			int returned = 0;
			int index = -1;
			@Override
			public boolean hasNext() {
				return returned < size;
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

	public Iterator<E> valuesIterator() {
		return new Iterator<E>() {
			int returned = 0;
			int index = -1;
			@Override
			public boolean hasNext() {
				return returned < size;
			}
			@Override
			public E next() throws NoSuchElementException {
				while (++index < allocated.length)
					if (allocated[index]) {
						returned++;
						return values[index];
					}
				throw new NoSuchElementException();
			}
			@Override
			public void remove() throws UnsupportedOperationException {
				throw new UnsupportedOperationException();
			}
		};
	}
	
	public Iterator<Entry<E>> entries() {
		return new Iterator<Entry<E>>() {
			int returned = 0;
			int index = -1;
			@Override
			public Entry<E> next() {
				return nextEntry();
			}
			@Override
			public boolean hasNext() {
				return returned < size;
			}
			public Entry<E> nextEntry() throws NoSuchElementException  {
				while (++index < allocated.length)
					if (allocated[index]) {				
						returned++;
						return new Entry<E>() {
							@Override
							public int getKey() {
								return keys[index];
							}
							@Override
							public E getValue() {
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
	
	/**
	 * capacity is assigned before clear because clear builds the allocated array from it;
	 * probeStep is at least 1 so a probe always advances.
	 */
	@SuppressWarnings("unchecked")
	private void allocate(int initialCapacity) {
		capacity = PrimeFinder.capacityFor(initialCapacity);
		probeStep = Math.max(1, PrimeFinder.probeStepFor(initialCapacity / 3));
		threshold = (int) (capacity * 0.75d);
		clear();
		keys = new int[capacity];
		values = (E[]) new Object[capacity];
	}
	
	/**
	 * size is saved because allocate clears it to 0; old entries are re-placed without checking
	 * for equal keys, since each key appeared once in the old table.
	 */
	private void rehash(int newCapacity) {
		int sizeHolder = size;
		boolean[] allocatedHolder = allocated;
		int[] keysHolder = keys;
		E[] valuesHolder = values;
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
		size = sizeHolder;
	}
	
	/**
	 * defaultWriteObject stores capacity, probeStep, threshold and size; then one key/value pair
	 * is written for each occupied slot, giving exactly size pairs, the count readObject reads
	 * back.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		for (int i = 0; i < allocated.length; i++)
			if (allocated[i]) {
				out.writeInt(keys[i]);
				out.writeObject(values[i]);
			}
	}
	
	/**
	 * Recreates the slot arrays at the stored capacity and reinserts the size pairs written by
	 * writeObject. probeStep is recomputed from capacity / 3 instead of the value restored from
	 * the stream; because every pair is re-placed with that step, lookups stay consistent even if
	 * it differs from the step used before serialization.
	 */
	@SuppressWarnings("unchecked")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		probeStep = Math.max(1, PrimeFinder.probeStepFor(capacity / 3));
		allocated = new boolean[capacity];
		keys = new int[capacity];
		values = (E[]) new Object[capacity];
		for (int i = 0; i < size; i++) 
			insert(in.readInt(), (E) in.readObject());
	}
	
	// like put, but leaves size untouched (used while deserializing)
	private void insert(int key, E value) {
		// size was already restored by defaultReadObject, so counting entries here would double
		// it.
		int slot = (key & 0X7FFFFFFF) % capacity;
		while (allocated[slot])
			if (keys[slot] == key) {
				values[slot] = value;
				return;
			} else
				slot = (slot + probeStep) % capacity;
		allocated[slot] = true;
		keys[slot] = key;
		values[slot] = value;
	}
}
