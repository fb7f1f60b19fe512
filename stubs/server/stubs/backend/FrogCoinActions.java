package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * payAction.findFrogCoinList / findCheckFrogCoinOrder / topUpFrogCoin: the frog coin top-up
 * amounts and the users' top-up orders (the server's orders of c_topup_type "1"). An order is
 * created unpaid (c_status 0) and stays so: no payment service here ever reports it paid, so no
 * coins are credited.
 */
public final class FrogCoinActions {

	/** findCheckFrogCoinOrder: the user has an unpaid top-up order, sent as JSON in info. */
	static final int STATUS_PENDING_ORDER = 60097;

	private final BackendServer server;
	// guarded by server
	private final List<Map<String, Object>> configs = new ArrayList<Map<String, Object>>();

	FrogCoinActions(BackendServer server) {
		this.server = server;
		// The top-up amounts on offer (yuan, coins given on top).
		addConfig(10, 0);
		addConfig(50, 5);
		addConfig(100, 15);
	}

	void install() {
		server.on("payAction.findFrogCoinList", this::findFrogCoinList);
		server.on("payAction.findCheckFrogCoinOrder", this::findCheckFrogCoinOrder);
		server.on("payAction.topUpFrogCoin", this::topUpFrogCoin);
	}

	private void addConfig(double money, double giving) {
		synchronized (server) {
			configs.add(BackendServer.map("n_frog_config_id", configs.size() + 1, "c_top_up_money", money,
					"c_top_up_giving", giving));
		}
	}

	/** Data: {datalist: [{n_frog_config_id, c_top_up_money, c_top_up_giving}]}. */
	private Object findFrogCoinList(Request request) {
		synchronized (server) {
			return BackendServer.map("datalist", configs);
		}
	}

	/** Params: n_user_id. Status 60097 with the user's newest unpaid order as info, else success. */
	private Object findCheckFrogCoinOrder(Request request) throws ActionException {
		synchronized (server) {
			User user = userOf(request);
			List<Map<String, Object>> orders = server.orders();
			for (int i = orders.size() - 1; i >= 0; i--) {
				if (unpaidTopUp(orders.get(i), user)) {
					return Reply.of(STATUS_PENDING_ORDER, Json.write(orders.get(i)), null);
				}
			}
			return Reply.ok(null, "没有待支付订单");
		}
	}

	/**
	 * Params: n_frog_config_id, topup_to_obj (the phone credited), type ("0" Alipay, "1" WeChat),
	 * n_user_id, n_pay_id (an unpaid order of the user to pay again). Data: the unpaid order.
	 */
	private Object topUpFrogCoin(Request request) throws ActionException {
		synchronized (server) {
			User user = userOf(request);
			Map<String, Object> config = null;
			for (Map<String, Object> each : configs) {
				if (String.valueOf(each.get("n_frog_config_id")).equals(request.text("n_frog_config_id"))) {
					config = each;
				}
			}
			if (config == null) {
				throw ActionException.fail("充值金额不存在");
			}
			String type = request.text("type");
			if (!"0".equals(type) && !"1".equals(type)) {
				throw ActionException.fail("不支持的支付方式");
			}
			Map<String, Object> order = null;
			for (Map<String, Object> each : server.orders()) {
				if (String.valueOf(each.get("n_pay_id")).equals(request.text("n_pay_id")) && unpaidTopUp(each, user)) {
					order = each;
				}
			}
			if (order == null) {
				order = server.addOrder(user, "1", "c_create_time", System.currentTimeMillis());
			}
			Object money = config.get("c_top_up_money");
			order.put("n_frog_config_id", config.get("n_frog_config_id"));
			order.put("c_frog_to_obj", request.text("topup_to_obj").isEmpty() ? user.phone() : request.text("topup_to_obj"));
			order.put("c_type", type);
			order.put("c_order_form_title", "青蛙币充值");
			order.put("c_order_form_describe", "充值" + money + "元，赠送" + config.get("c_top_up_giving") + "青蛙币");
			order.put("c_order_form_price", money);
			order.put("c_pro_price", money);
			order.put("c_account", "pay@frog.example");
			order.put("c_mch_id", "frog-merchant");
			order.put("n_merchants_id", 1);
			order.put("c_notify_url", server.baseUrl() + "pay/notify");
			order.put("c_pay_overtime", "30m");
			return Reply.ok(order, "订单已生成");
		}
	}

	private static boolean unpaidTopUp(Map<String, Object> order, User user) {
		return order.get("n_user_id").equals(user.id()) && "1".equals(order.get("c_topup_type"))
				&& Integer.valueOf(0).equals(order.get("c_status"));
	}

	private User userOf(Request request) throws ActionException {
		User user = server.userById(request.text("n_user_id"));
		if (user == null) {
			throw ActionException.fail("用户不存在");
		}
		return user;
	}
}
