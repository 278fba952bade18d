/*
 * Turns a string into UTF-8 bytes, gzips them and Base64-encodes the result so it fits in a text
 * field, and gunzip undoes the three steps in the opposite order. Any IOException is rethrown
 * unchecked as IllegalStateException, so callers handle no checked exception.
 */
package com.taltevo.android.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/** Gzips text into Base64 text, so it can be stored as a string, and back. */
public class ZipUtil {

    public static String gzip(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (OutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The bytes are read only after the try block, because closing the GZIPOutputStream is
        // what writes the gzip trailer; reading them inside the block would give an incomplete
        // stream.
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }

    public static String gunzip(String zipped) {
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(zipped)))) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
