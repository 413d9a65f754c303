/*
 * Holds question and answer lists in process-wide static LRU caches keyed by type strings, plus
 * static per-state counters. addDataToCache splits an incoming list by Question.status into
 * pending, processed, overdue and refused buckets. It stores each bucket under a fixed key,
 * updates the matching counters and stores the full list under the caller's key. getCacheData and
 * clearCacheData read and remove entries, and getQaKindCount packs the counters into an array. The
 * caches are created only by the first getInstance call, so getInstance must run before any other
 * method touches them.
 */
package com.sohu.que_ans.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.live.common.bean.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class QaDataCache {

    /**
     * Routing is by key prefix: keys starting with "question" live here, and keys starting with
     * "answer" live in answerLruCache.
     */
    private static LruCache<String, List<Question>> questionLruCache;
    private static LruCache<String, List<Question>> answerLruCache;

    private static LinkedHashMap<String, List<Question>> questionCache;
    private static LinkedHashMap<String, int[]> questionKindCache;
    private static LruCache<String, int[]> questionKindLruCache;
    private static LruCache<String, int[]> answerKindLruCache;
    private static QaDataCache instance;

    /**
     * The most recent list passed to addDataToCache overwrites these counters. A null list leaves
     * them as they were.
     */
    public static int questionAllCount = 0;
    public static int questionOnPendingCount = 0;   //待回答问题个数
    public static int questionOnProcessedCount = 0; //处理完的问题个数
    public static int questionOnOverdueCount = 0;   //逾期的问题个数
    public static int questionOnRefusedCount = 0;   //拒绝回答的个数

    public static int answerAllCount = 0;
    public static int answerOnPendingCount = 0;
    public static int answerOnProcessedCount = 0;
    public static int answerOnOverdueCount = 0;
    public static int answerOnRefusedCount = 0;


    /**
     * Assigns the static caches, so only the first construction through getInstance sets them up.
     * LruCache's default sizeOf counts each entry as 1, so cacheSize caps the number of keys, not
     * bytes.
     */
    private QaDataCache(int cacheSize) {
        questionLruCache = new LruCache<>(cacheSize);
        answerLruCache = new LruCache<>(cacheSize);

        questionCache = new LinkedHashMap<>();
        questionKindCache = new LinkedHashMap<>();

        questionKindLruCache = new LruCache<>(526);
        answerKindLruCache = new LruCache<>(526);
    }

    public static QaDataCache getInstance(Context context){
        int max = 1024* 1024;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // memoryClass is the app heap limit in megabytes; for example, 64 gives 1048576 * 64 / 8 =
        // 8388608. The value is computed on every call but is used only when the instance is first
        // created.
        int cacheSize = max * activityManager.getMemoryClass() / 8;
        if(instance == null) {
            synchronized (QaDataCache.class) {
                if (instance == null) {
                    instance = new QaDataCache(cacheSize);
                }
            }
        }
        return instance;
    }

    /**
     * Needs an exact "question" or "answer", unlike the prefix match in addDataToCache. The array
     * order is all, pending, processed, overdue, refused, and any other type returns null.
     */
    public int[] getQaKindCount(String dataType){
        if(TextUtils.equals(dataType,"question")){
            return new int[]{questionAllCount,questionOnPendingCount,questionOnProcessedCount,questionOnOverdueCount,questionOnRefusedCount};
        }else if(TextUtils.equals(dataType,"answer")){
            return new int[]{answerAllCount,answerOnPendingCount,answerOnProcessedCount,answerOnOverdueCount,answerOnRefusedCount};
        }else
            return null;
    }

    /**
     * dataType must be non-null whenever list is non-null, since startsWith is called on it, while
     * a null list changes nothing. The buckets are written first and the full list last, so a
     * dataType equal to a bucket key such as "question_pending" ends up holding the whole list.
     */
    public void addDataToCache(List<Question> list,String dataType) {
        if(list !=null ) {
            if (dataType.startsWith("question")) {
                filterQuestionByState(list);
                questionLruCache.put(dataType, list);
            }
            if (dataType.startsWith("answer")) {
                filterAnswerByState(list);
                answerLruCache.put(dataType, list);
            }
        }
    }

    private void filterQuestionByState(List<Question> list) {
        List<Question> pending = new ArrayList<>();
        List<Question> processed = new ArrayList<>();
        List<Question> overdue = new ArrayList<>();
        List<Question> refused = new ArrayList<>();
        if(list!=null) {
            // Statuses outside 0 to 3 count toward the total but land in no bucket: statuses 0, 1,
            // 1, 5 give all 4, pending 1, processed 2, overdue 0, refused 0.
            for (Question question : list) {
                if (question.status == 0) {
                    pending.add(question);
                }else if(question.status == 1){
                    processed.add(question);
                }else if(question.status == 2){
                    overdue.add(question);
                }else if(question.status == 3){
                    refused.add(question);
                }
            }

            // An empty list still resets all five counters to zero and stores four empty buckets.
            questionAllCount = list.size();
            questionOnPendingCount = pending.size();
            questionOnProcessedCount = processed.size();
            questionOnOverdueCount = overdue.size();
            questionOnRefusedCount = refused.size();

            questionLruCache.put("question_pending", pending);
            questionLruCache.put("question_processed", processed);
            questionLruCache.put("question_overdue", overdue);
            questionLruCache.put("question_refused", refused);
        }
    }

    /**
     * Same split as filterQuestionByState, but it writes the answer counters and the "answer_"
     * keys in answerLruCache.
     */
    private void filterAnswerByState(List<Question> list) {
        List<Question> pending = new ArrayList<>();
        List<Question> processed = new ArrayList<>();
        List<Question> overdue = new ArrayList<>();
        List<Question> refused = new ArrayList<>();
        if(list!=null) {
            for (Question question : list) {
                if (question.status == 0) {
                    pending.add(question);
                }else if(question.status == 1){
                    processed.add(question);
                }else if(question.status == 2){
                    overdue.add(question);
                }else if(question.status == 3){
                    refused.add(question);
                }
            }

            answerAllCount = list.size();
            answerOnPendingCount = pending.size();
            answerOnProcessedCount = processed.size();
            answerOnOverdueCount = overdue.size();
            answerOnRefusedCount = refused.size();

            answerLruCache.put("answer_pending", pending);
            answerLruCache.put("answer_processed", processed);
            answerLruCache.put("answer_overdue", overdue);
            answerLruCache.put("answer_refused", refused);
        }
    }

    /**
     * Removes only the exact "question" or "answer" key and returns the list it held, or null; the
     * per-state bucket entries and the counters stay in place.
     */
    public  List<Question> clearCacheData(String dataType) {
        List<Question> questionList = null;
        if(!TextUtils.isEmpty(dataType)){
            if(TextUtils.equals(dataType,"question")) {
                questionList = questionLruCache.remove(dataType);
            }else if(TextUtils.equals(dataType,"answer")){
                questionList = answerLruCache.remove(dataType);
            }
        }
        return questionList;
    }

    /**
     * Routes by prefix, so "question_refused" reads from questionLruCache. Returns null for empty
     * input, for other prefixes, and for keys never stored or already evicted by the LRU.
     */
    public List<Question> getCacheData(String dataType) {
        List<Question> questionList = null;
        if(!TextUtils.isEmpty(dataType)) {
            if (dataType.startsWith("question")) {
                questionList = questionLruCache.get(dataType);
            } else if (dataType.startsWith("answer")) {
                questionList = answerLruCache.get(dataType);
            }
        }
        return questionList;
    }
}
