/*
 * Turns a serializable object into JSON, adds a "_timestamp" field, and encrypts the UTF-8 bytes
 * with an RSA public key read from a raw resource. The ciphertext is returned as Base64 with no
 * line wrapping. RSA with PKCS#1 padding limits how much plaintext one operation takes, so the
 * bytes are encrypted in 117-byte chunks and the outputs are concatenated in order. loadPublicKey
 * reads the PEM text from the stream, and parsePublicKey strips the header and footer before
 * building the X.509 key. Any exception during encryption leaves the result as an empty string.
 */
package com.pi.town.util;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pi.town.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public class RsaEncryptUtil {

    public final static Charset UTF8 = Charset.forName("UTF-8");

    public static String encryptJson(Context context, Serializable object) {

        // Serializing and then reparsing gives a mutable JSONObject, so the timestamp can sit
        // alongside the object's own fields.
        String jsonString = JSON.toJSONString(object);
        JSONObject json = JSON.parseObject(jsonString);
        // Milliseconds taken at call time, so two calls with the same object produce different
        // plaintexts.
        json.put("_timestamp", System.currentTimeMillis());
        String contextStr = json.toJSONString();

        String result = "";
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(R.raw.rsa_public_key);
            // loadPublicKey returns null when reading or parsing fails. cipher.init then throws,
            // and the catch below leaves the result empty.
            RSAPublicKey rsaPublicKey = loadPublicKey(in);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            byte[] secretData = contextStr.getBytes(UTF8);
            int secretDataLen = secretData.length;

            System.out.println("加密字节数："+secretDataLen);

            // PKCS#1 v1.5 padding takes 11 bytes, so 117-byte chunks fit a modulus of at least 128
            // bytes. A 300-byte payload becomes chunks of 117, 117 and 66.
            int MAX_ENCRYPT_BLOCK = 117;
            int offSet = 0;
            byte[] cache;
            byte[] resultArray = new byte[0];

            while (secretDataLen - offSet > 0) {
                if (secretDataLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(secretData, offSet, MAX_ENCRYPT_BLOCK);
                    offSet += MAX_ENCRYPT_BLOCK;
                } else {
                    cache = cipher.doFinal(secretData, offSet, secretDataLen - offSet);
                    offSet = secretDataLen;
                }
                System.out.println(cache.length);
                // Grows the output array by each block's length and copies the block onto its end.
                // Each block is as long as the key's modulus, whatever the chunk size.
                resultArray = Arrays.copyOf(resultArray, resultArray.length + cache.length);
                System.arraycopy(cache, 0, resultArray, resultArray.length - cache.length, cache.length);
            }

             result = encodeBase64(resultArray);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {

            // The resource stream is closed even when encryption fails; an error on close is only
            // printed.
            if(in !=null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        System.out.println("加密的结果："+result);
        return result;
    }

    public static String encodeBase64(byte[] data) {

        return Base64.encodeToString(data,Base64.NO_WRAP);
    }


    public static RSAPublicKey loadPublicKey(InputStream publicKeyStream) {
        try {
            String publicKeyText = readStream(publicKeyStream);
            // 将字符串形式的公钥转换为公钥对象
            return parsePublicKey(publicKeyText);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static RSAPublicKey parsePublicKey(String publicKeyPem)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The header is removed only when a newline follows it. readStream guarantees that newline
        // by appending '\n' to every line.
        publicKeyPem = publicKeyPem.replace("-----BEGIN PUBLIC KEY-----\n", "");
        publicKeyPem = publicKeyPem.replace("-----END PUBLIC KEY-----", "");
        byte[] decoded = Base64.decode(publicKeyPem,Base64.NO_WRAP);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        return (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(decoded));
    }


    private static String readStream(InputStream in) throws IOException {
        String result = "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = reader.readLine()) != null) {
            // Lines are rejoined with '\n', whatever line endings the source used.
            result += line + '\n';
        }
        reader.close();
        return result;
    }
}
