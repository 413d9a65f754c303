package backend;

import com.google.gson.JsonArray;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Answer;
import backend.Store.Message;
import backend.Store.Order;
import backend.Store.Question;
import backend.Store.User;

import static backend.BackendServer.fields;

/**
 * The backend stand-in's message and paid Q&A endpoints. A question's reward is taken from the
 * asker's coins when it is made, paid to the answerer as beans on an answer, and given back on a
 * refusal or after 48 hours without an answer.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendServer s) {
        // messages
        s.route("user/message/listHome", r -> {
            User me = r.me();
            List<Message> latest = new ArrayList<>();
            for (byte type : new byte[]{1, 2, 0}) {
                Message last = null;
                for (Message m : r.store.messages.values()) {
                    if (m.userId == me.id && m.type == type) {
                        last = m;
                    }
                }
                if (last != null) {
                    latest.add(last);
                }
            }
            return fields("userMessages", messages(r, me, latest), "totalCount", latest.size());
        });
        s.route("user/message/listByType", r -> {
            User me = r.me();
            int type = r.integer("type", 0);
            List<Message> list = new ArrayList<>();
            for (Message m : r.store.messages.values()) {
                if (m.userId == me.id && m.type == type) {
                    list.add(m);
                }
            }
            Collections.reverse(list);
            return fields("userMessages", messages(r, me, Store.page(list, r.pageNumber(), r.pageSize(15))),
                    "totalCount", list.size());
        });
        s.route("user/message/getById", r -> {
            User me = r.me();
            return fields("userMessage", new Views(r.store, me).message(message(r, me, r.lng("id"))));
        });
        s.route("user/message/updateById", r -> {
            User me = r.me();
            Message m = message(r, me, r.params.containsKey("messageId") ? r.lng("messageId") : r.lng("id"));
            m.status = (byte) r.integer("status", 3);
            m.updateTime = Store.now();
            return fields("userMessage", new Views(r.store, me).message(m));
        });

        // questions
        s.route("question/getQuestionsFromMe", r -> {
            User me = r.me();
            return questionList(r, me, true);
        });
        s.route("question/getQuestionsToMe", r -> {
            User me = r.me();
            return questionList(r, me, false);
        });
        s.route("question/detail", r -> {
            User me = r.me();
            return fields("question", new Views(r.store, me).question(question(r, me)));
        });
        s.route("question/getAnswers", r -> {
            User me = r.me();
            return fields("answers", new Views(r.store, me).answers(question(r, me).id));
        });
        s.route("question/createQuestionAndOrder", r -> {
            User me = r.me();
            User to = r.store.user(r.lng("id"));
            if (to.id == me.id) {
                throw new ApiError(100124, "不能向自己提问");
            }
            if ((to.questionStatus & 1) == 0) {
                throw new ApiError(100904, "用户不存在或已关闭问答");
            }
            String title = r.need("title");
            String content = r.need("content");
            Long orderId = r.optLong("orderId");
            Order order = null;
            if (orderId != null && orderId != 0) {
                order = r.store.orders.get(orderId);
                if (order == null || order.userId != me.id || order.sellerId != to.id || order.paid) {
                    throw new ApiError(100903, "支付订单不存在或已失效");
                }
            } else if (to.questionPrice.signum() > 0) {
                throw new ApiError(100903, "支付订单不存在或已失效");
            }
            BigDecimal reward = order == null ? BigDecimal.ZERO : order.totalPrice;
            if (me.undrawableBalance.compareTo(reward) < 0) {
                throw new ApiError(100114, "您的余额不足，请充值");
            }
            Question q = new Question();
            q.id = r.store.newId();
            q.fromId = me.id;
            q.toId = to.id;
            q.title = title;
            q.content = content;
            q.mediaUrl = r.str("mediaUrl", null);
            q.type = (byte) r.integer("type", 0);
            q.reward = reward.longValue();
            q.createTime = Store.now();
            q.updateTime = q.createTime;
            if (order != null) {
                order.paid = true;
                order.feedId = q.id;
                q.orderId = order.id;
                me.addCoins(reward.negate());
                r.store.record(me, (byte) 1, (byte) 1, reward, "向" + to.name + "提问");
            }
            r.store.questions.put(q.id, q);
            r.store.notify(to.id, (byte) 1, (byte) 1, "新的提问", q.title, q.id, null, null);
            return fields("question", new Views(r.store, me).question(q));
        });
        s.route("question/answer", r -> {
            User me = r.me();
            Question q = question(r, me);
            if (q.toId != me.id) {
                throw new ApiError(100902, "您没有该问题的管理权限");
            }
            if (q.status == 1) {
                throw new ApiError(100911, "已回答过该问题");
            }
            if (q.status != 0) {
                throw new ApiError(100901, "该问题不存在或已失效");
            }
            Answer a = new Answer();
            a.id = r.store.newId();
            a.questionId = q.id;
            a.userId = me.id;
            a.title = r.str("title");
            a.content = r.str("content");
            a.mediaUrl = r.str("mediaUrl", null);
            a.duration = r.decimal("duration", BigDecimal.ZERO).longValue();
            a.type = (byte) r.integer("type", 0);
            if (a.type == 0 && (a.content == null || a.content.trim().isEmpty())
                    || a.type == 1 && a.mediaUrl == null) {
                throw new ApiError(100001, "输入数据错误");
            }
            a.createTime = Store.now();
            a.updateTime = a.createTime;
            r.store.answers.put(a.id, a);
            q.status = 1;
            q.updateTime = a.createTime;
            if (q.reward > 0) {
                me.drawableBalance = me.drawableBalance.add(BigDecimal.valueOf(q.reward));
                r.store.record(me, (byte) 2, (byte) 2, BigDecimal.valueOf(q.reward), "回答问题收入");
            }
            r.store.notify(q.fromId, (byte) 2, (byte) 2, "你的问题有了回答", q.title, q.id, null, null);
            return fields("answer", a);
        });
        s.route("question/update", r -> {
            User me = r.me();
            Question q = question(r, me);
            if (q.toId != me.id || r.integer("status", -1) != 3) {
                throw new ApiError(100902, "您没有该问题的管理权限");
            }
            if (q.status != 0) {
                throw new ApiError(100901, "该问题不存在或已失效");
            }
            close(r.store, q, (byte) 3);
            r.store.notify(q.fromId, (byte) 2, (byte) 2, "你的问题被婉拒", q.title, q.id, null, null);
            return fields("question", new Views(r.store, me).question(q));
        });
    }

    private static JsonArray messages(Req r, User me, List<Message> list) {
        Views v = new Views(r.store, me);
        JsonArray array = new JsonArray();
        for (Message m : list) {
            array.add(v.message(m));
        }
        return array;
    }

    private static Message message(Req r, User me, long id) {
        Message m = r.store.messages.get(id);
        if (m == null || m.userId != me.id) {
            throw new ApiError(100003, "无法找到指定的数据");
        }
        return m;
    }

    private static com.google.gson.JsonObject questionList(Req r, User me, boolean fromMe) {
        expire(r.store);
        List<Question> list = new ArrayList<>();
        for (Question q : r.store.questions.values()) {
            if ((fromMe ? q.fromId : q.toId) == me.id) {
                list.add(q);
            }
        }
        Collections.reverse(list);
        return fields("questions", new Views(r.store, me).questions(list), "curServerTimestamp", Store.now());
    }

    /** The question asked by id, seen by one of its two parties. */
    private static Question question(Req r, User me) {
        expire(r.store);
        Question q = r.store.questions.get(r.lng("id"));
        if (q == null) {
            throw new ApiError(100901, "该问题不存在或已失效");
        }
        if (q.fromId != me.id && q.toId != me.id) {
            throw new ApiError(100902, "您没有该问题的管理权限");
        }
        return q;
    }

    /** Questions unanswered for 48 hours become overdue and their reward goes back. */
    private static void expire(Store store) {
        long now = Store.now();
        for (Question q : store.questions.values()) {
            if (q.status == 0 && q.createTime + Store.QUESTION_LIFETIME < now) {
                close(store, q, (byte) 2);
            }
        }
    }

    private static void close(Store store, Question q, byte status) {
        q.status = status;
        q.updateTime = Store.now();
        if (q.reward > 0) {
            User asker = store.user(q.fromId);
            BigDecimal reward = BigDecimal.valueOf(q.reward);
            asker.addCoins(reward);
            store.record(asker, (byte) 3, (byte) 1, reward, "提问退款");
        }
    }
}
