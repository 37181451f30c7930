// Stand-in for the unpublished Decoder Base64 library that UtilEncrypt imports: only the member
// it calls, handed on to java.util.Base64.
package Decoder;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}
}
