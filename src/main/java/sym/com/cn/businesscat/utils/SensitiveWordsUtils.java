/*
 * Finds sensitive words in text using a character trie held in the static sensitiveWordMap. init
 * builds the trie from a word set, and every lookup then goes through checkSensitiveWord, which
 * walks the trie from one start index and returns the length of a matched word or 0.
 * getSensitiveWord tries each start index, contains reports whether any index matches, and the
 * replace methods substitute every word that was found. sensitiveWordsDetection rebuilds the trie
 * from the comma-separated sensitive_words string resource on every call before it scans. The trie
 * is shared by all callers, so a later init changes the words that every method sees.
 */
package sym.com.cn.businesscat.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sym.com.cn.businesscat.R;

/**
 * 过滤敏感词工具类
 */
public class SensitiveWordsUtils {

    /**
     * Trie root: each level maps a Character to a child map, and every child map also holds the
     * String key "isEnd", set to "1" where a word ends and "0" otherwise. It stays null until init
     * runs, and every lookup needs it to be set.
     */
    public static HashMap sensitiveWordMap;
    /**
     * Passed as matchType: with 1 a scan stops at the shortest word from a start index, and with 2
     * it goes on to the longest one.
     */
    public static final int MinMatchTYpe = 1;      //最小匹配规则
    public static final int MaxMatchType = 2;      //最大匹配规则


    /**
     * 检测文字中含有的敏感词
     * @param text 待检测文字
     * @return 敏感词列表集合List<String>
     */
    public static List<String> sensitiveWordsDetection(Context context,String text) {
        // Splitting on commas gives one word per entry; an empty entry adds nothing to the trie
        // because its insert loop never runs.
        String[] sensitiveWords = context.getResources().getString(R.string.sensitive_words).split(",");
        // The set drops duplicate entries before the trie is built.
        HashSet<String> sensitiveWordList = new HashSet(Arrays.asList(sensitiveWords));
        // Rebuilds the shared trie on every call, replacing whatever an earlier init loaded.
        init(sensitiveWordList);
        Set<String> sensitiveWordsSet = getSensitiveWord(text,MaxMatchType);
        return new ArrayList<>(sensitiveWordsSet);
    }


    /**
     * 初始化敏感词库
     * @param sensitiveWordSet 敏感词库集合
     */
    public synchronized static void init(Set<String> sensitiveWordSet) {
        initSensitiveWordMap(sensitiveWordSet);
    }

    /**
     * 初始化敏感词库
     * @param sensitiveWordSet 敏感词库集合
     */
    private static void initSensitiveWordMap(Set<String> sensitiveWordSet) {
        // A fresh root is built, so words from a previous init are dropped rather than merged.
        sensitiveWordMap = new HashMap(sensitiveWordSet.size());

        for (String word : sensitiveWordSet) {
            // Each word is inserted from the root and reuses existing nodes for a shared prefix;
            // e.g. after "ab", inserting "abc" walks a and then b, and only adds c.
            Map nowMap = sensitiveWordMap;
            for (int i = 0; i < word.length(); i++) {
                char keyChar = word.charAt(i);
                // Keys are boxed Characters, so they never collide with the String key isEnd
                // stored in the same map.
                Object wordMap = nowMap.get(keyChar);           //判断是否存在相应的key值
                if (wordMap != null) {
                    nowMap = (Map) wordMap;
                } else {
                    Map<String, String> newMap = new HashMap<String, String>();
                    newMap.put("isEnd", "0");
                    nowMap.put(keyChar, newMap);
                    nowMap = newMap;
                }
                // The last character's node is marked as a word end even if it already existed as
                // a prefix node, so "ab" added after "abc" still ends at b.
                if (i == word.length() - 1) {
                    nowMap.put("isEnd", "1");
                }
            }
        }
    }

    /**
     * 判断文字是否包含敏感字符
     * @param txt 文字
     * @param matchType 匹配规则 1：最小匹配规则；2：最大匹配规则(最大匹配规则)
     * @return 如果包含返回true，否则返回false
     */
    public static boolean contains(String txt, int matchType) {
        // Every start index is tried, and the result becomes true once any index returns a match
        // length above 0; with empty text the loop never runs and false is returned.
        boolean flag = false;
        for (int i = 0; i < txt.length(); i++) {
            int matchFlag = checkSensitiveWord(txt, i, matchType); //判断是否包含敏感字符
            if (matchFlag > 0) {                                   //大于0存在，返回true
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 判断文字是否包含敏感词(默认最大规则)
     * @param txt 文字
     * @return 如果包含返回true，否则返回false
     */
    public static boolean contains(String txt) {
        return contains(txt, MaxMatchType);
    }

    /**
     * 获取文字中的敏感词
     * @param txt 文字
     * @param matchType 匹配规则 1:最小匹配规则；2：最大匹配规则(最大匹配规则)
     * @return 找到的敏感词集合
     */
    public static Set<String> getSensitiveWord(String txt, int matchType) {
        // A set, so a word found several times is listed once.
        Set<String> sensitiveWordList = new HashSet<String>();
        for (int i = 0; i < txt.length(); i++) {
            int length = checkSensitiveWord(txt, i, matchType);    //判断是否包含敏感词
            if (length > 0) {                                        //存在，加入list中
                // After a match the scan resumes just past it, so a word that starts inside a
                // found one is not reported: with the words "ab" and "bc", the text "abc" yields
                // only "ab".
                String word = txt.substring(i, i + length);
                sensitiveWordList.add(word);
                i = i + length - 1;                                //减1的原因，是因为for会自增
            }
        }

        return sensitiveWordList;
    }

    /**
     * 获取文字中的敏感词(默认最大规则)
     * @param txt 文字
     * @return 找到的敏感词集合
     */
    public static Set<String> getSensitiveWord(String txt) {
        return getSensitiveWord(txt, MaxMatchType);
    }

    /**
     * 替换敏感词为自定义字符
     * @param txt 文字
     * @param replaceChar 替换字符
     * @param matchType 敏感词匹配规则(1:最小匹配规则；2：最大匹配规则)
     * @return 敏感词被替换后的文字
     */
    public static String replaceSensitiveWord(String txt, char replaceChar, int matchType) {
        String resultTxt = txt;
        // String.replace swaps every occurrence of each found word for a mask of the same length,
        // working through the words in HashSet iteration order.
        Set<String> set = getSensitiveWord(txt, matchType);  //获取所有的敏感词
        Iterator<String> iterator = set.iterator();
        String word = null;
        String replaceString = null;
        while (iterator.hasNext()) {
            word = iterator.next();
            // e.g. '*' and a three-character word give "***".
            replaceString = getReplaceChars(replaceChar, word.length());
            resultTxt = resultTxt.replace(word, replaceString);
        }

        return resultTxt;
    }

    /**
     * 替换敏感词为自定义字符(默认最大匹配规则)
     * @param txt 文字
     * @param replaceChar 替换字符
     * @return 敏感词被替换后的文字
     */
    public static String replaceSensitiveWord(String txt, char replaceChar) {
        return replaceSensitiveWord(txt, replaceChar, MaxMatchType);
    }

    /**
     * 替换敏感词字符
     * @param txt 文字
     * @param replaceStr 替换字符
     * @param matchType 敏感词匹配规则(1:最小匹配规则；2：最大匹配规则)
     * @return 敏感词被替换后的文字
     */
    public static String replaceSensitiveWord(String txt, String replaceStr, int matchType) {
        String resultTxt = txt;
        // Unlike the char version, every found word becomes the same replaceStr whatever its
        // length.
        Set<String> set = getSensitiveWord(txt, matchType);      //获取所有的敏感词
        Iterator<String> iterator = set.iterator();
        String word = null;
        while (iterator.hasNext()) {
            word = iterator.next();
            resultTxt = resultTxt.replace(word, replaceStr);
        }

        return resultTxt;
    }

    /**
     * 替换敏感词字符(默认最大匹配规则)
     * @param txt 文字
     * @param replaceStr 替换字符
     * @return 敏感词被替换后的文字
     */
    public static String replaceSensitiveWord(String txt, String replaceStr) {
        return replaceSensitiveWord(txt, replaceStr, MaxMatchType);
    }

    /**
     * 获取替换字符串
     * @param replaceChar 替换字符
     * @param length 长度
     * @return 由length个替换字符组成的字符串
     */
    private static String getReplaceChars(char replaceChar, int length) {
        // Starts from one character and appends length-1 more, so a length of 0 or less still
        // yields one character.
        String resultReplace = String.valueOf(replaceChar);
        for (int i = 1; i < length; i++) {
            resultReplace += replaceChar;
        }
        return resultReplace;
    }

    /**
     * 检查文字中是否包含敏感字符
     * @param txt 文字
     * @param beginIndex 开始下标位置
     * @param matchType 匹配规则 1：最小匹配规则；2：最大匹配规则(最大匹配规则)
     * @return 如果存在敏感词，则返回敏感词长度，不存在返回0
     */
    private static int checkSensitiveWord(String txt, int beginIndex, int matchType) {
        boolean flag = false;                 //敏感单词结束标识位
        int matchFlag = 0;                    //匹配标识数默认0（匹配了多少个字）
        int endFlag = 0;                      //最后一个完整敏感词的长度
        char word = 0;
        // Each call starts at the root; init must have run first, because the root is null before
        // that.
        Map nowMap = sensitiveWordMap;
        for (int i = beginIndex; i < txt.length(); i++) {
            word = txt.charAt(i);
            // Looking up the boxed char finds the child node; null means no word continues with
            // this character, and the walk ends.
            nowMap = (Map) nowMap.get(word);     //获取指定key
            if (nowMap != null) {                //存在，则判断是否为最后一个
                matchFlag++;                     //找到相应key，匹配标识加1
                if ("1".equals(nowMap.get("isEnd"))) {
                    flag = true;                 //如果为最后一个匹配规则,标记匹配成功
                    // endFlag keeps the length of the longest complete word seen so far, so a walk
                    // that runs past it and then fails still returns that word. Trace with the
                    // words "ab" and "abc" on the text "abd": a matches, b marks an end (endFlag
                    // 2), d has no child, and the result is 2. On "abcd" the max rule returns 3,
                    // while the min rule breaks at 2.
                    endFlag = matchFlag;
                    if (MinMatchTYpe == matchType) {   //最小规则，直接返回,最大规则还需继续查找
                        break;
                    }
                }
            } else {                                //不存在，直接返回
                break;
            }
        }
        // Returns 0 when only a prefix matched, e.g. "a" alone when the word list holds "ab".
        if (flag) {
            return endFlag;
        } else {
            return 0;
        }
    }

}
