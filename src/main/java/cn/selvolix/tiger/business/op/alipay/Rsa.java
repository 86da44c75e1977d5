/*
 * Verifies a SHA1-with-RSA signature. It decodes the base64 X.509 public key, feeds the UTF-8
 * bytes of content to the verifier, and checks them against the base64-decoded sign.
 */
package cn.selvolix.tiger.business.op.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * 校验支付宝返回结果的 RSA 签名
 */
public class Rsa {

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * @param content 签名的内容
     * @param sign    base64 编码的签名
     * @param publicKey base64 编码的 X.509 公钥
     * @return 签名正确时为 true，其余（含参数错误）为 false
     */
    public static boolean doCheck(String content, String sign, String publicKey) {
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initVerify(pubKey);
            // The signed text must match byte for byte. Any change in order, spacing or encoding
            // makes verify return false.
            signature.update(content.getBytes("utf-8"));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            // Bad base64, a bad key or a null argument all end here. They give false, the same
            // result as a signature that does not match.
            e.printStackTrace();
        }
        return false;
    }
}
