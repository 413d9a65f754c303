/*
 * Empty extension of QaDetailBaseVu that adds no members of its own.
 */
package com.sohu.que_ans.qapresenter.view.vu;

public interface MyAnswerDetailVu extends QaDetailBaseVu {
}
