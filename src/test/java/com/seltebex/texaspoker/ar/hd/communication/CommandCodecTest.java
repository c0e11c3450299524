/*
 * Unit tests of the wire codec. CommandHeader encodes and decodes the 8-byte packet header, and
 * CommandBody encodes client bodies and decodes server bodies per command, all little-endian, to
 * and from ByteHashMap.
 */
package com.seltebex.texaspoker.ar.hd.communication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.junit.Test;

public class CommandCodecTest {

	@Test
	public void headerIsWrittenLittleEndianAndReadBack() throws Exception {
		ByteHashMap header = new ByteHashMap();
		header.putString(CommandHeader.Enum_Command_Header.Flag, "LT".getBytes());
		header.putShort(CommandHeader.Enum_Command_Header.Cmd, (short) 0x1005);
		header.putByte(CommandHeader.Enum_Command_Header.MainVersion, (byte) 1);
		header.putByte(CommandHeader.Enum_Command_Header.SubVersion, (byte) 1);
		header.putShort(CommandHeader.Enum_Command_Header.BodyLength, (short) 5);

		byte[] data = CommandHeader.encode(header);
		// 0x1005 becomes 05 10, and the body length 5 becomes 05 00.
		assertArrayEquals(new byte[] { 'L', 'T', 0x05, 0x10, 1, 1, 5, 0 }, data);

		ByteHashMap read = CommandHeader.decode(data);
		assertEquals((short) 0x1005, read.getShort(CommandHeader.Enum_Command_Header.Cmd));
		assertEquals((short) 5, read.getShort(CommandHeader.Enum_Command_Header.BodyLength));
		assertArrayEquals(data, CommandHeader.encode(read));
		// Seven bytes are one short of a header and decode to null.
		assertNull(CommandHeader.decode(new byte[7]));
	}

	@Test
	public void clientBodiesAreEncodedInWireOrder() {
		ByteHashMap chipIn = new ByteHashMap();
		chipIn.putByte((byte) 1, (byte) 4);
		chipIn.putInt((byte) 2, 1234);
		// 1234 is 0x04D2, written d2 04 00 00 after the byte 4; a command the codec does not know
		// encodes to null.
		assertArrayEquals(new byte[] { 4, (byte) 0xd2, 0x04, 0, 0 }, CommandBody.encode((short) 0x1005, chipIn));
		assertNull(CommandBody.encode((short) 0x7fff, chipIn));
	}

	@Test
	public void serverBodiesAreDecodedIntoMaps() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		NetworkOutputStream out = new NetworkOutputStream(bytes);
		out.writeByte((byte) 2);
		out.writeByte((byte) 1);
		out.writeInt(100);
		out.writeByte((byte) 2);
		out.writeInt(250);

		// The bytes are a count of 2, then level 1 with 100 and level 2 with 250. The count goes
		// under key 1 and the entries under key 4, each a map with the level at key 2 and the
		// value at key 3.
		ByteHashMap levels = CommandBody.decode((short) 0x6002, bytes.toByteArray());
		assertEquals(2, levels.getByte((byte) 1));
		ArrayList<?> list = (ArrayList<?>) levels.get((byte) 4);
		assertEquals(2, ((ByteHashMap) list.get(1)).getByte((byte) 2));
		assertEquals(250, ((ByteHashMap) list.get(1)).getInt((byte) 3));

		// A body cut short decodes to nothing rather than to a partial map.
		assertNull(CommandBody.decode((short) 0x6002, new byte[] { 2, 1, 100 }));
	}
}
