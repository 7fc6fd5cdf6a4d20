/*
 * Tests the block framing used for encoded IData and IDataCoderHash lookups.
 * IDataCoderBlockOutputStream splits bytes into blocks, each led by a two-byte length, and finish
 * writes an empty end block. IDataCoderBlockInputStream reads until that end block and leaves any
 * later bytes in the underlying stream. The hash test checks that string keys match by value and
 * other keys by identity.
 */
package com.wm.monitor.common.util;

import static org.junit.jupiter.api.Assertions.*;

import com.wm.data.IData;
import com.wm.data.IDataFactory;
import com.wm.data.ValuesEmulator;
import com.wm.util.coder.IDataBinCoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class IDataCoderTest {

	@Test
	void blockStreamsCarryAnEncodedIData() throws IOException {
		IData data = IDataFactory.create();
		ValuesEmulator.put(data, "queryName", "failed today");
		// The 300-byte payload makes the encoding span several 100-byte blocks.
		ValuesEmulator.put(data, "payload", new byte[300]);
		IDataBinCoder coder = new IDataBinCoder();
		byte[] encoded = coder.encodeToBytes(data);

		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		IDataCoderBlockOutputStream out = new IDataCoderBlockOutputStream(raw, 100);
		out.write(encoded);
		out.finish();
		// A byte written after finish shows the reader stops at the end block.
		raw.write(7);
		byte[] framed = raw.toByteArray();
		// Ceiling division: the number of blocks of at most 100 bytes.
		int blocks = (encoded.length + 99) / 100;
		// each block and the empty end block carry a two-byte length
		assertEquals(encoded.length + 2 * (blocks + 1) + 1, framed.length);
		// The second byte of the first length is 100, so a full block's length is written high
		// byte first.
		assertEquals(100, framed[1]);

		ByteArrayInputStream in = new ByteArrayInputStream(framed);
		byte[] back = new IDataCoderBlockInputStream(in).readAllBytes();
		assertArrayEquals(encoded, back);
		// The 7 is still unread after the reader returns.
		assertEquals(7, in.read());
		assertEquals("failed today", ValuesEmulator.get(coder.decodeFromBytes(back), "queryName"));
		// a stream cut inside a block ends in an EOFException
		assertThrows(EOFException.class,
			() -> new IDataCoderBlockInputStream(new ByteArrayInputStream(framed, 0, 50)).readAllBytes());
	}

	@Test
	void hashKeepsStringsByValueAndOtherKeysByIdentity() {
		IDataCoderHash hash = new IDataCoderHash();
		for (int i = 0; i < 200; i++) {
			hash.put("k" + i, i);
		}
		// Putting k3 again replaces its value, so with the 200 strings and the list the count is
		// 201.
		hash.put("k3", 33);
		ArrayList<String> key = new ArrayList<String>();
		hash.put(key, 9);
		// A new String instance with equal text finds the entry, so strings match by value.
		assertEquals(150, hash.get(new String("k150")));
		assertEquals(33, hash.get("k3"));
		assertEquals(9, hash.get(key));
		// An equal but different empty list is not found and -1 comes back, so other keys match by
		// identity.
		assertEquals(-1, hash.get(new ArrayList<String>()));
		assertEquals(201, hash.count);
	}
}
