/*
 * Round-trips generated XML through ZlibUtils: changeContent adds 128 to the first 100 bytes, a
 * second call undoes that, and then decompress restores the text.
 */
package com.seltebex.texaspoker.ar.hd.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ZlibUtilsTest {

	/**
	 * The timeout turns an endless inflate of truncated data into a failed test instead of a hang.
	 */
	@Test(timeout = 30000)
	public void catalogueBodyIsInflatedAfterItsFirstBytesAreShiftedBack() throws Exception {
		StringBuilder xml = new StringBuilder("<rows>");
		for (int i = 0; i < 40; i++) {
			xml.append("<row><id>").append(i).append("</id><name>Card ").append(i).append("</name></row>");
		}
		byte[] plain = xml.append("</rows>").toString().getBytes("UTF-8");

		// What the server sends: zlib data with 128 added to each of its first 100 bytes.
		byte[] body = ZlibUtils.compress(plain);
		byte[] zlib = body.clone();
		ZlibUtils.changeContent(body);
		assertEquals((byte) (zlib[0] + 128), body[0]);
		// Index 100 is untouched, so only indexes 0 to 99 are shifted.
		assertEquals(zlib[100], body[100]);

		// Adding 128 twice adds 256, which wraps a byte back to its first value.
		ZlibUtils.changeContent(body);
		assertArrayEquals(plain, ZlibUtils.decompress(body));
		// Cut short, the data comes back as it was instead of being inflated forever.
		byte[] cut = Arrays.copyOf(zlib, 20);
		assertArrayEquals(cut, ZlibUtils.decompress(cut));
	}
}
