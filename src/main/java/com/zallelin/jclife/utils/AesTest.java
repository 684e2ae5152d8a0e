/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding under a 16-character key and returns
 * the ciphertext as Base64 text, and Decrypt reverses that. Both methods share only the static
 * Base64 encoder and decoder. A round trip works only when both sides use the same key and the
 * same transformation string. The main method runs a JSON sample through both methods and prints
 * each stage.
 */
package com.zallelin.jclife.utils;

import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesTest {

    //解码器
    private static final Base64.Decoder decoder = Base64.getDecoder();
    //编码器
    private static final Base64.Encoder encoder = Base64.getEncoder();


    /**
     * aes加密算法
     *
     * @param content 加密内容
     * @param key     密钥，长度16 ,必须是16位
     * @return base64编码字符串
     * @throws Exception
     */
    public static String Encrypt(String content, String key) throws Exception {
        //不为空校验
        if (key == null) {
            System.out.print("Key为空null");
            return null;
        }
        // 密钥校验，判断是否为16位
        if (key.length() != 16) {
            // The check counts UTF-16 characters, not bytes. Sixteen ASCII characters give a
            // 16-byte AES-128 key. Non-ASCII characters make the UTF-8 key longer, and any byte
            // length other than 16, 24 or 32 makes cipher.init throw.
            System.out.print("Key长度不是16位");
            // Key problems are reported by printing a message and returning null rather than
            // throwing, so callers must null-check the result.
            return null;
        }
        //获取key秘钥的字节数组
        byte[] raw = key.getBytes("utf-8");
        //创建加密秘钥
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        //创建加密算法
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
        //设置加密模式
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        //执行加密并返回字节数组
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        //转换成base64编码字符串
        return encoder.encodeToString(encrypted);
    }


    /**
     * aes解密算法
     *
     * @param content base64编码的密文
     * @param key     密钥，长度16
     * @return 解密后的字符串，失败时返回null
     * @throws Exception
     */
    public static String Decrypt(String content, String key) throws Exception {
        // The outer catch turns setup failures into a null return. This includes a malformed
        // Base64 string (IllegalArgumentException) and a null content (NullPointerException from
        // decode), so in practice this method reports failure by returning null.
        try {
            //不为空校验
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 密钥校验，判断是否为16位
            if (key.length() != 16) {
                System.out.print("Key长度不是16位");
                return null;
            }
            //获取key秘钥的字节数组
            byte[] raw = key.getBytes("utf-8");
            //创建解密秘钥
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            //创建解密算法
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            //设置解密模式
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            //解码返回字节数组
            byte[] encrypted1 = decoder.decode(content);
            // doFinal fails on a wrong key or altered ciphertext, usually with a padding error,
            // and on input whose length is not a multiple of 16 bytes. Both cases print the
            // exception and yield null.
            try {
                //执行AES算法解码内容
                byte[] original = cipher.doFinal(encrypted1);
                //返回byte字节码对应的字符串
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }


    /**
     * If Encrypt returned null, Decrypt receives null, its outer catch handles it, and "null" is
     * printed as the decrypted text.
     */
    public static void main(String[] args) throws Exception {
        //需要加密的文本
        String text = "{\"lng\":\"113.866831\",\"title\":\"裕安西公交总站(公交站\",\"lat\":\"22.559013\"}";
        System.out.println(text);
        //加密数据
        String encryption = Encrypt(text, "YOUR_AES_KEY_16C");
        //输出数据
        System.out.println("加密后的字串是：" + encryption);
        //解密
        String decryption = Decrypt(encryption, "YOUR_AES_KEY_16C");
        //输出解密数据
        System.out.println("解密后的字串是：" + decryption);

    }
}
