/*
 * Mutable wrapper for a byte array, null until a response fills it.
 */
package ralrivia.gs.com.ralrivia.Net;

public class GSByteArray {
    public byte[] mBytes = null;
}
