/*
 * Maps Chinese text to pinyin in a tree whose nodes hold a child table, a pinyin string and a next
 * link. load puts single characters under the root, keyed by their text as written. loadPinyin
 * keys nodes by uppercase hex character codes and stores each word's pinyin on the node of its
 * last character. Both loaders skip lines that don't split into exactly two space-separated
 * fields, and a repeated key keeps the last pinyin read.
 */
package app.pinyin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * 拼音的字典树结构
 * 
 */

public class PinyinTrie {
	private Hashtable<String, PinyinTrie> children = new Hashtable<String, PinyinTrie>();
	private String pinyin;
	/**
	 * Points from a character's node to the level that holds the following character, shared by
	 * every word with that prefix.
	 */
	private PinyinTrie next;

	/**
	 * 按单字加载词库，每行为“字 拼音”
	 */
	public synchronized void load(InputStream is) throws IOException {
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				String[] efg = line.split(" ");
				if (efg.length != 2) {
					continue;
				}
				PinyinTrie pinyint = new PinyinTrie();
				pinyint.setPinyin(efg[1]);
				this.putChild(efg[0], pinyint);
			}
		} finally {
			if (isr != null) {
				isr.close();
			}
			if (br != null) {
				br.close();
			}
		}
	}

	public PinyinTrie getChild(String s) {
		return children.get(s);
	}

	/**
	 * 按词语加载词库，每行为“词语 拼音”
	 */
	public synchronized void loadPinyin(InputStream is) throws IOException {
		InputStreamReader isr = null;
		BufferedReader br = null;
		try {
			isr = new InputStreamReader(is);
			br = new BufferedReader(isr);
			String line = null;
			while ((line = br.readLine()) != null) {
				String[] efg = line.split(" ");
				if (efg.length != 2) {
					continue;
				}
				String chinese = efg[0];
				String pinyin = efg[1];
				PinyinTrie tmp = this;
				char[] csArr = chinese.toCharArray();
				for (int j = 0; j < csArr.length; j++) {
					// A char with code 0x4E2D becomes the key "4E2D"; a character outside the BMP
					// is stored as two surrogate keys.
					String key = Integer.toHexString(csArr[j]).toUpperCase();
					PinyinTrie pinyint = tmp.getChild(key);
					if (pinyint == null) {
						tmp.putChild(key, new PinyinTrie());
						pinyint = tmp.getChild(key);
					}
					PinyinTrie next = pinyint.getNext();
					// For a two-character word, the first char's node gets a next level holding
					// the second char, and that node receives the pinyin; a one-character word
					// stores it directly on the root child.
					if(csArr.length - 1 == j){
						pinyint.setPinyin(pinyin);
						break;
					}
					
					if (next == null) {
						if (csArr.length - 1 != j) {
							tmp = new PinyinTrie();
							pinyint.setNext(tmp);
							tmp.putChild(Integer.toHexString(csArr[j + 1]).toUpperCase(), new PinyinTrie());
						}
					} else {
						tmp = next;
					}
				}
			}
		} finally {
			if (isr != null) {
				isr.close();
			}
			if (br != null) {
				br.close();
			}
		}
	}

	public void putChild(String s, PinyinTrie pt) {
		children.put(s, pt);
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public PinyinTrie getNext() {
		return next;
	}

	public void setNext(PinyinTrie nextTire) {
		this.next = nextTire;
	}
}
