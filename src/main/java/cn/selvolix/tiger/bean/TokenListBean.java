/*
 * Holds token entries in public fields; unlike TokenList it is not Serializable, and isSelected
 * starts false.
 */
package cn.selvolix.tiger.bean;

import java.util.List;

public class TokenListBean {

    public List<TokenInfo> tokenList;

    public static class TokenInfo {
        public String seed;
        public int status;
        public String tokenId;
        public String tokenNo;
        public String userId;

        public boolean isSelected;
    }
}
