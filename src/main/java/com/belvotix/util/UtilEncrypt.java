/*
 * Encrypts a string by repeatedly salting, AES-encrypting and Base64-encoding it, and decrypts by
 * undoing those rounds in reverse. Both methods build a fresh key and cipher through generateKey.
 */
package com.belvotix.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class UtilEncrypt {

  private static final String ALGORITHM = "AES";
  private static final String keyValue =
        "YOUR_AES_KEY_16B";
  /**
   * encrypt and decrypt must use the same count, because decrypt peels off exactly this many
   * layers.
   */
  private static final int ITERATIONS = 2;
  public static String SALT = "salt";


// Each round prefixes the salt, encrypts and Base64-encodes the result.
public static String encrypt(String Data, String salt) throws Exception {
    Key key = generateKey();
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.ENCRYPT_MODE, key);

    String value = Data;
          
    // With 2 rounds, the output is Base64(AES(salt + Base64(AES(salt + Data)))), with bytes taken
    // in the platform default charset.
    for (int i = 0; i < ITERATIONS; i++) {
      byte[] encArray = c.doFinal((salt + value).getBytes());
      value = new BASE64Encoder().encode(encArray);
    }
    return value;
}



// Each round decodes, decrypts and strips the salt prefix.
public static String decrypt(String Data) throws Exception {
    Key key = generateKey();
    Cipher c = Cipher.getInstance(ALGORITHM);
    c.init(Cipher.DECRYPT_MODE, key);
    String value = Data;
    for (int i = 0; i < ITERATIONS; i++) {
       byte[] decodedValue = new BASE64Decoder().decodeBuffer(value);
       byte[] decValArray = c.doFinal(decodedValue);
       value =  new String(decValArray);
       // Removes SALT.length() leading characters, so the input must have been encrypted with a
       // salt of that length.
       value = value.substring(UtilEncrypt.SALT.length(), value.length());
    }
    return value;
}

private static Key generateKey() throws Exception {
    return new SecretKeySpec(keyValue.getBytes(), ALGORITHM);
}
}
