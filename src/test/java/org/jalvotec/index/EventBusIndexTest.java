package org.jalvotec.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every subscriber the index lists has each listed method with the listed event type, so
 * registering that class with the app's EventBus doesn't throw.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusIndexTest {

    @Test
    public void everyEntryNamesAMethodOfItsClass() throws Exception {
        Field field = EventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        field.setAccessible(true);
        Map<?, ?> index = (Map<?, ?>) field.get(null);
        assertTrue(index.size() > 0);
        List<String> wrong = new ArrayList<>();
        for (Object value : index.values()) {
            SubscriberInfo info = (SubscriberInfo) value;
            try {
                assertTrue(info.getSubscriberMethods().length > 0);
            } catch (RuntimeException e) {
                wrong.add(info.getSubscriberClass().getSimpleName() + ": " + e.getMessage());
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }
}
