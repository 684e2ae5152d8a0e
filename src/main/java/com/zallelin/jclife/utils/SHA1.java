/*
 * Computes hex digests of text: an uppercase SHA-1 signature over a parameter map, and a lowercase
 * MD5 hex of a UTF-8 string. To sign, it collects the map's keys, sorts them, joins them as
 * name=value pairs separated by "&", then hashes the joined string. md5Encoder turns its digest
 * into text through bytesToHexString, and no state is kept between calls.
 */
package com.zallelin.jclife.utils;

import java.nio.charset.Charset;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SHA1 {
    /**
     * SHA1签名
     * @throws DigestException
     */
   public static String SHA1(Map<String, Object> params) throws DigestException{
        //按照参数名ASCII码从小到大排序(字典序)，并且拼接&
        String string = getOrderByLexicographic(params);
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            // getBytes() here uses the platform default charset, unlike md5Encoder which fixes
            // UTF-8, so non-ASCII values can hash differently on different machines.
            messageDigest.update(string.getBytes());
            byte[] messageDigestBytes = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < messageDigestBytes.length; i++){
                //字节数据转换为整数
                int temp = messageDigestBytes[i] & 0xff;
                //转换为16进制字符串
                String hexstr = Integer.toHexString(temp);
                // Pads single-digit hex, e.g. byte 0x0A gives "a" and is written "0a", so the 20
                // SHA-1 bytes always yield 40 characters.
                if (hexstr.length() < 2){
                    stringBuffer.append(0);
                }
                stringBuffer.append(hexstr);
            }
            // Uppercased here, while md5Encoder returns lowercase hex.
            return stringBuffer.toString().toUpperCase();//转换为大写
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new DigestException("签名错误！");
        }
    }

    /***
     * 按照字典序排序后对参数格式化
     */
    private static String getOrderByLexicographic(Map<String, Object> params){
        return splitParams(lexicographicOrder(getParamsName(params)),params);
    }

    /***
     * 获取参数名称
     */
    private static List<String> getParamsName(Map<String, Object> params){
        List<String> paramsNameList = new ArrayList<String>();
        for(Map.Entry<String, Object> entry : params.entrySet()){
            paramsNameList.add(entry.getKey());
        }
        return paramsNameList;
    }

    /***
     * 把所有的参数名按照字典序排序
     */
    private static List<String> lexicographicOrder(List<String> paramsNameList){
        // Sorts the passed list in place by String.compareTo, i.e. UTF-16 code units, so "Z" comes
        // before "a".
        Collections.sort(paramsNameList);
        return paramsNameList;
    }

    /**
     * 拼接参数
     */
    private static String splitParams(List<String> paramsName,Map<String, Object> params){
        String str = "";
        StringBuilder sb = new StringBuilder();
        for(String name : paramsName){
            sb.append(name + "=");
            // Each sorted name rescans the map for its value; String.valueOf renders a null value
            // as "null".
            for(Map.Entry<String, Object> entry : params.entrySet()){
                if(name.equals(entry.getKey())){
                    sb.append(String.valueOf(entry.getValue()));
                    sb.append("&");
                }
            }
        }
        str = sb.toString();
        // Drops the trailing "&", e.g. {b=2, a=1} gives "a=1&b=2&" then "a=1&b=2"; an empty map
        // leaves no "&", so substring(0, -1) throws StringIndexOutOfBoundsException.
        return str.substring(0,str.lastIndexOf("&"));
    }

    public static String md5Encoder(String str) {
        if (str != null) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(str.getBytes(Charset.forName("UTF-8")));
                byte[] bytes = md.digest();
                str = bytesToHexString(bytes, "");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        // A null input comes back as null, and if MD5 is unavailable the input string is returned
        // unchanged.
        return str;
    }

    /**
     * The separator follows every byte including the last, e.g. {0x01, 0xAB} with ":" gives
     * "01:ab:".
     */
    public static String bytesToHexString(byte[] src, String separator) {
        StringBuilder builder = new StringBuilder();
        for (byte aSrc : src) {
            String hex = Integer.toHexString(aSrc & 0xFF);
            if (hex.length() == 1) {
                builder.append('0');
            }
            builder.append(hex);
            builder.append(separator);
        }
        return builder.toString();
    }

}
