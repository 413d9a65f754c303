package backend;

import backend.Store.Recharge;
import backend.Store.Work;

/**
 * The backend stand-in's web pages: the cashier (billing stand-in: it answers unpaid, nothing can be
 * paid here) and a feed's share/preview page.
 */
final class Pages {

    private Pages() {
    }

    static String cashier(Store store, BackendServer.Req req) {
        Recharge r = null;
        String id = req.str("id");
        if (id != null && id.matches("\\d+")) {
            synchronized (store) {
                r = store.recharges.get(Long.parseLong(id));
            }
        }
        String order = r == null ? "订单不存在"
                : escape(r.title) + "，" + r.totalPrice.toPlainString() + " 元，订单号 " + escape(r.serialNumber);
        return page("收银台", "<p>" + order + "</p>"
                + "<p id=\"state\">未支付：此收银台为后台替身，不能付款。</p>"
                + "<button onclick=\"if (window.JsToJava) { JsToJava.onRechargeCloseClick(); }\">关闭</button>");
    }

    static String feed(Store store, BackendServer.Req req) {
        Work w = null;
        String id = req.str("id");
        if (id != null && id.matches("\\d+")) {
            synchronized (store) {
                w = store.works.get(Long.parseLong(id));
            }
        }
        if (w == null) {
            return page("内容不存在", "<p>内容不存在或者已删除</p>");
        }
        return page(escape(w.title), "<h1>" + escape(w.title) + "</h1><p>" + escape(w.info) + "</p>"
                + (w.imageUrl == null ? "" : "<img src=\"" + escape(w.imageUrl) + "\" width=\"100%\">"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
