package org.jalvotec.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Every subscriber the index lists has each listed method with the listed event type, so
 * registering that class with the app's EventBus doesn't throw; and the index lists all of the
 * class's own @Subscribe methods with their thread modes (EventBus reads only the index for a
 * listed class, so a method left out never gets its events).
 */
@RunWith(RobolectricTestRunner.class)
public class EventBusIndexTest {

    @Test
    public void everyEntryMatchesTheSubscribeMethodsOfItsClass() throws Exception {
        Field field = EventBusIndex.class.getDeclaredField("SUBSCRIBER_INDEX");
        field.setAccessible(true);
        Map<?, ?> index = (Map<?, ?>) field.get(null);
        assertTrue(index.size() > 0);
        Field methodField = SubscriberMethod.class.getDeclaredField("method");
        methodField.setAccessible(true);
        Field modeField = SubscriberMethod.class.getDeclaredField("threadMode");
        modeField.setAccessible(true);
        List<String> wrong = new ArrayList<>();
        for (Object value : index.values()) {
            SubscriberInfo info = (SubscriberInfo) value;
            String name = info.getSubscriberClass().getSimpleName();
            TreeSet<String> listed = new TreeSet<>();
            try {
                for (SubscriberMethod method : info.getSubscriberMethods()) {
                    Method m = (Method) methodField.get(method);
                    listed.add(m.getName() + "(" + m.getParameterTypes()[0].getSimpleName() + ") " + modeField.get(method));
                }
            } catch (RuntimeException e) {
                wrong.add(name + ": " + e.getMessage());
                continue;
            }
            TreeSet<String> declared = new TreeSet<>();
            for (Method m : info.getSubscriberClass().getDeclaredMethods()) {
                Subscribe subscribe = m.getAnnotation(Subscribe.class);
                if (subscribe != null) {
                    ThreadMode mode = subscribe.threadMode();
                    declared.add(m.getName() + "(" + m.getParameterTypes()[0].getSimpleName() + ") " + mode);
                }
            }
            if (!listed.equals(declared)) {
                wrong.add(name + ": index " + listed + ", class " + declared);
            }
        }
        assertEquals(new ArrayList<String>(), wrong);
    }
}
