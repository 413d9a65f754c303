package com.sohu.que_ans.view.vu;

/**
 * 首页-我回答的适配器的内的问题对应答案 Recycler Item的详情页面的Vu
 */
public interface MyAnswerDetailVu extends QaDetailBaseVu {
}
