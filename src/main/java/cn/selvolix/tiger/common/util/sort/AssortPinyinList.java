/*
 * Groups maps by the uppercase initial of their "name" entry: the KeySort handed to the HashList
 * calls getFirstChar, which uses the first pinyin4j reading for Chinese characters and falls back
 * to ASCII letters or "#".
 */
package cn.selvolix.tiger.common.util.sort;

import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转换成拼音，根据汉字的首字母进行分类
 */
public class AssortPinyinList {
	
	// 分组键为String，值为要显示的内容
	private HashList<String, Map<String, String>> hashList=new HashList<String, Map<String, String>>(
			new KeySort<String, Map<String, String>>() {
	
				// hashList要求内容必须的键
				@Override
				public String getKey(Map<String, String> map) {
					// Each map must hold a non-empty "name" value, because getFirstChar reads its
					// first character.
					return getFirstChar(map.get("name"));
				}
			}); 
	
	// 获取字符串首字母
	public String getFirstChar(String content){
		
		char c1=content.charAt(0);
		
		// 如果是字母或者数字则直接判断分类
		String fistLetter;
		
		// pinyin4j returns null for characters with no Chinese reading, so letters, digits and
		// symbols go to the ASCII branch.
		String[] print=PinyinHelper.toHanyuPinyinStringArray(c1);
		if(print==null){
			if(c1>='a'&&c1<='z'){
				// Subtracting 32 turns ASCII lowercase into uppercase, e.g. 'b' (98) becomes 'B'
				// (66).
				c1-=32;
			}
			if(c1>='A'&&c1<='Z'){
				fistLetter=String.valueOf(c1);
			}else{
				fistLetter="#";
			}
		}else{
			// 会返回所有的可能读音
			fistLetter= String.valueOf((char)(print[0].charAt(0)-32)); // 获取首字符，大写
		}	
		if(fistLetter==null){
			fistLetter="?";
		}
		return fistLetter;
	}
	
	public HashList<String, Map<String, String>> getHashList(){
		return hashList;
	}
}
