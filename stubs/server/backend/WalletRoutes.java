package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendServer.ApiError;
import backend.BackendServer.Req;
import backend.Store.Application;
import backend.Store.Order;
import backend.Store.Recharge;
import backend.Store.RechargePrice;
import backend.Store.Transaction;
import backend.Store.User;
import backend.Store.Withdrawal;
import backend.Store.Work;

import static backend.BackendServer.fields;

/**
 * The backend stand-in's money endpoints: purchases, recharge (billing answers unpaid), exchange,
 * withdrawal, transactions, and the host settlement application.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(BackendServer s) {
        s.route("user/order/create", r -> {
            User me = r.me();
            Long id = r.optLong("liveroomId");
            if (id == null) {
                id = r.optLong("smallVideoId");
            }
            if (id == null) {
                id = r.optLong("contentId");
            }
            if (id == null) {
                throw new ApiError(100001, "输入数据错误: contentId");
            }
            Work w = FeedRoutes.work(r.store, id);
            buy(r.store, me, w);
            return null;
        });
        s.route("user/order/list", r -> {
            User me = r.me();
            boolean albums = r.integer("type", 0) == 4;
            List<Order> list = new ArrayList<>();
            for (Order o : r.store.orders.values()) {
                if (o.userId == me.id && o.paid && (o.type == 4) == albums && o.type != 3) {
                    list.add(o);
                }
            }
            Collections.reverse(list);
            Views v = new Views(r.store, me);
            JsonArray orders = new JsonArray();
            for (Order o : Store.page(list, r.pageNumber(), r.pageSize(Math.max(1, list.size())))) {
                orders.add(v.order(o));
            }
            return fields("userOrderList", orders, "totalCount", list.size());
        });
        // the order for a paid question: made here, paid when the question is created
        s.route("user/order/precreate", r -> {
            User me = r.me();
            User seller = r.store.user(r.lng("sellerId"));
            if (seller.id == me.id) {
                throw new ApiError(100125, "不能向自己发起订单");
            }
            if ((seller.questionStatus & 1) == 0) {
                throw new ApiError(100904, "用户不存在或已关闭问答");
            }
            if (seller.questionPrice.signum() <= 0) {
                return fields();
            }
            Order o = new Order();
            o.id = r.store.newId();
            o.userId = me.id;
            o.sellerId = seller.id;
            o.type = 3;
            o.title = "向" + seller.name + "提问";
            o.totalPrice = seller.questionPrice;
            o.createTime = Store.now();
            r.store.orders.put(o.id, o);
            return fields("userOrder", new Views(r.store, me).order(o));
        });

        // recharge: the cashier on this server lets nothing be paid
        s.route("payment/recharge/price/list", r -> {
            User me = r.me();
            return fields("rechargePriceList", r.store.prices, "balance", me.balance);
        });
        s.route("payment/recharge/sohupay/precreate", r -> {
            User me = r.me();
            Recharge recharge;
            Long existing = r.optLong("userRechargeId");
            if (existing != null) {
                recharge = r.store.recharges.get(existing);
                if (recharge == null || recharge.userId != me.id || recharge.isPaid) {
                    throw new ApiError(100903, "支付订单不存在或已失效");
                }
            } else {
                RechargePrice price = null;
                long priceId = r.lng("rechargePriceId");
                for (RechargePrice p : r.store.prices) {
                    if (p.id == priceId) {
                        price = p;
                    }
                }
                if (price == null) {
                    throw new ApiError(100003, "无法找到指定的数据");
                }
                recharge = new Recharge();
                recharge.id = r.store.newId();
                recharge.userId = me.id;
                recharge.rechargePriceId = price.id;
                recharge.title = "充值" + price.coinAmount.intValue() + "金币";
                recharge.serialNumber = "R" + recharge.id + r.store.randomHex(4);
                recharge.totalPrice = price.price;
                recharge.coinAmount = price.coinAmount;
                recharge.createTime = Store.now();
                r.store.recharges.put(recharge.id, recharge);
            }
            String cashier = r.store.baseUrl + Store.CASHIER + "?id=" + recharge.id;
            JsonObject reply = fields("paymentUrl", cashier, "returnUrl", r.store.baseUrl + Store.CASHIER + "/return",
                    "userRecharge", recharge);
            // the same reply read as the WeChat precreate class (the balance page's WeChat pay)
            reply.addProperty("partnerid", "backend-stand-in");
            reply.addProperty("prepayid", recharge.serialNumber);
            reply.addProperty("noncestr", r.store.randomHex(8));
            reply.addProperty("packageValue", "Sign=WXPay");
            reply.addProperty("timestamp", (int) (Store.now() / 1000));
            reply.addProperty("sign", Store.md5(recharge.serialNumber + recharge.totalPrice));
            return reply;
        });

        // beans (earnings) to coins, and withdrawal of beans
        s.route("payment/exchange", r -> {
            User me = r.me();
            BigDecimal amount = r.decimal("coinAmount", BigDecimal.ZERO);
            if (amount.signum() <= 0) {
                throw new ApiError(100001, "输入数据错误: coinAmount");
            }
            if (me.drawableBalance.compareTo(amount) < 0) {
                throw new ApiError(100122, "可兑换余额不足");
            }
            me.drawableBalance = me.drawableBalance.subtract(amount);
            me.addCoins(amount);
            r.store.record(me, (byte) 4, (byte) 2, amount, "兑换金币");
            r.store.record(me, (byte) 3, (byte) 1, amount, "金豆兑换");
            return null;
        });
        s.route("payment/draw/smscode/send", r -> {
            r.store.makeSmsCode(r.me().mobile, "draw");
            return null;
        });
        s.route("payment/draw", r -> {
            User me = r.me();
            BigDecimal amount = r.decimal("coinAmount", BigDecimal.ZERO);
            String bank = r.need("bankNumber");
            String name = r.need("name");
            String idCard = r.need("idCardNumber");
            if (amount.signum() <= 0) {
                throw new ApiError(100001, "输入数据错误: coinAmount");
            }
            Application settled = r.store.applications.get(me.id);
            if (settled == null || "3".equals(settled.status)) {
                throw new ApiError(100106, "请先申请开通主播认证");
            }
            if (!"2".equals(settled.status)) {
                throw new ApiError(100107, "请等待申请信息通过审核");
            }
            r.store.checkSmsCode(me.mobile, r.str("smsCode"), "draw");
            if (me.drawableBalance.compareTo(amount) < 0) {
                throw new ApiError(100121, "可提现余额不足");
            }
            me.drawableBalance = me.drawableBalance.subtract(amount);
            Withdrawal w = new Withdrawal();
            w.id = r.store.newId();
            w.userId = me.id;
            w.createTime = Store.now();
            w.serialNumber = "D" + w.id;
            w.status = 1;
            w.title = "提现" + amount.toPlainString() + "金豆";
            w.paymentBankNumber = bank;
            w.hostBankId = r.str("bankSubbranchName");
            w.bankSubbranchName = r.str("bankSubbranchName");
            w.name = name;
            w.idCardNumber = idCard;
            w.drawPrice = amount;
            w.paymentType = 1;
            r.store.withdrawals.put(w.id, w);
            r.store.record(me, (byte) 4, (byte) 2, amount, w.title);
            return null;
        });
        s.route("payment/draw/list", r -> {
            User me = r.me();
            List<Withdrawal> list = new ArrayList<>();
            for (Withdrawal w : r.store.withdrawals.values()) {
                if (w.userId == me.id) {
                    list.add(w);
                }
            }
            Collections.reverse(list);
            return fields("list", Store.page(list, r.pageNumber(), r.pageSize(10)), "totalCount", list.size());
        });
        s.route("user/transaction/list", r -> {
            User me = r.me();
            int currency = r.integer("type", 0);
            List<Transaction> list = new ArrayList<>();
            for (Transaction t : r.store.transactions.values()) {
                if (t.userId == me.id && (currency == 0 || t.currency == currency)) {
                    list.add(t);
                }
            }
            Collections.reverse(list);
            return fields("userTransactionList", Store.page(list, r.pageNumber(), r.pageSize(10)), "totalCount", list.size());
        });
        s.route("user/transaction/getById", r -> {
            User me = r.me();
            Transaction t = r.store.transactions.get(r.lng("id"));
            if (t == null || t.userId != me.id) {
                throw new ApiError(100003, "无法找到指定的数据");
            }
            return fields("userTransaction", t);
        });

        // host ("settled") application: one per user, reviewed outside the app
        s.route("media/verify/getByToken", r -> {
            User me = r.me();
            Application a = r.store.applications.get(me.id);
            if (a == null) {
                return fields("type", 0);
            }
            JsonObject reply = Store.wire(a).getAsJsonObject();
            reply.addProperty("type", 1);
            return reply;
        });
        s.route("media/verify/insert", r -> {
            User me = r.me();
            Application a = r.store.applications.get(me.id);
            if (a != null && "2".equals(a.status)) {
                throw new ApiError(100108, "您已经有主播资格了");
            }
            boolean update = a != null;
            if (a == null) {
                a = new Application();
                a.uid = String.valueOf(me.id);
            }
            a.userName = r.need("userName");
            a.name = r.need("name");
            a.idNumber = r.need("idNumber");
            a.phone = r.need("phone");
            a.channelId = r.str("channelId");
            a.introduction = r.str("introduction");
            a.moreMessage = r.str("moreMessage");
            a.headImage = r.store.fileUrl(r.str("headImage"));
            a.messageImageList = split(r.store, r.str("messageImage"));
            a.idCardImageList = split(r.store, r.str("idcardImage"));
            a.status = "1";
            a.refuseReason = null;
            r.store.applications.put(me.id, a);
            return fields("result", update ? "update" : "ok");
        });
    }

    /** Buys a work with coins: 100116 own work, 100117 bought already, 100114 coins short. */
    static void buy(Store store, User me, Work w) {
        if (w.authorId == me.id) {
            throw new ApiError(100116, "不能购买自己作品");
        }
        if (w.buyers.contains(me.id)) {
            throw new ApiError(100117, "您已经购买过，无需重复购买");
        }
        if (w.status != 1) {
            throw new ApiError(100803, "内容缺少或无权限编辑");
        }
        BigDecimal price = w.paymentPrice;
        if (me.undrawableBalance.compareTo(price) < 0) {
            throw new ApiError(100114, "您的余额不足，请充值");
        }
        User seller = store.user(w.authorId);
        me.addCoins(price.negate());
        seller.drawableBalance = seller.drawableBalance.add(price);
        w.buyers.add(me.id);
        w.totalCoin = w.totalCoin.add(price);
        Order o = new Order();
        o.id = store.newId();
        o.userId = me.id;
        o.sellerId = seller.id;
        o.type = w.type == Work.ALBUM ? 4 : w.type;
        o.feedId = w.id;
        o.title = w.title;
        o.totalPrice = price;
        o.createTime = Store.now();
        o.paid = true;
        store.orders.put(o.id, o);
        if (price.signum() > 0) {
            store.record(me, (byte) 1, (byte) 1, price, "购买《" + w.title + "》");
            Transaction t = store.record(seller, (byte) 2, (byte) 2, price, "《" + w.title + "》被购买");
            store.notify(seller.id, (byte) 0, (byte) 5, "作品收入", t.remark, null, null, t.id);
        }
    }

    private static List<String> split(Store store, String list) {
        List<String> out = new ArrayList<>();
        if (list != null && !list.trim().isEmpty()) {
            for (String s : Arrays.asList(list.split(","))) {
                out.add(store.fileUrl(s.trim()));
            }
        }
        return out;
    }
}
