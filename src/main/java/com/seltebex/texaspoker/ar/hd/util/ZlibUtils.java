package com.seltebex.texaspoker.ar.hd.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Zlib 压缩解压缩工具。
 */
public abstract class ZlibUtils {

	/**
	 * Compress by zlib.
	 * 
	 * @param data
	 *            data in byte array.
	 * @return data compressed in byte array.
	 */
	public static byte[] compress(byte[] data) {
		// If deflating fails, the input itself is returned uncompressed, so callers cannot tell
		// failure from success by the result.
		byte[] output = new byte[0];

		Deflater compresser = new Deflater();

		compresser.reset();
		compresser.setInput(data);
		compresser.finish();
		ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);

		try {
			byte[] buf = new byte[BUF_SIZE];
			// deflate fills at most 1024 bytes per call, so the loop runs until the whole input
			// has been emitted.
			while (!compresser.finished()) {
				int i = compresser.deflate(buf);
				bos.write(buf, 0, i);
			}
			output = bos.toByteArray();
		} catch (Exception e) {
			output = data;
			e.printStackTrace();
		} finally {
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Frees the native zlib memory. It is skipped only if an unchecked error escapes.
		compresser.end();
		return output;
	}

	/**
	 * Compress by zlib.
	 * 
	 * @param data
	 *            data in byte array.
	 * @param os
	 *            output stream.
	 */
	public static void compress(byte[] data, OutputStream os) {
		DeflaterOutputStream dos = new DeflaterOutputStream(os);

		try {
			dos.write(data, 0, data.length);
			dos.finish();
			dos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Decompress by zlib.
	 * 
	 * @param data
	 *            data compressed in byte array.
	 * @return decompressed data in byte array.
	 */
	public static byte[] decompress(byte[] data) {
		// Like compress: on failure, for example corrupt data, the input bytes are returned
		// unchanged.
		byte[] output = new byte[0];

		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(data);

		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[BUF_SIZE];
			// If the input is truncated or needs a dictionary, inflate returns 0 and the data
			// is treated as corrupt.
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
					throw new DataFormatException("incomplete zlib data");
				}
				out.write(buf, 0, i);
			}
			output = out.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
			output = data;
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		decompresser.end();
		return output;
	}

	/**
	 * Decompress by zlib.
	 * 
	 * @param is
	 *            data compressed in input stream.
	 * @return decompressed data in byte array.
	 */
	public static byte[] decompress(InputStream is) {

		InflaterInputStream iis = new InflaterInputStream(is);
		int size = BUF_SIZE;
		ByteArrayOutputStream out = new ByteArrayOutputStream(size);
		try {
			byte[] buf = new byte[size];
			int i;
			// Stops at the end of the stream. After an IOException, the bytes read so far are
			// returned.
			while ((i = iis.read(buf, 0, size)) > 0) {
				out.write(buf, 0, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return out.toByteArray();
	}

	/**
	 * 加密文件内容（前100字节各加128）
	 */
	public static void changeContent(byte[] data) {
		if (data != null && data.length != 0) {
			int encryLen = data.length > 100 ? 100 : data.length;
			for (int i = 0; i < encryLen; i++)
				data[i] += 128;
		}
	}

	private static final int BUF_SIZE = 1024;
}
