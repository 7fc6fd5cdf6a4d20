// Stand-in for the integration server's binary IData coder: encodes an IData to bytes and back with Java serialization.
package com.wm.util.coder;

import com.wm.data.IData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class IDataBinCoder {
	/** Every value held must be Serializable, else NotSerializableException is thrown. */
	public byte[] encodeToBytes(IData data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(data);
		}
		return bytes.toByteArray();
	}

	public IData decodeFromBytes(byte[] bytes) throws IOException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return (IData) in.readObject();
		} catch (ClassNotFoundException | ClassCastException e) {
			throw new IOException("not an encoded IData: " + e, e);
		}
	}
}
