/*
 * Buffers written bytes and emits them as blocks, each preceded by a two-byte big-endian length,
 * in the format IDataCoderBlockInputStream reads. A zero-length block marks the end, so call
 * finish once after the last write.
 */
package com.wm.monitor.common.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class IDataCoderBlockOutputStream extends OutputStream {
	byte[] buf;
	int written;
	int bsize;
	OutputStream os;

	public IDataCoderBlockOutputStream(OutputStream os) {
		this(os, 4096);
	}

	/**
	 * The length is written in 16 bits, so bsize must not exceed 65535.
	 */
	public IDataCoderBlockOutputStream(OutputStream os, int bsize) {
		this.os = os;
		this.written = 0;
		this.bsize = bsize;
		this.buf = new byte[bsize];
	}

	/**
	 * close and flush both emit the buffer as a block even when it is empty, and an empty block is
	 * the end marker for a reader.
	 */
	@Override
	public void close() throws IOException {
		writeBuf();
	}

	@Override
	public void flush() throws IOException {
		writeBuf();
	}

	@Override
	public void write(int ch) throws IOException {
		buf[written++] = (byte) ch;
		if (written >= bsize) {
			writeBuf();
		}
	}

	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		// With bsize 4096 and 4000 bytes buffered, writing 200 bytes copies 96, emits a full block
		// and leaves 104 buffered.
		while (written + len > bsize) {
			int max = bsize - written;
			System.arraycopy(b, off, buf, written, max);
			off += max;
			len -= max;
			written += max;

			writeBuf();
		}
		if (len > 0) {
			System.arraycopy(b, off, buf, written, len);
			written += len;
			if (written >= bsize) {
				writeBuf();
			}
		}
	}

	public void finish() throws IOException {
		if (written > 0) {
			writeBuf();
			// main's 100 bytes come out as 0x00 0x64, then the data, then the terminator 0x00
			// 0x00.
			writeBuf(); // force empty block
		} else {
			writeBuf();
		}
	}

	private void writeBuf() throws IOException {
		os.write((written >> 8) & 0xFF);
		os.write((written >> 0) & 0xFF);
		if (written > 0) {
			os.write(buf, 0, written);
		}

		written = 0;
		os.flush();
	}

	public static void main(String[] args) throws Exception {
		FileOutputStream fos = new FileOutputStream("block.txt");
		try {
			IDataCoderBlockOutputStream bo = new IDataCoderBlockOutputStream(
					fos);
			bo.write("0123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890123456789"
					.getBytes());
			bo.finish();
		} finally {
			fos.close();
		}
	}

	void log(String msg) {
		System.err.println("BOS: " + msg);
	}
}
