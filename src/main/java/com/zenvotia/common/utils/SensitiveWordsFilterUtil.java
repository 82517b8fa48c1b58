/*
 * Reports whether text contains any word from a fixed built-in list, using a character trie built
 * once in the static initializer. Each trie node is a HashMap from Character to child node and
 * also holds the key "isEnd" set to "1" or "0". contains tries a match at each start index through
 * checkSensitiveWord, skips past each hit, and ignores matches shorter than two characters.
 */
package com.zenvotia.common.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词汇过滤工具类
 */
public class SensitiveWordsFilterUtil {
    /**
     * 是否是敏感词汇的结尾
     */
    private static final String KEY_IS_END = "isEnd";
    /**
     * 敏感词汇的结尾标识
     */
    private static final String IS_END = "1";
    /**
     * 非敏感词汇的结尾标识
     */
    private static final String NOT_END = "0";
    /**
     * 最小匹配规则,即正常的一次检测匹配
     */
    public static final int MIN_MATCH_TYPE = 1;
    /**
     * 最大匹配规则，匹配到结尾后继续向后检测
     */
    public static final int MAX_MaTCH_TYPE = 2;

    /**
     * 敏感词汇库
     */
    private static Map sensitiveWordMap;
    /**
     * 敏感词文本路径
     */
    private static final String filePath = "src/main/resources/dictionary.txt";

    static {
        //程序执行前初始化敏感库
        initSensitiveWordMap(getSensitiveWordSet());
    }

    /**
     * The word list is fixed in code; every entry has two characters.
     */
    private static Set<String> getSensitiveWordSet(){
        Set<String> sensitiveWordSet = new HashSet<>();
        sensitiveWordSet.add("爸妈");
        sensitiveWordSet.add("本人");
        sensitiveWordSet.add("爱人");
        sensitiveWordSet.add("妻子");
        sensitiveWordSet.add("子女");
        sensitiveWordSet.add("姥姥");
        sensitiveWordSet.add("父亲");
        sensitiveWordSet.add("母亲");
        sensitiveWordSet.add("儿子");
        sensitiveWordSet.add("女儿");
        sensitiveWordSet.add("孩子");
        sensitiveWordSet.add("妈妈");
        sensitiveWordSet.add("奶奶");
        sensitiveWordSet.add("爸爸");
        sensitiveWordSet.add("爷爷");
        sensitiveWordSet.add("姥爷");
        sensitiveWordSet.add("叔叔");
        sensitiveWordSet.add("阿姨");
        sensitiveWordSet.add("亲戚");
        return sensitiveWordSet;
    }

    /**
     * 初始化敏感词汇
     *
     */
    private static void initSensitiveWordMap(Set<String> sensitiveWordSet) {
        //初始化敏感词容器，减少扩容操作，初始化容量尽量大于实际存储的key值数量
        if (sensitiveWordSet == null || sensitiveWordSet.size() <= 0) {
            return;
        }
        // The root map holds only child nodes and never an isEnd entry.
        sensitiveWordMap = new HashMap(sensitiveWordSet.size());

        String key = null;
        Iterator iterator = sensitiveWordSet.iterator();
        Map nowMap = null;
        Map<String, String> newWorMap = null;
        //迭代, 遍历敏感词库中的敏感词,并转换成HashMap存储
        while (iterator.hasNext()) {
            key = (String) iterator.next();
            // Each word is walked from the root, so words that share a prefix share nodes. For
            // example, "爸妈" and "爸爸" both pass through the node for 爸, which gets two children.
            nowMap = sensitiveWordMap;
            for (int i = 0; i < key.length(); i++) {
                //截取敏感词中的字,再转成 char 类型
                char keyChar = key.charAt(i);
                // 获取
                Object wordMap = nowMap.get(keyChar);

                if (wordMap != null) {
                    nowMap = (Map) wordMap;
                } else {
                    newWorMap = new HashMap<>(2);
                    //不是敏感词的结尾字则标记为"非""0"
                    newWorMap.put(KEY_IS_END, NOT_END);
                    // A new node starts as not-an-end. Existing nodes are never set back to "0",
                    // so a word end marked by an earlier word is kept.
                    nowMap.put(keyChar, newWorMap);
                    nowMap = newWorMap;
                }

                if (i == key.length() - 1) {
                    //最后的敏感词的字,标记为"是""1"
                    nowMap.put(KEY_IS_END, IS_END);
                }
            }
        }
    }

    /**
     * 检查敏感词汇数量
     *
     * @param originalStr 字符串
     * @param beginIndex  比较的初始位置
     * @param matchType   匹配规则
     * @return 如果存在, 则返回敏感词字符的长度, 不存在返回0
     */
    private static int checkSensitiveWord(String originalStr, int beginIndex, int matchType) {
        boolean isEnd = false;
        //敏感词结束标识位：用于敏感词只有1位的情况
        int wordLength = 0;
        Map nowMap = sensitiveWordMap;

        for (int i = beginIndex; i < originalStr.length(); i++) {
            char word = originalStr.charAt(i);

            // Steps to the child for this character. The result is null when no listed word
            // continues with it, and that stops the walk.
            nowMap = (Map) nowMap.get(word);
            if (nowMap != null) {
                wordLength++;
                if (IS_END.equals(nowMap.get(KEY_IS_END))) {
                    isEnd = true;
                    // Minimum matching stops at the first word end. Maximum matching keeps walking
                    // and counting characters until the trie has no child.
                    if (MIN_MATCH_TYPE == matchType) {
                        break;
                    }
                }
            } else {
                break;
            }
        }
        //如果检测的长度小于2,直接返回 0
        if (wordLength < 2) {
            // Single-character matches are discarded, so a listed one-character word could never
            // be reported.
            wordLength = 0;
        }
        //判断如果未检测到敏感词的结尾,直接返回 0
        if (!isEnd) {
            wordLength = 0;
        }
        // Example: for "我的妈妈" starting at index 2, 妈 is found (length 1) and then 妈 again with its
        // end mark set (length 2), so 2 is returned. Starting at index 0, 我 is not under the root,
        // so 0 is returned.
        return wordLength;
    }

    /**
     * 获取文字中的敏感词
     *
     * @param originalStr 文字
     * @param matchType   匹配规则
     * @return 敏感词结果
     */
    private static Set<String> getSensitiveWord(String originalStr, int matchType) {
        Set<String> sensitiveWordList = new HashSet<>();

        for (int i = 0; i < originalStr.length(); i++) {
            //检查敏感词,指定容器——sensitiveWordList中
            int length = checkSensitiveWord(originalStr, i, matchType);
            //判断敏感词的长度大于 0
            if (length > 0) {
                sensitiveWordList.add(originalStr.substring(i, i + length));
                //影响内循环上限值,进而影响总循环次数,而且下个循环中的置零的索引即是当前已被检验过的敏感词最后一个位置下标
                i = i + length - 1;
            }
        }
        return sensitiveWordList;
    }

    /**
     * 判断是否包含敏感词
     *
     * @param originalStr 文字
     * @return true 包含 false 不包含
     */
    public static boolean contains(String originalStr) {
        // getSensitiveWord always returns a set, so the result depends on the size check alone. A
        // null string throws when its length is read.
        Set<String> sensitiveWord = getSensitiveWord(originalStr, MAX_MaTCH_TYPE);
        return sensitiveWord != null && sensitiveWord.size() > 0;
    }
}
