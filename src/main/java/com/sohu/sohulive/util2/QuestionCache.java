/*
 * Keeps question lists and answer lists in two LruCaches keyed by string, plus per-status counts
 * for the most recent list of each kind. cacheList routes by key prefix. A key starting with
 * "question" runs categorizeQuestions, which splits the list by status into four sub-lists under
 * fixed keys and refreshes the count fields; the full list is then stored under the given key.
 * Keys starting with "answer" follow the same path for answers. getCounts returns the counts,
 * getCachedList reads without removing, and takeList removes one of two exact keys.
 */
package com.sohu.sohulive.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.live.common.bean.Question;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * All state is static and shared. The count fields are overwritten by each non-null list passed
 * to cacheList.
 */
public class QuestionCache {

    private static volatile QuestionCache instance;
    private static LruCache<String, List<Question>> questionCache;
    private static LruCache<String, List<Question>> answerCache;
    private static LinkedHashMap<String, List<Question>> questionListMap;
    private static LinkedHashMap<String, int[]> countMap;
    private static LruCache<String,int[]> questionCountCache;
    private static LruCache<String,int[]> answerCountCache;
    public static int questionTotal;
    public static int questionPendingCount;
    public static int questionProcessedCount;
    public static int questionOverdueCount;
    public static int questionRefusedCount;

    public static int answerTotal;
    public static int answerPendingCount;
    public static int answerProcessedCount;
    public static int answerOverdueCount;
    public static int answerRefusedCount;



    private QuestionCache(int questionCacheSize) {
        questionCache = new LruCache(questionCacheSize);
        answerCache = new LruCache(questionCacheSize);
        questionListMap = new LinkedHashMap();
        countMap = new LinkedHashMap();
        questionCountCache = new LruCache(526);
        answerCountCache = new LruCache(526);
    }
    public static QuestionCache getInstance(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is in megabytes, so this is one eighth of the heap in bytes; a memory
        // class of 256 gives 256*1024*1024/8 = 33554432. With LruCache's default sizeOf of 1 per
        // entry, this number acts as an entry limit.
        int cacheSize = (1024 * 1024 * manager.getMemoryClass() / 8);
        // The size is computed on every call, but only the first call that creates the instance
        // uses it. context must be non-null each time.
        if(instance == null) {
            synchronized (QuestionCache.class) {
                if(instance == null) {
                    instance = new QuestionCache(cacheSize);
                }
            }
        }
        return instance;
    }

    /**
     * Array order is total, pending, processed, overdue, refused. Any type other than "question"
     * or "answer" returns null.
     */
    public int[] getCounts(String type) {
        int[] data = null;
       if(TextUtils.equals(type,"question")) {
           data = new int[]{questionTotal,questionPendingCount,questionProcessedCount,questionOverdueCount,questionRefusedCount};
       }else if(TextUtils.equals(type,"answer")) {
           data = new int[]{answerTotal,answerPendingCount,answerProcessedCount,answerOverdueCount,answerRefusedCount};
       }
        return data;
    }

    /**
     * key must be non-null. A key matching neither prefix is dropped without being stored.
     */
    public void cacheList(List<Question> list,String key) {
        if(list == null) {
            return;
        }

        if(key.startsWith("question")) {
            categorizeQuestions(list);
            // The full list is stored after categorizing, so a key such as "question_pending"
            // would overwrite the sub-list that categorizeQuestions just stored under that key.
            questionCache.put(key,list);
        }
        if(key.startsWith("answer")) {
            categorizeAnswers(list);
            answerCache.put(key,list);
        }

    }

    private void categorizeQuestions(List<Question> list) {
        List<Question> pendingQuestions = new ArrayList<>();
        List<Question> processedQuestions = new ArrayList<>();
        List<Question> overdueQuestions = new ArrayList<>();
        List<Question> refusedQuestions = new ArrayList<>();
        // An empty list resets the counts to zero and the sub-lists to empty. Statuses outside 0..3
        // count toward the total only.
        if(list != null) {
            for(Question q : list) {
                if(q.status == 0) {
                    pendingQuestions.add(q );
                }else if(q.status == 1) {
                    processedQuestions.add(q);
                }else if(q.status == 2) {
                    overdueQuestions.add(q);
                }else if(q.status == 3){
                    refusedQuestions.add(q);
                }
            }


            // For statuses 0, 0, 1, 3 and 7 the total is 5, pending 2, processed 1, overdue 0 and
            // refused 1, so the four counts can sum to less than the total.
            questionTotal = list.size();
            questionPendingCount = pendingQuestions.size();
            questionProcessedCount = processedQuestions.size();
            questionOverdueCount = overdueQuestions.size();
            questionRefusedCount = refusedQuestions.size();

            // Each call replaces all four sub-lists under these fixed keys; the lists from earlier
            // calls are discarded.
            questionCache.put("question_pending",pendingQuestions);
            questionCache.put("question_processed",processedQuestions);
            questionCache.put("question_overdue",overdueQuestions);
            questionCache.put("question_refused",refusedQuestions);
        }

    }

    /**
     * Mirrors categorizeQuestions with the same status codes 0 to 3, but writes the answer count
     * fields and stores sub-lists under answer_ keys.
     */
    private void categorizeAnswers(List<Question> list) {
        List<Question> pendingAnswers = new ArrayList<>();
        List<Question> processedAnswers = new ArrayList<>();
        List<Question> overdueAnswers = new ArrayList<>();
        List<Question> refusedAnswers = new ArrayList<>();
        if(list != null) {
            for (Question q : list) {
                if (q.status == 0) {
                    pendingAnswers.add(q );
                } else if (q.status == 1) {
                    processedAnswers.add(q);
                } else if (q.status == 2) {
                    overdueAnswers.add(q);
                } else if (q.status == 3) {
                    refusedAnswers.add(q);
                }
            }

            answerTotal = list.size();
            answerPendingCount = pendingAnswers.size();
            answerProcessedCount = processedAnswers.size();
            answerOverdueCount = overdueAnswers.size();
            answerRefusedCount = refusedAnswers.size();

            answerCache.put("answer_pending",pendingAnswers);
            answerCache.put("answer_processed",processedAnswers);
            answerCache.put("answer_overdue",overdueAnswers);
            answerCache.put("answer_refused",refusedAnswers);
        }
    }

    /**
     * Only the exact keys "question" and "answer" are removed and returned; a second call returns
     * null until that key is cached again. Sub-list keys such as "question_pending" return null
     * here.
     */
    public List<Question> takeList(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        if(TextUtils.equals(key,"question")) {
           return questionCache.remove("question");
        }
        if(TextUtils.equals(key,"answer")) {
            return answerCache.remove("answer");
        }
        return null;
    }

    /**
     * Routes by prefix like cacheList and leaves the entry in place. LruCache.get also marks the
     * entry as recently used.
     */
    public List<Question> getCachedList(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }

        if(key.startsWith("question")) {
            return questionCache.get(key);
        }
        if(key.startsWith("answer")){
            return answerCache.get(key);
        }

        return null;
    }

}
