/*
 * Returns the first pinyin reading of a name's first character, the character itself when it has
 * none, or "#" when anything throws, such as on an empty name.
 */
package com.tordalia.oxygen.util;

import net.sourceforge.pinyin4j.PinyinHelper;

public class PinyinUtils {

	public static String getPinyinInitial(String chinaStr){
		String initial="#";
		try {
			// pinyin4j returns null for a character that is not Chinese, so "bob" gives "b".
			String[] strings = PinyinHelper.toHanyuPinyinStringArray(chinaStr.charAt(0));
			if(strings==null){
				initial=""+chinaStr.charAt(0);
			}else{
				initial=""+strings[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return initial;
	}
}
