/*
 * Masks sensitive words in a string: keyWord loads the word list from the chat_dirty_words string
 * array resource on every call and passes it to filter. filter buckets the words by first
 * character, then scans the source left to right and writes "***" in place of each matched word.
 * At any position, the first word in list order that matches is the one replaced.
 */
package com.seltebex.texaspoker.ar.hd.util;

import android.content.Context;

import com.seltebex.texaspoker.ar.hd.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyWordFilter {

	private Context mContext;

	public KeyWordFilter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps list order inside each bucket, and that order decides which word wins in filter. Each
	 * word must be non-empty, since charAt(0) is read.
	 */
	private Map<Character, List<String>> wordListToMap(List<String> wordList) {
		Map<Character, List<String>> wordMap = new HashMap<Character, List<String>>();
		for (String word : wordList) {
			char key = word.charAt(0);
			List<String> list = wordMap.get(key);
			if (list == null) {
				list = new ArrayList<String>();
				wordMap.put(key, list);
			}
			list.add(word);
		}
		return wordMap;
	}

	public String filter(String srcString, List<String> wordList) {
		// 把敏感词汇集中的关键字放到一个Map
		Map<Character, List<String>> wordMap = wordListToMap(wordList);
		StringBuilder resultBuilder = new StringBuilder();
		// 逐字匹配字符串源
		for (int i = 0; i < srcString.length(); i++) {
			// 记录当前匹配到的敏感词汇
			String needfilterWord = null;
			// 测试当前字符是敏感词汇的起点和标记
			char uniqueChar = srcString.charAt(i);
			// 先判断当前起点是否有对应的敏感词汇集
			if (wordMap.containsKey(uniqueChar)) {
				// 判断当前字符串与词汇集中的哪个词汇匹配并取得那个词汇
				for (String s : wordMap.get(uniqueChar)) {
					String stringTestStr = s;
					// When the word is longer than the rest of the source, the end index falls
					// back to i. That gives an empty string, which never equals a non-empty word,
					// so substring cannot throw.
					String wlTestStr = srcString.substring(i,
							i
									+ (stringTestStr.length() <= (srcString
											.length() - i) ? stringTestStr
											.length() : 0));
					// 判断该起点显示是否有某特定内容，否则判断下一个
					if (stringTestStr.equals(wlTestStr)) {
						// The first match wins, not the longest: with words "ab" then "abc", the
						// source "abcd" becomes "***cd".
						needfilterWord = s;
						break;
					}
				}
			}// 如果取得了词汇就进行过滤，否则输出原来的字符，指针加1测试下一个字符是否为起点...
			if (needfilterWord != null) {
				// 以3个*号替换敏感关键字
				resultBuilder.append("***");
				// Together with the loop's i++, the scan resumes right after the word: a
				// 3-character match at i=2 sets i to 4, and the loop moves it to 5.
				i += needfilterWord.length() - 1;
			} else {
				resultBuilder.append(uniqueChar);
			}
		}
		return resultBuilder.toString();
	}

	/**
	 * 从资源中的敏感词数组读取词库，返回过滤后的字符串
	 */
	public String keyWord(String str) {
		// The resource array is reread and a new map is built on every call.
		List<String> wordList = new ArrayList<String>();
		String[] dirtyWords = mContext.getResources().getStringArray(
				R.array.chat_dirty_words);
		for (String removeString : dirtyWords) {
			wordList.add(removeString);
		}
		return filter(str, wordList);
	}
}
