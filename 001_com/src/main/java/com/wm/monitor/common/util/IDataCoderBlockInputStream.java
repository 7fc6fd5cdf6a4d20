package com.wm.monitor.common.util;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream of blocks, each prefixed by a two-byte length,
 * ending at an empty block.
 *
 */
class IDataCoderBlockInputStream extends InputStream
{
	/**
	 * buf holds the current block. pos is the next byte to return, and buflen is the number of
	 * valid bytes.
	 */
	byte[] buf;
	int pos;
	int buflen;

	InputStream is;
	/**
	 * Set once the empty block has been read. After that every read returns -1.
	 */
	boolean done;

	public IDataCoderBlockInputStream(InputStream is) throws IOException
	{
		this.is = is;
		this.done = false;
		// Reads the first block at once, so construction blocks until a length prefix arrives.
		fill();
	}

	@Override
	public int available() throws IOException 
	{
		return buflen-pos;
	}
	/**
	 * The wrapped stream stays open; it is left to the caller.
	 */
	@Override
	public void close() throws IOException
	{
		// deliberately empty
	}
	@Override
	public synchronized void mark(int i)
	{
		// deliberately empty
	}
	@Override
	public synchronized void reset()
	{
		// deliberately empty
	}
	@Override
	public boolean markSupported()
	{
		return false;
	}
	@Override
	public int read() throws IOException
	{
		if (done) return -1;
		if (pos < buflen)
		{
			return buf[pos++] & 0x00FF;
		}
		else
		{
			if (fill())
			{
				return buf[pos++] & 0x00FF;
			}
			else
			{
				return -1;
			}
		}
	}
	@Override
	public int read(byte[] b) throws IOException
	{
		return read(b, 0, b.length);
	}
	@Override
	public int read(byte[] b, int off, int len) throws IOException
	{
		if (done) return -1;

		int olen = len;
		// Takes what is left of the current block, then loads the next one. At the empty block it
		// returns the count so far. With 10 bytes left, len 25 and a next block of 100, it copies
		// 10 and then 15, and returns 25.
		while (len > buflen-pos)
		{
			int avail = buflen-pos;
			
			System.arraycopy(buf, pos, b, off, avail);
			len -= avail;
			off += avail;

			if (!fill())
			{
				return olen-len;
			}
		}

		if (len>0)
		{
			System.arraycopy(buf, pos, b, off, len);
			pos += len;
		}
		
		return olen;
	}
	/**
	 * Never crosses a block boundary, so it may skip fewer than len bytes even before the end.
	 */
	public int skip(int len) throws IOException
	{
		if (pos >= buflen && fill() == false) return 0;
		
		if (pos < buflen)
		{
			int min = Math.min(buflen-pos, len);
			pos += min;
			return min;
		}

		return 0;
	}
	
	/**
	 * Call this if you discontinue reading this stream,
	 * in order to read to the end of it.
	 */
	public void finish() throws IOException
	{
		// Drains the remaining blocks so the wrapped stream ends up just past the empty block.
		while (!done)
		{
			read();
		}
	}

	/**
	 * Read a block off the input and put it in the buf.
	 * Return false iff the stream is finished - the end of
	 * the line so to speak.  Otherwise return true and the buf
	 * will be filled with a block.
	 */
	private boolean fill() throws IOException
	{
		if (done) return false;

		// read the block len
		int hi = is.read();
		int lo = is.read();
		if ((hi | lo) < 0) throw new EOFException();
		int len = (hi & 0xFF) << 8;
		// The length is big-endian: bytes 0x01, 0x2C give 256 + 44 = 300.
		len |= (lo & 0xFF);

		// (re)alloc block if necessary
		if (buf == null || len > buf.length)
		{
			// The buffer only grows, keeping room for the largest block seen.
			buf = new byte[len];
		}

		// if this is the end of the stream, return false
		if (len == 0)
		{
			done = true;
			buflen = 0;
			pos = 0;
			return false;
		}
		else
		{
			// read this many into the buf
			buflen = len;
			while (len > 0)
			{
				// is.read may return fewer bytes than asked, so it loops until the whole block is
				// in.
				int n = is.read(buf, buflen-len, len);
				if (n < 0) throw new EOFException();
				len -= n;
			}
			pos = 0;
			return true;
		}
		
	}
}
