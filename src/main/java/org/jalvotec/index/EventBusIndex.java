/*
 * Builds a precomputed EventBus subscriber index. A static block maps each subscribing class to
 * its handler methods, each named with its event type, and the bus asks getSubscriberInfo for a
 * class when it registers a subscriber instead of scanning that class by reflection. The map is
 * filled once at class load and only read afterwards. Method names are plain strings here, so a
 * handler that is renamed, removed or given another parameter type must be changed here too.
 * Otherwise resolving that class's methods fails at registration.
 */
package org.jalvotec.index;

import com.live.common.event.Holders;
import com.sohu.sohulive.activity.BalanceActivity;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.ExchangeCoinActivity;
import com.sohu.sohulive.activity.SettingActivity;
import com.sohu.sohulive.activity.TabActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.choosework.ChooseWorkActivity;
import com.sohu.sohulive.activity.createalbum.CreateAlbumActivity;
import com.sohu.sohulive.activity.feeddetail.base.BaseFeedDActivity;
import com.sohu.sohulive.activity.feeddetail.liveroom.LiveRoomDActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.MessageActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.QaMessageActivity;
import com.sohu.sohulive.activity.moment.MomentFragment;
import com.sohu.sohulive.activity.myzone.MyProfitActivity;
import com.sohu.sohulive.activity.myzone.ProfileActivity;
import com.sohu.sohulive.activity.personalhomepage.IntroductionFragment;
import com.sohu.sohulive.activity.player.base.FastProgressEvent;
import com.sohu.sohulive.activity.publish.publishsetting.PublishSettingActivity;
import com.sohu.sohulive.fragment.BaseFragment;
import com.sohu.sohulive.fragment.IndexFragment;
import com.sohu.sohulive.fragment.MeFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class EventBusIndex implements SubscriberInfoIndex {
   /**
    * Keyed by the exact subscriber class, so a lookup for a subclass does not match its parent's
    * entry.
    */
   private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

   static {

       // Every entry passes true as the shouldCheckSuperclass flag. A SubscriberMethodInfo built
       // without a ThreadMode gets the library default POSTING, so the handler runs on whichever
       // thread posts. The two handlers share one name and are told apart only by their event
       // types.
       register(new SimpleSubscriberInfo(ProfileActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder30.class),
       }));

       // The name must match the declared method exactly, because the method is looked up by name
       // and parameter type.
       register(new SimpleSubscriberInfo(QaMessageActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("updateMessgaeStatus", Holders.MessageHolder.class),
       }));

       // ThreadMode.MAIN is given explicitly, so this handler is delivered on the main thread
       // whatever thread posts.
       register(new SimpleSubscriberInfo(IntroductionFragment.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onMessageEvent", Holders.StringHolder.class, ThreadMode.MAIN),
       }));

       register(new SimpleSubscriberInfo(ExchangeCoinActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
       }));

       // TabActivity and MessageActivity both declare newMessageComing for Holders.MessageHolder,
       // so one such event reaches each registered instance of both classes.
       register(new SimpleSubscriberInfo(TabActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder9.class),
           new SubscriberMethodInfo("newMessageComing", Holders.MessageHolder.class),
           new SubscriberMethodInfo("InstallEvent", Holders.FileHolder.class),
       }));

       register(new SimpleSubscriberInfo(MomentFragment.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder14.class),
       }));

       // With String as the event type, any String posted on the bus reaches onEvent here and in
       // BaseActivity. These base entries are found when the bus walks up the superclass chain of
       // a registered subclass.
       register(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEvent", String.class),
       }));

       register(new SimpleSubscriberInfo(LiveRoomDActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder8.class),
       }));

       // The three onEventMainThread overloads differ only by event class, and QaChange receives
       // Holders.EmptyHolder3.
       register(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder13.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder12.class),
           new SubscriberMethodInfo("QaChange", Holders.EmptyHolder3.class),
       }));

       register(new SimpleSubscriberInfo(LoginBySmsActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
       }));

       // TokenChange and the third handler take the default POSTING delivery.
       register(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEvent", String.class),
           new SubscriberMethodInfo("TokenChange", Holders.ContextHolder.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder31.class),
       }));

       // FastProgressEvent is delivered with ThreadMode.MAIN.
       register(new SimpleSubscriberInfo(BaseFeedDActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onMessageEvent", FastProgressEvent.class, ThreadMode.MAIN),
       }));

       // Holders.EmptyHolder29 is subscribed by seven classes, so one post of it reaches every
       // registered instance of each: ProfileActivity, ExchangeCoinActivity, MeFragment,
       // LoginBySmsActivity, BalanceActivity, SettingActivity and MyProfitActivity.
       register(new SimpleSubscriberInfo(BalanceActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
       }));

       register(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
       }));

       // Six onEventMainThread overloads, one per holder class. Five of them (EmptyHolder27, 23,
       // 22, 21, 20) are also in CreateAlbumActivity's list, so those events reach both screens.
       register(new SimpleSubscriberInfo(PublishSettingActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder26.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder27.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder23.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder22.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder21.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder20.class),
       }));

       // Only the first handler sets ThreadMode.MAIN; the second takes the default POSTING.
       register(new SimpleSubscriberInfo(ChooseWorkActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEvent", Holders.EmptyHolder1.class, ThreadMode.MAIN),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder11.class),
       }));

       register(new SimpleSubscriberInfo(MyProfitActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder29.class),
       }));

       // onTagChangeListener receives Holders.TimestampHolder with POSTING delivery.
       register(new SimpleSubscriberInfo(IndexFragment.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder28.class),
           new SubscriberMethodInfo("onTagChangeListener", Holders.TimestampHolder.class),
       }));

       register(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("newMessageComing", Holders.MessageHolder.class),
       }));

       // Same list as PublishSettingActivity's, except that EmptyHolder25 takes the place of
       // EmptyHolder26.
       register(new SimpleSubscriberInfo(CreateAlbumActivity.class, true, new SubscriberMethodInfo[]{
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder25.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder27.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder23.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder22.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder21.class),
           new SubscriberMethodInfo("onEventMainThread", Holders.EmptyHolder20.class),
       }));

   }

   /**
    * HashMap.put replaces any earlier entry for the same class, so registering a class twice would
    * keep only the later method list. Each class appears once above.
    */
   private static void register(SubscriberInfo subscriberInfo) {
       SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
   }

   @Override
   public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
       // A class with no entry yields null, which tells the bus that the index does not cover that
       // class.
       SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
       if (info != null) {
           return info;
       } else {
           return null;
       }
   }
}
