package id.smn.sapa.ver2.pcpexpress.util;

public class Base64 {

    public static String encodeBytes(byte[] source) {
        return java.util.Base64.getEncoder().encodeToString(source);
    }
}
