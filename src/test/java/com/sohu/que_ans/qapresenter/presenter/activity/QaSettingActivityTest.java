package com.sohu.que_ans.qapresenter.presenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Switch;

import com.live.common.core.UserDataStore;
import com.sohu.que_ans.QaTestBase;
import com.sohu.que_ans.R;

import org.junit.Test;

import java.math.BigDecimal;

/** The Q&A settings: opening Q&A with a price of 0 to 99999 coins. */
public class QaSettingActivityTest extends QaTestBase {

    @Test
    public void priceOutsideTheRangeIsRefusedAndAnOpenPriceSaved() {
        login("13800000002"); // Q&A closed
        QaSettingActivity activity = start(QaSettingActivity.class, null);
        Switch open = activity.findViewById(R.id.open_qa_sw);
        EditText price = activity.findViewById(R.id.gold_count_et);
        assertFalse(open.isChecked());

        open.setChecked(true);
        price.setText("100000");
        activity.findViewById(R.id.header_right_text_btn).performClick();
        assertEquals("提问价格须在0到99999金币之间", lastToast());
        assertFalse(activity.isFinishing());

        price.setText("20");
        activity.findViewById(R.id.header_right_text_btn).performClick();
        awaitTrue(activity::isFinishing);
        assertEquals(1, serverUser(2).questionStatus);
        assertEquals(0, new BigDecimal(20).compareTo(serverUser(2).questionPrice));
        assertEquals(20, UserDataStore.getInstance(app).getUser().questionPrice);
        assertTrue((UserDataStore.getInstance(app).getUser().questionStatus & 1) != 0);
    }
}
