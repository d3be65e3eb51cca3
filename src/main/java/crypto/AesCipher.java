/*
 * Static AES helpers in CBC mode with PKCS5 padding: encrypt turns text into a Base64 string and
 * decrypt reverses that, both using the key's bytes directly as the AES key and the same constant
 * IV string. Null text or key is rejected before any cipher work, and any key, padding or decoding
 * failure is rethrown wrapped in CommonRuntimeException.
 */
package crypto;

import com.github.houbb.heaven.response.exception.CommonRuntimeException;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import java.util.Base64;

import util.Preconditions;

public final class AesCipher {

  private AesCipher() {
    // util class
  }

  public static String decrypt(String sourceText, String key) {
    Preconditions.checkNotNull(sourceText, "sourceText");
    Preconditions.checkNotNull(key, "key");

    try {
      byte[] raw = key.getBytes(StandardCharsets.UTF_8);
      // The key's byte length must be a valid AES size of 16, 24 or 32, otherwise cipher init
      // throws and the error is wrapped.
      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");

      IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());

      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
      // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
      // wrapped input still decodes.
      byte[] bytes = Base64.getMimeDecoder().decode(sourceText);
      byte[] original = cipher.doFinal(bytes);
      return new String(original);
    } catch (Exception e) {
      throw new CommonRuntimeException(e);
    }
  }

  public static String encrypt(String sourceText, String key) {
    Preconditions.checkNotNull(sourceText, "sourceText");
    Preconditions.checkNotNull(key, "key");

    try {
      byte[] raw = key.getBytes();
      SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
      IvParameterSpec iv = new IvParameterSpec("0102030405060708".getBytes());
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
      byte[] encrypted = cipher.doFinal(sourceText.getBytes());
      return Base64.getEncoder().encodeToString(encrypted);
    } catch (Exception e) {
      throw new CommonRuntimeException(e);
    }
  }

}
