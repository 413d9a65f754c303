/*
 * A process-wide cache of question and answer lists with per-state breakdowns. Storing a list
 * under a key that begins with "question" or "answer" first splits it by status into pending,
 * processed, overdue and refused lists. Those lists go into the same LruCache under fixed keys,
 * and the static counters are updated. getQaKindCount reports the counters, and getCacheData reads
 * any key back. All state is static, so every caller of getInstance shares it, and the single
 * constructor run creates the maps.
 */
package com.sohu.que_ans.qapresenter.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.live.common.bean.Question;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class QaDataCache
{
  /**
   * volatile lets the double-checked lock in getInstance publish a fully built instance to other
   * threads.
   */
  private static volatile QaDataCache instance;
  public static int answerAllCount;
  private static LruCache<String, int[]> answerKindLruCache;
  private static LruCache<String, List<Question>> answerLruCache;
  public static int answerOnOverdueCount;
  public static int answerOnPendingCount;
  public static int answerOnProcessedCount;
  public static int answerOnRefusedCount;
  public static int questionAllCount;
  private static LinkedHashMap<String, List<Question>> questionCache;
  private static LinkedHashMap<String, int[]> questionKindCache;
  private static LruCache<String, int[]> questionKindLruCache;
  private static LruCache<String, List<Question>> questionLruCache;
  public static int questionOnOverdueCount;
  public static int questionOnPendingCount;
  public static int questionOnProcessedCount;
  public static int questionOnRefusedCount;
  
  private QaDataCache(int maxSize)
  {
    questionLruCache = new LruCache<String, List<Question>>(maxSize);
    answerLruCache = new LruCache<String, List<Question>>(maxSize);
    questionCache = new LinkedHashMap<String, List<Question>>();
    questionKindCache = new LinkedHashMap<String, int[]>();
    questionKindLruCache = new LruCache<String, int[]>(526);
    answerKindLruCache = new LruCache<String, int[]>(526);
  }
  
  /**
   * The memory class, in megabytes, is read on every call but sizes the caches only on the first.
   * For a 64 MB class the size is 1048576 * 64 / 8 = 8388608. context must be non-null.
   */
  public static QaDataCache getInstance(Context context)
  {
    int memoryClass = ((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    // an eighth of the app's memory class, in bytes
    int cacheSize = 1048576 * memoryClass / 8;
    if (instance == null) {
      synchronized (QaDataCache.class)
      {
        if (instance == null) {
          instance = new QaDataCache(cacheSize);
        }
      }
    }
    return instance;
  }
  
  /**
   * Returns a new array in the order all, pending, processed, overdue, refused, taken from the
   * counters of the last list filtered for that type. Before any filtering they are all 0. A type
   * other than exactly "question" or "answer" gives null.
   */
  public int[] getQaKindCount(String type)
  {
    if (TextUtils.equals(type, "question")) {
      return new int[] { questionAllCount, questionOnPendingCount, questionOnProcessedCount, questionOnOverdueCount, questionOnRefusedCount };
    }
    if (TextUtils.equals(type, "answer")) {
      return new int[] { answerAllCount, answerOnPendingCount, answerOnProcessedCount, answerOnOverdueCount, answerOnRefusedCount };
    }
    return null;
  }
  
  /**
   * Once the list is non-null the key must not be null, because startsWith is called on it. A key
   * such as "question" goes to the question cache and "answer" to the answer cache. A key with any
   * other prefix stores nothing.
   */
  public void addDataToCache(List<Question> list, String key)
  {
    if (list == null) {
      return;
    }
    if (key.startsWith("question"))
    {
      // Filtering comes first, so the counts and per-state lists match the list stored next. An
      // empty list is still stored, and it resets the counts and state lists to zero and empty.
      filterQuestionByState(list);
      questionLruCache.put(key, list);
    }
    if (key.startsWith("answer"))
    {
      filterAnswerByState(list);
      answerLruCache.put(key, list);
    }
  }
  
  /**
   * Removes only the entry under the exact key "question" or "answer" and returns it, or null if
   * absent. The per-state lists and the counters are left as they are.
   */
  public List<Question> clearCacheData(String type)
  {
    if (TextUtils.isEmpty(type)) {
      return null;
    }
    if (TextUtils.equals(type, "question")) {
      return questionLruCache.remove("question");
    }
    if (TextUtils.equals(type, "answer")) {
      return answerLruCache.remove("answer");
    }
    return null;
  }
  
  /**
   * Routes by prefix, so "answer_overdue" reads the overdue list that filterAnswerByState stored
   * in answerLruCache. The result is null for an empty key, an unknown prefix, or an absent or
   * evicted entry.
   */
  public List<Question> getCacheData(String key)
  {
    if (TextUtils.isEmpty(key)) {
      return null;
    }
    if (key.startsWith("question")) {
      return questionLruCache.get(key);
    }
    if (key.startsWith("answer")) {
      return answerLruCache.get(key);
    }
    return null;
  }
  
  /**
   * Status bytes 0 to 3 go to pending, processed, overdue and refused, and any other value counts
   * only toward the total. For example, statuses 0, 1, 1, 5 give all 4, pending 1, processed 2,
   * overdue 0 and refused 0. A null status throws when it is unboxed.
   */
  private void filterAnswerByState(List<Question> list)
  {
    List<Question> pendingList = new ArrayList<Question>();
    List<Question> processedList = new ArrayList<Question>();
    List<Question> overdueList = new ArrayList<Question>();
    List<Question> refusedList = new ArrayList<Question>();
    if (list == null) {
      return;
    }
    Iterator<Question> iterator = list.iterator();
    while (iterator.hasNext())
    {
      Question question = iterator.next();
      if (question.status.byteValue() == 0) {
        pendingList.add(question);
      } else if (question.status.byteValue() == 1) {
        processedList.add(question);
      } else if (question.status.byteValue() == 2) {
        overdueList.add(question);
      } else if (question.status.byteValue() == 3) {
        refusedList.add(question);
      }
    }
    answerAllCount = list.size();
    answerOnPendingCount = pendingList.size();
    answerOnProcessedCount = processedList.size();
    answerOnOverdueCount = overdueList.size();
    answerOnRefusedCount = refusedList.size();
    answerLruCache.put("answer_pending", pendingList);
    answerLruCache.put("answer_processed", processedList);
    answerLruCache.put("answer_overdue", overdueList);
    answerLruCache.put("answer_refused", refusedList);
  }
  
  /**
   * Does the same split as filterAnswerByState, but writes the question counters and the question_
   * keys of questionLruCache.
   */
  private void filterQuestionByState(List<Question> list)
  {
    List<Question> pendingList = new ArrayList<Question>();
    List<Question> processedList = new ArrayList<Question>();
    List<Question> overdueList = new ArrayList<Question>();
    List<Question> refusedList = new ArrayList<Question>();
    if (list == null) {
      return;
    }
    Iterator<Question> iterator = list.iterator();
    while (iterator.hasNext())
    {
      Question question = iterator.next();
      if (question.status.byteValue() == 0) {
        pendingList.add(question);
      } else if (question.status.byteValue() == 1) {
        processedList.add(question);
      } else if (question.status.byteValue() == 2) {
        overdueList.add(question);
      } else if (question.status.byteValue() == 3) {
        refusedList.add(question);
      }
    }
    questionAllCount = list.size();
    questionOnPendingCount = pendingList.size();
    questionOnProcessedCount = processedList.size();
    questionOnOverdueCount = overdueList.size();
    questionOnRefusedCount = refusedList.size();
    questionLruCache.put("question_pending", pendingList);
    questionLruCache.put("question_processed", processedList);
    questionLruCache.put("question_overdue", overdueList);
    questionLruCache.put("question_refused", refusedList);
  }
}
