package com.live.common.core;

import com.live.common.event.Holders;

import org.greenrobot.eventbus.EventBus;

/**
 * For manage EventBus. Events can be posted as holders or as any object.
 * More detail about holders can be found at {@link Holders}.
 */
public class EventBusHelper {

    private static volatile EventBusHelper instance = null;
    private EventBus eventBus = null;

    private EventBusHelper() {
        // Wraps the process-wide default bus, so posts here reach subscribers registered on
        // EventBus.getDefault().
        eventBus = EventBus.getDefault();
    }

    /**
     * Lazily creates the single helper. The second null check inside the lock stops two threads
     * from both constructing it.
     */
    public static EventBusHelper getInstance() {
        if (instance == null) {
            synchronized (EventBusHelper.class) {
                if (instance == null)
                    instance = new EventBusHelper();
            }
        }

        return instance;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void post(Holders.Holder holder) {
        eventBus.post(holder);
    }

    public void post(Object object) {
        eventBus.post(object);
    }

}
