/*
 * Computes MD5 digests of a string, a file or a stream and returns them as 32-character lowercase
 * hex, or null when hashing fails. The file variant opens a stream and passes it to the stream
 * variant, and all three use the shared hex encoder.
 */
package lesson.help.rfour.util.baidu;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5 {
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns null for null input instead of throwing.
     */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(text.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = msgDigest.digest();
            return byteArrayToHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null, with a message on stderr, when the path is missing or is a directory.
     */
    public static String md5(File file) {
        try {
            if (!file.isFile()) {
                System.err.println("文件" + file.getAbsolutePath() + "不存在或者不是文件");
                return null;
            }
            FileInputStream in = new FileInputStream(file);
            String s = md5(in);
            in.close();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String md5(InputStream in) {
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int read;
            // Reads up to 1024 bytes per pass and hashes only the count actually read, so a short
            // last chunk adds no stale buffer bytes.
            while ((read = in.read(buffer)) != -1) {
                msgDigest.update(buffer, 0, read);
            }
            // The stream is closed here, so the caller cannot read from it afterwards.
            in.close();
            byte[] digest = msgDigest.digest();
            return byteArrayToHex(digest);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String byteArrayToHex(byte[] bytes) {
        char[] resultChars = new char[bytes.length * 2];
        int k = 0;
        for (byte b : bytes) {
            // The byte widens to a sign-extended int, so the mask keeps only the high nibble: byte
            // 0xAB becomes 0xFFFFFFAB, shifted 0x0FFFFFFA, masked 0xA, then the low nibble gives
            // 0xB, producing "ab".
            resultChars[k++] = hexDigits[b >>> 4 & 0xf];
            resultChars[k++] = hexDigits[b & 0xf];
        }
        return new String(resultChars);
    }

}
